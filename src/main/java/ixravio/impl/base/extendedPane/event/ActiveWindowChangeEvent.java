package ixravio.impl.base.extendedPane.event;

import java.util.EventObject;

import ixravio.base.gui.IChildWindow;

/**
 * Sent by an ExtendedPane when its active child window changes. The source is the pane.
 */
public class ActiveWindowChangeEvent extends EventObject
{
	private IChildWindow activeWindow_;

	/**
	 * activeWindow is null when the last active window was removed and no other tab was selected.
	 */
	public ActiveWindowChangeEvent( Object source, IChildWindow activeWindow )
	{
		super( source );
		activeWindow_ = activeWindow;
	}

	/**
	 * @return the window that is active now, or null if no window is active
	 */
	public IChildWindow getActiveWindow()
	{
		return activeWindow_;
	}
}
