/*
 * Opens the extension manager in a StandardModalDialog each time the action fires, building a
 * fresh ExtensionManagerPanel for it.
 */
package ixravio.impl.base.action.extensions;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.impl.base.gui.dialog.StandardModalDialog;
import ixravio.impl.extension.gui.manager.ExtensionManagerPanel;

public class ExtensionManagerAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    ExtensionManagerPanel extPanel = new ExtensionManagerPanel();
    StandardModalDialog dialog = new StandardModalDialog("Extensionmanager",
                                                       "configure extensions",
                                                       extPanel, 
                                                       null,
                                                       1, 
                                                       1);
    // The panel is registered as the dialog's standard listener so it is notified by the dialog.
    // pack then sizes the dialog to the panel before it is made visible.
    dialog.addStandardDialogListener(extPanel);
    dialog.pack();
    dialog.setVisible(true);
  }

}
