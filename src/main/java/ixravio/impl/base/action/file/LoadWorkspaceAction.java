/*
 * Lets the user pick a workspace file and makes it the workbench's current workspace. A single
 * WorkspaceFileProvider both filters the file chooser and interprets the chosen file. A cancelled
 * choice (null file) does nothing, and a file whose format the provider rejects is ignored without
 * a message. A matching file is read into a WorkspaceFile that replaces the current workspace.
 * Interpretation errors are shown in a dialog.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;
import java.io.File;

import ixravio.base.action.WindowAction;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.dialog.FileChooserDialog;
import ixravio.impl.project.io.WorkspaceFile;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

public class LoadWorkspaceAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    
    IFileInterpreterProvider provider = new WorkspaceFileProvider();
    
    FileChooserDialog chooser = 
      new FileChooserDialog(new IFileInterpreterProvider[] { provider });
    
    File file = chooser.getSelectedFile(); 
    if (file != null) {
      IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
      try {
        if (provider.matchFormat(abstractFile)) {
          WorkspaceFile workspace = (WorkspaceFile)provider.createFromFile(abstractFile);
          Workbench.getInstance().setCurrentWorkspace(workspace);
        }
      } catch (FileInterpreterProviderException exception) {
            Workbench.getInstance().showExceptionInDialog(exception);
      }
    }
  }
}
