/*
 * Creates a folder on disk under the project tree's selected location and then registers it with
 * the tree. The constructor fills the action's icon, shortcut keys and texts. actionPerformed
 * picks the target folder from the selection, asks the user for a name, creates the directory and
 * hands it to ProjectGuiLinker.importFile.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import ixravio.base.action.WindowAction;
import ixravio.impl.base.MainFrame;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IProjectTreeNode;
import ixravio.util.Locale;
import ixravio.util.resources.ResourceConstants;

public class NewFolderAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public NewFolderAction()
    {
        if (ResourceConstants.ICON_NEW_FOLDER != null)
        {
            putValue(SMALL_ICON,
                     ResourceLoader.getInstance().getIcon(ResourceConstants.ICON_NEW_FOLDER));
        }
        
        if (Locale.ACCELERATOR_KEY_NEW_FOLDER != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_NEW_FOLDER);
        }
        
        if ("New Folder" != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_NEW_FOLDER);
        }
        
        String name = "New Folder";
        
        putValue(SHORT_DESCRIPTION, "creates a new folder");
        putValue(LONG_DESCRIPTION,
                 "creates a new folder with a specfied name");
        putValue(Action.NAME, name);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        TreePath path = ProjectTreePane.getInstance().getTree().
                        getSelectionPath();
                        
        if (path != null)
        {
            IProjectTreeNode node = (IProjectTreeNode) path.
                                    getLastPathComponent();
                                    
            // A file node cannot hold children, so its parent becomes the target: selecting a.txt
            // inside folder src creates the new folder inside src. Folder and project nodes are
            // used directly.
            if (!node.isFolder() && !node.isProject())
            {
                node = (IProjectTreeNode) node.getParent();
            }
            
            String name =
                JOptionPane.showInputDialog(MainFrame.getInstance(),
                                            "Enter name for new Folder:",
                                            "new Folder:",
                                            JOptionPane.QUESTION_MESSAGE);
            // Cancel returns null and an empty entry has length zero; both leave the disk and the
            // tree untouched.
            if (name != null && name.length() > 0)
            {
                // The name is taken as a child path of the directory that ProjectGuiLinker reports
                // for the target node.
                File newfolder =
                    new File(ProjectGuiLinker.getInstance().getFile(node),
                             name);
                             
                // mkdir returns false if the folder already exists or its parent is missing. In
                // that case nothing is imported and the user gets no message.
                if (newfolder.mkdir())
                {
                    ProjectGuiLinker.getInstance().importFile(newfolder,
                            node);
                }
            }
        }
    }
}
