/*
 * Action that saves the whole workspace through ProjectGuiLinker. Its constructor sets the icon,
 * the optional Locale shortcuts, the descriptions and the name shown in menus.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.Locale;

public class SaveWorkspaceAction extends WindowAction
{

    public SaveWorkspaceAction() {
        super();
        if ("icon/ixravio16" != null) {
            putValue(SMALL_ICON, ResourceLoader.getInstance().getIcon("icon/ixravio16"));
        }
        // A key is set only when Locale provides one, so a null one leaves the action without it.
        if (Locale.ACCELERATOR_KEY_SAVE_WORKSPACE != null) {
            putValue(ACCELERATOR_KEY, Locale.ACCELERATOR_KEY_SAVE_WORKSPACE);
        }
        if (Locale.MNEMONIC_KEY_SAVE_WORKSPACE != null) {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_SAVE_WORKSPACE);
        }
        putValue(SHORT_DESCRIPTION, "save the workspace");
        putValue(LONG_DESCRIPTION, "save the workspace");
        putValue(NAME, "Save Workspace");
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        // Does not depend on the tree selection, unlike the other save actions.
        ProjectGuiLinker.getInstance().saveWorkspace();
    }

}
