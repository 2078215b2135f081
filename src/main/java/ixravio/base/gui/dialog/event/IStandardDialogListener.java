/*
 * Callback that a dialog's listeners implement to hear of button clicks.
 */
package ixravio.base.gui.dialog.event;

public interface IStandardDialogListener {
	public void buttonClicked( ButtonClickedEvent event);
}
