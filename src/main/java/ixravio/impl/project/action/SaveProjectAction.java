/*
 * Action that saves the project for the selected tree node. The constructor sets its icon, its
 * optional keyboard shortcuts from Locale, its descriptions and its menu name.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IProjectTreeNode;
import ixravio.util.Locale;

public class SaveProjectAction extends WindowAction
{

    public SaveProjectAction() {
        super();
        if ("icon/project16" != null) {
            putValue(SMALL_ICON, ResourceLoader.getInstance().getIcon("icon/project16"));
        }
        // The accelerator and mnemonic are set only when Locale defines them.
        if (Locale.ACCELERATOR_KEY_SAVE_PROJECT != null) {
            putValue(ACCELERATOR_KEY, Locale.ACCELERATOR_KEY_SAVE_PROJECT);
        }
        if (Locale.MNEMONIC_KEY_SAVE_PROJECT != null) {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_SAVE_PROJECT);
        }
        putValue(SHORT_DESCRIPTION, "save the project");
        putValue(LONG_DESCRIPTION, "save the project");
        putValue(NAME, "Save Project");
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        TreePath path = ProjectTreePane.getInstance().getTree().getSelectionPath();
        // The selected node itself is passed on; ProjectGuiLinker.saveProject works with that
        // node.
        if (path != null) {
            ProjectGuiLinker.getInstance().saveProject((IProjectTreeNode) path.getLastPathComponent());
        }
    }
}
