/*
 * Ends the application by delegating to the exit method of the Ixravio singleton when the action
 * fires.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.impl.Ixravio;

public class ExitIxravioAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    Ixravio.getInstance().exit();
  }

}
