/*
 * Starts the extensions wizard by constructing a WizardDialog around a new ExtensionsWizard; the
 * dialog object is not kept after construction.
 */
package ixravio.impl.base.action.extensions;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.impl.base.gui.dialog.WizardDialog;
import ixravio.impl.extension.wizard.ExtensionsWizard;

public class LoadExtensionAction extends WindowAction {

  /* (non-Javadoc)
   * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
      new WizardDialog(new ExtensionsWizard());
  }

}
