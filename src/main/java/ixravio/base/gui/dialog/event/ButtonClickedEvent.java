/*
 * Event for a dialog button click, with the button as event source, an int type, and a
 * close-dialog flag that starts as true.
 */
package ixravio.base.gui.dialog.event;

import javax.swing.JButton;

import ixravio.base.gui.dialog.IStandardModalDialog;

public class ButtonClickedEvent extends StandardDialogEvent {
	
	private int type_;
	private boolean closeDialog_ = true;

	public ButtonClickedEvent( IStandardModalDialog dialog, JButton button, int type){
		super( dialog, button);
		type_ = type;
	}
	
	public int getType(){
		return type_;
	}

	/**
	 * Nothing sets the flag back to true, so a single call here is enough for getCloseDialog to
	 * return false from then on.
	 */
	public void dontCloseWindow() {
		closeDialog_ = false;
	}
	
	public boolean getCloseDialog(){
		return closeDialog_;
	}
	
	public JButton getButton(){
		return (JButton) getSource();
	}
}
