/*
 * Closes, through the workbench, the child window the action was invoked on. Editors go through
 * closeEditor and every other window through closeWindow, both with the same false flag.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.editor.IEditor;
import ixravio.base.gui.IChildWindow;
import ixravio.impl.base.Workbench;

public class CloseChildWindowAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent, ixravio.base.gui.IChildWindow)
   */
  @Override
  public void actionPerformed(ActionEvent e, IChildWindow window) {
    if (window instanceof IEditor) {
      IEditor editor = (IEditor) window;
      Workbench.getInstance().closeEditor(editor, false);
    }
    else {
      Workbench.getInstance().closeWindow(window, false);
    }
  }

}
