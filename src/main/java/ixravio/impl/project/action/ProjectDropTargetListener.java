/*
 * Handles drops of files onto the project tree by importing them under the folder, project or
 * workspace node nearest the drop point. While a drag is over the tree the cursor shows the
 * copy-drop cursor. The tree's original cursor, saved at construction, is restored when the drag
 * leaves or a drop arrives. A drop is accepted as a move or a copy, and each dropped file is
 * passed to ProjectGuiLinker.importFile. The drop is reported as failed if any import fails or if
 * a move brings in files from outside the target's project.
 */
package ixravio.impl.project.action;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreeTransferable;
import ixravio.project.IProjectTreeNode;

//-- ProjectDropTargetListener ----------------------------------------------------------------------

public class ProjectDropTargetListener
  implements DropTargetListener {

  //---------------------------------------------------------------------------------
  // MEMBERS
  //---------------------------------------------------------------------------------

  private JTree   tree_;
  /**
   * The tree's own cursor, captured once so that each drag can end by putting it back.
   */
  private Cursor  cursor_;

  //---------------------------------------------------------------------------------
  // METHODS
  //---------------------------------------------------------------------------------

  /**
   * Constructor.
   *
   * @param tree the project tree
   */
  public ProjectDropTargetListener(JTree tree) {
    tree_    = tree;
    cursor_  = tree.getCursor();
  }

  //---------------------------------------------------------------------------------
  // IMPLEMENTS: DropTargetListener
  //---------------------------------------------------------------------------------

  //-- dragEnter ------------------------------------------------------------

  public void dragEnter(DropTargetDragEvent dtde) {
    setTreeCursor(dtde);
  }

  //-- dragExit -------------------------------------------------------------

  public void dragExit(DropTargetEvent dte) {
    tree_.setCursor(cursor_);
  }

  //-- dragOver -------------------------------------------------------------

  public void dragOver(DropTargetDragEvent dtde) {
    // no-op
  }

  //-- drop -----------------------------------------------------------------

  public void drop(DropTargetDropEvent dtde) {
    // The cursor is restored first, so it is back to normal even when the drop is rejected or
    // fails below.
    tree_.setCursor(cursor_);

    // mark the transfer as internal
    ProjectTreeTransferable.setInternal(true);

    // determine final destination
    TreePath  drop_path = tree_.getClosestPathForLocation(
                            dtde.getLocation().x,
                            dtde.getLocation().y
                          );
    IProjectTreeNode  drop_node = null;

    // drop_path is null only when the tree shows no rows, which leads to the Project not found
    // error below.
    if (drop_path != null) {
      drop_node   = (IProjectTreeNode) drop_path.getLastPathComponent();
      // A file node is replaced by its parent, so dropping onto readme.txt inside folder doc
      // imports into doc. Folder, project and workspace nodes are used as targets as they are.
      if (! drop_node.isFolder() && ! drop_node.isProject() && ! drop_node.isWorkspace()) {
        drop_node   = (IProjectTreeNode) drop_node.getParent();
      }
    }
    if (drop_node != null) {
      Transferable  transferable;
      boolean       move;

      transferable = dtde.getTransferable();
      move         = false;
      // Only MOVE and COPY are accepted; any other action, such as LINK, is rejected and the
      // method returns without importing.
      if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) {
        dtde.acceptDrop(DnDConstants.ACTION_MOVE);
        move         = true;
      }
      else if (dtde.getDropAction() == DnDConstants.ACTION_COPY) {
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
      }
      else {
        dtde.rejectDrop();
        return;
      }
      if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
        try {
          List filelist = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);

          if ((filelist != null) && ! filelist.isEmpty() && (filelist.size() > 0)) {
            boolean proj_internal = false;
            boolean error = false;
            
            // The internal test runs only for moves and looks only at the first file: with project
            // path /w/p, a first file /w/p/src/a.txt counts as internal.
            if (move) {
              File f = (File) filelist.get(0);
              
              // Path test by whole names, so a sibling folder whose name starts with the project's
              // name does not count as internal.
              if (f.getAbsoluteFile().toPath().startsWith(new File(ProjectGuiLinker.getInstance().getProjectPath(drop_node)).toPath())) {
                proj_internal = true;
              }
            }
            
            for (Iterator iter = filelist.iterator(); iter.hasNext(); ) {
              File file = (File) iter.next();
              // A failure on any file is kept, so the drop fails if any import fails.
              error = ! ProjectGuiLinker.getInstance().importFile(file, drop_node) || error;
            }
            // A move is reported as successful only when it stays within the target's project; a
            // move from elsewhere is still imported but reported as failed. A copy succeeds unless
            // some import failed.
            if (error || (move && !proj_internal)) {
              dtde.dropComplete(false);
            }
            else {
              dtde.dropComplete(true);
            }
          }
        }
        catch (Exception e) {
          // An exception from reading the transfer data or from an import ends the drop as failed
          // and shows the message in a dialog over the tree; files imported before the exception
          // remain.
          dtde.dropComplete(false);
          System.err.println("File import error:");
          e.printStackTrace();
          JOptionPane.showMessageDialog(tree_,
              "Files import error: \n"+e.toString(), "Error:", JOptionPane.ERROR_MESSAGE);
        }
      }
    }
    else {
      dtde.dropComplete(false);
      System.err.println("File import error: Project not found");
      JOptionPane.showMessageDialog(tree_,
          "Files import error: \nProject not found", "Error:", JOptionPane.ERROR_MESSAGE);
    }
  }

  //-- dropActionChanged ----------------------------------------------------

  public void dropActionChanged(DropTargetDragEvent dtde) {
    setTreeCursor(dtde);
  }

  //-- setTreeCursor --------------------------------------------------------

  private void setTreeCursor(DropTargetDragEvent dtde) {
    // Ignores the event and its drop action, so both move and copy drags show the copy-drop
    // cursor.
    tree_.setCursor(DragSource.DefaultCopyDrop);
  }

}
