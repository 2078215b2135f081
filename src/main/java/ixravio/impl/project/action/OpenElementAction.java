/*
 * Passes the project tree's selected node to ProjectGuiLinker.run when the action fires; with no
 * selection nothing happens.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.project.IProjectTreeNode;

public class OpenElementAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------

    //---------------------
    // METHODS
    //---------------------
    
    public void actionPerformed(ActionEvent e)
    {
        TreePath path = ProjectTreePane.getInstance().getTree().
                        getSelectionPath();
                        
        if (path != null)
        {
            // The last path component is the node the user picked; the cast assumes the tree model
            // holds IProjectTreeNode objects.
            ProjectGuiLinker.getInstance().run(
                (IProjectTreeNode) path.getLastPathComponent());
        }
    }
}
