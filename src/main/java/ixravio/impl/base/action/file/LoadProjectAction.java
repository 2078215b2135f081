/*
 * Lets the user pick a project file and adds it to the current workspace. A single
 * ProjectFileProvider both filters the file chooser and interprets the chosen file. A cancelled
 * choice (null file) does nothing, and a file whose format the provider rejects is ignored without
 * a message. A matching file is read into a ProjectFile and added to the workbench's current
 * workspace. Interpretation errors are shown in a dialog.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;
import java.io.File;

import ixravio.base.action.WindowAction;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.dialog.FileChooserDialog;
import ixravio.impl.project.io.ProjectFile;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

public class LoadProjectAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    IFileInterpreterProvider provider = new ProjectFileProvider();
    
    FileChooserDialog chooser = 
      new FileChooserDialog(new IFileInterpreterProvider[] { provider });
    
    File file = chooser.getSelectedFile(); 
    if (file != null) {
      IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
      try {
        if (provider.matchFormat(abstractFile)) {
          ProjectFile project = 
            (ProjectFile) provider.createFromFile(abstractFile);
          Workbench.getInstance().getCurrentWorkspace().addProject(project);
        }
      } catch (FileInterpreterProviderException exception) {
            Workbench.getInstance().showExceptionInDialog(exception);
      }
    }
  }
}
