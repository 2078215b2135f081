/*
 * Copies the project tree's current selection to the system clipboard by handing the tree to the
 * shared drag-and-drop support's export with the COPY action. PasteElementAction reads files from
 * this same clipboard.
 */
package ixravio.impl.project.action;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;

import javax.swing.TransferHandler;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.gui.TreeDragAndDropSupport;

public class CopyElementAction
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
        
        TreeDragAndDropSupport.getInstance().exportToClipboard(
            ProjectTreePane.getInstance().getTree(),
            sysClip,
            TransferHandler.COPY);
            
    }
}
