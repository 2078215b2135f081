/*
 * Renames the file behind the selected tree node. It asks for a new name and keeps the old
 * extension unless the user agrees to change it, then reports a failed rename in an error dialog.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ixravio.base.action.WindowAction;
import ixravio.base.error.FileRenameException;
import ixravio.base.error.IxraVioException;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.project.IAbstractFile;
import ixravio.project.IProjectTreeNode;

public class RenameElementAction extends WindowAction
{

    @Override
    public void actionPerformed(final ActionEvent event) {
        // Needs a selected row in the project tree.
        final IProjectTreeNode node =
                (IProjectTreeNode) ProjectTreePane.getInstance().getTree().getSelectionPath().getLastPathComponent();
        final IAbstractFile file = ProjectGuiLinker.getInstance().getAbstractFile(node);
        // The dialog returns null on cancel; cancel and an empty answer both do nothing.
        String newName = JOptionPane.showInputDialog(MainFrame.getInstance(), "Please enter new file name:", "Rename file", JOptionPane.QUESTION_MESSAGE);
        if (newName != null && newName.length() != 0) {
            // The last dot-separated part is taken as the current extension; a name without a dot
            // gives one part, the whole name.
            final String[] parts = file.getName().split("[.]");
            // A typed extension, like "b.md" for old "a.txt", brings up a question. Any answer but
            // yes gives "b.md.txt".
            if (newName.split("[.]").length > 1) {
                final int answear = JOptionPane.showOptionDialog(null, "Do you want to change the file extension?", "File extension", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
                if (answear != JOptionPane.OK_OPTION) {
                    newName =
                            newName + "." + parts[parts.length - 1];
                }
            } else {
                // With no typed extension, "b" and "b." both become "b.txt". A name that already
                // ends with "txt" is left as typed.
                if (parts.length > 1 && !newName.endsWith(parts[parts.length - 1])) {
                    if (!newName.endsWith(".")) {
                        newName =
                                newName + ".";
                    }
                    newName =
                            newName + parts[parts.length - 1];
                }
            }
            try {
                file.setName(newName, Workbench.getInstance());
            } catch (final FileRenameException e) {
                // Wrapped so the workbench dialog can show it.
                Workbench.getInstance().showExceptionInDialog(new IxraVioException(e));
            }
        }
    }
}
