/*
 * Context-menu action that opens the selected file with one fixed editor provider. The constructor
 * uses the provider's name as the action's Name, and builds the Id by prefixing the provider's id
 * with "action.", so provider id text becomes action.text. On selection, the provider's file
 * interpreter providers are tried in array order. The first whose matchFormat accepts the file is
 * passed, together with the editor provider, to the workbench to open the file.
 */
package ixravio.impl.base.action.contextmenu;

import java.awt.event.ActionEvent;

import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.project.IAbstractFile;

public class OpenWithAction extends AbstractFileSelectionAction {
  
  private IEditorProvider editorProvider_;
    
  public OpenWithAction(IEditorProvider editorProvider) {
    super();
    editorProvider_ = editorProvider;
    putValue("Name", editorProvider_.getName());
    putValue("Id", "action." + editorProvider_.getId());
  }

  /* (non-Javadoc)
   * @see ixravio.base.action.AbstractFileSelectionAction#actionPerformed(java.awt.event.ActionEvent, ixravio.project.IAbstractFile)
   */
  @Override
  public void actionPerformed(
          ActionEvent event,
          IAbstractFile selectedFile) {
    
    try {
      IFileInterpreterProvider[] versions = 
        editorProvider_.getAbstractFileProviders();
      int i;
      
      for (i=0; i < versions.length; i++) {
        if (versions[i].matchFormat(selectedFile)) {
          Workbench.getInstance().openFile(
                  selectedFile, versions[i], editorProvider_);
          return;
        }
      }
      // Reached when no interpreter matched, including when the array is empty; the exception is
      // caught just below and shown in a dialog.
      throw new CannotOpenFileException(selectedFile, "No file interpreter found!");
      
    } catch (FileInterpreterProviderException e) {
      Workbench.getInstance().showExceptionInDialog(e);
    } catch (CannotOpenFileException e) {
      Workbench.getInstance().showExceptionInDialog(e);
    }
  }
}
