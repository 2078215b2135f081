/*
 * Action that passes the selected project or folder node to ProjectGuiLinker.run, the same call a
 * double click makes in the tree listener. Its constructor sets the icon and shortcuts only when
 * they are defined.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreeNode;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IProjectTreeNode;
import ixravio.util.Locale;
import ixravio.util.resources.ResourceConstants;

/**
 * Updates the currently selected element
 */
public class UpdateElementAction extends WindowAction
{

    /**
     * Creates new instance
     */
    public UpdateElementAction() {
        super();
        // No icon is set when the constant is null.
        if (ResourceConstants.ICON_UPDATE != null) {
            putValue(SMALL_ICON, ResourceLoader.getInstance().getIcon(ResourceConstants.ICON_UPDATE));
        }
        if (Locale.ACCELERATOR_KEY_UPDATE_ELEMENT != null) {
            putValue(ACCELERATOR_KEY, Locale.ACCELERATOR_KEY_UPDATE_ELEMENT);
        }
        if (Locale.MNEMONIC_KEY_UPDATE_ELEMENT != null) {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_UPDATE_ELEMENT);
        }
        putValue(SHORT_DESCRIPTION, "search for new file");
        putValue(LONG_DESCRIPTION, "search for new file");
        // The menu label is "Update Folder", although project nodes are accepted too.
        putValue(NAME, "Update Folder");
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        TreePath path = ProjectTreePane.getInstance().getTree().getSelectionPath();
        // Only nodes that are a project or a folder are passed on; for other rows, or when nothing
        // is selected, nothing happens.
        if (path != null
                && (((ProjectTreeNode) path.getLastPathComponent()).isProject() || ((ProjectTreeNode) path.getLastPathComponent()).isFolder())) {
            ProjectGuiLinker.getInstance().run((IProjectTreeNode) path.getLastPathComponent());
        }
    }

}
