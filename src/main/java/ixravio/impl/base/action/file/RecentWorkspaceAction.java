/*
 * Declares a window action whose actionPerformed has an empty body, so firing it changes nothing.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;

public class RecentWorkspaceAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
  }
}
