/*
 * Imports files from the system clipboard into the project tree. When the action fires, it reads
 * the clipboard as a Java file list and passes each file to ProjectGuiLinker.importFile, with the
 * tree's selected node as the target.
 */
package ixravio.impl.project.action;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.project.IProjectTreeNode;

public class PasteElementAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public void actionPerformed(ActionEvent event)
    {
        Clipboard sysClip = Toolkit.getDefaultToolkit().getSystemClipboard();
        
        Object node =
            ProjectTreePane.getInstance().getTree().getSelectionPath()
            .getLastPathComponent();
            
        IProjectTreeNode parent = null;
        
        // Only a node that implements IProjectTreeNode is used. It is passed as given, without the
        // switch from a file to its parent that the new-folder and drop code make.
        if (node instanceof IProjectTreeNode)
        {
            parent = (IProjectTreeNode) node;
            
            Transferable transferable = sysClip.getContents(null);
            List files = null;
            
            try
            {
                files =
                    (List) transferable.getTransferData(
                        DataFlavor.javaFileListFlavor);
                        
                for (Iterator iter = files.iterator();
                        iter.hasNext(); )
                {
                    File file = (File) iter.next();
                    
                    ProjectGuiLinker.getInstance().importFile(file, parent);
                }
            }
            catch (Exception ex)
            {
                // Any failure, such as clipboard contents that are not a file list, is reported on
                // standard error only; files imported before the failure stay imported.
                System.err.println(
                    "ShortcutAction: Sorry, there are no files...");
            }
        }
    }
}
