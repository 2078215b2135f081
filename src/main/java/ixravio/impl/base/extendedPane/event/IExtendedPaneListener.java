package ixravio.impl.base.extendedPane.event;

import java.util.EventListener;

/**
 * Receives the events of an ExtendedPane: the active child window changed, or the user asked to
 * close a child window.
 */
public interface IExtendedPaneListener extends EventListener
{
	/**
	 * The active window of the pane changed; the new one may be null.
	 */
	public void activeWindowChanged( ActiveWindowChangeEvent event );

	/**
	 * The user asked to close a window (the close button of its tab). The pane does not remove the
	 * window itself; a listener closes it, e.g. through ExtendedPane.removeChildWindow.
	 */
	public void windowClose( WindowCloseEvent event );
}
