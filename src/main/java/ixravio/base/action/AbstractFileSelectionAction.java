package ixravio.base.action;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.base.gui.selection.ISelection;
import ixravio.project.IAbstractFile;

/**
 * Can be invoked for all files that are currently selected. This
 * action can also be executed for inactive files that are not
 * selectable. You only have to set it as selection and each of the
 * listed files will be passed as parameter to the method
 * <code>actionPerformed()</code>.
 *
 */
public class AbstractFileSelectionAction extends SelectionAction {

  /**
   * Sets the selection.
   *
   * @param selection must be an instance of IAbstractFileSelection
   */
  public void setSelection(ISelection selection) {
    // Only file selections are stored, which keeps the cast in actionPerformed valid. Any other
    // selection, including null, leaves the previous selection in place and only prints a message.
    if(selection instanceof IAbstractFileSelection) {
      super.setSelection(selection);
    }
    else {
      System.err.println("AbstractFileSelectionAction received a ISelection object that is not an IAbstractFileSelection!");
    }
  }

  /**
   * Can be invoked by an action. This version is
   * meant to be overridden for the IAbstractFileSelection selection object (i.e.,
   * it is called only once regardless of how many files are selected).
   *
   * @param event action event
   * @param selection abstract file selection
   */
  public void actionPerformed(ActionEvent event, IAbstractFileSelection selection) {
  }

  /**
   * Is called for every selected file. Please note that also deselected
   * files that are not present in the explorer anymore may be passed.
   *
   * @param event action event
   * @param selectedFile one of the selected files
   */
  public void actionPerformed(ActionEvent event, IAbstractFile selectedFile) {
  }

  /**
   * Calls the
   * <code>actionPerformed(ActionEvent, IAbstractFileSelection)</code>
   * method with the selection and the <code>actionPerformed(ActionEvent, IAbstractFile)</code>
   * method for every selected file.
   */
  public void actionPerformed(ActionEvent event) {
    // A selection must have been set before the action fires. Otherwise getSelection() is null and
    // the iterator call below throws.
    actionPerformed(event, (IAbstractFileSelection)getSelection());
    // The whole-selection hook always runs before the per-file hook.
    Iterator it = getSelection().iterator();
    while(it.hasNext()) {
      // Every element of a file selection is expected to be an IAbstractFile.
      actionPerformed(event, (IAbstractFile)it.next());
    }
  }
}
