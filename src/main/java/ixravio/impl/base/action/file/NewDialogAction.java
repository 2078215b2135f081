/*
 * Shows a freshly constructed NewDialog each time the action fires, so no dialog object is reused
 * between uses.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.impl.base.gui.dialog.NewDialog;

public class NewDialogAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    NewDialog dialog = new NewDialog();
    dialog.show();
  }

}
