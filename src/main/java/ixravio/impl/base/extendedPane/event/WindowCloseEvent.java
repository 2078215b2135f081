package ixravio.impl.base.extendedPane.event;

import java.util.EventObject;

import ixravio.base.gui.IChildWindow;

/**
 * Sent by an ExtendedPane when the user asks to close a child window. The source is the pane.
 */
public class WindowCloseEvent extends EventObject
{
	private IChildWindow window_;

	/**
	 * Sent from the close button before anything is removed.
	 */
	public WindowCloseEvent( Object source, IChildWindow window )
	{
		super( source );
		window_ = window;
	}

	public IChildWindow getWindowToClose()
	{
		return window_;
	}
}
