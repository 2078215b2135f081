/*
 * Saves the node selected in the project tree through ProjectGuiLinker, and does nothing when no
 * row is selected.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.project.IProjectTreeNode;

public class SaveElementAction extends WindowAction
{

    @Override
    public void actionPerformed(final ActionEvent e) {
        TreePath path = ProjectTreePane.getInstance().getTree().getSelectionPath();
        if (path != null) {
            ProjectGuiLinker.getInstance().save((IProjectTreeNode) path.getLastPathComponent());
        }
    }
}
