/*
 * Callbacks fired when an element is added to or removed from an extended menu.
 */
package ixravio.base.gui.menu.event;

public interface IExtendedMenuListener {
	public void menuElementAdded( ExtendedMenuEvent e);
	public void menuElementRemoved( ExtendedMenuEvent e);
}
