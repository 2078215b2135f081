/*
 * Base event for standard dialogs that keeps the dialog apart from the event source, so a subclass
 * can use a component such as a button as the source.
 */
package ixravio.base.gui.dialog.event;

import java.util.EventObject;

import ixravio.base.gui.dialog.IStandardModalDialog;

public class StandardDialogEvent extends EventObject {
	
	private IStandardModalDialog dialog_;

	public StandardDialogEvent( IStandardModalDialog dialog, Object eventSource) {
		super(eventSource);
		dialog_ = dialog;
	}

	public IStandardModalDialog getStandardDialog(){
		return dialog_;
	}
}
