/*
 * Defines the action that hands the project tree's selected node to ProjectGuiLinker.closeProject.
 * The constructor sets a fixed name, the project16 icon and both descriptions. It also sets the
 * accelerator and mnemonic from Locale when those are non-null.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.tree.TreePath;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IProjectTreeNode;
import ixravio.util.Locale;

public class CloseProjectAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public CloseProjectAction()
    {
        String name = "Close Project";
        
        if ("icon/project16" != null)
        {
            putValue(SMALL_ICON, ResourceLoader.getInstance().getIcon(
                         "icon/project16"));
        }
        
        // A null Locale constant leaves the key unset rather than storing null under it.
        if (Locale.ACCELERATOR_KEY_CLOSE_PROJECT != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_CLOSE_PROJECT);
        }
        
        if (Locale.MNEMONIC_KEY_CLOSE_PROJECT != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_CLOSE_PROJECT);
        }
        
        putValue(SHORT_DESCRIPTION, "close the project");
        putValue(LONG_DESCRIPTION, "close the project");
        putValue(Action.NAME, name);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // The selection is read when the action fires. With no selection nothing is closed;
        // otherwise the picked node is passed as it is, whether it is a project, folder or file.
        TreePath path = ProjectTreePane.getInstance().getTree().
                        getSelectionPath();
                        
        if (path != null)
        {
            IProjectTreeNode node = (IProjectTreeNode) path.
                                    getLastPathComponent();
            ProjectGuiLinker.getInstance().closeProject(node);
        }
    }
}
