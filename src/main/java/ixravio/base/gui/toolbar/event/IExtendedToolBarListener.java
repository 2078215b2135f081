/*
 * Callbacks fired when an element is added to or removed from an extended toolbar.
 */
package ixravio.base.gui.toolbar.event;

public interface IExtendedToolBarListener {
	public void toolBarElementAdded( ExtendedToolBarEvent e);
	public void toolBarElementRemoved( ExtendedToolBarEvent e);
}
