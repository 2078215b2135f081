/*
 * An extended menu that also exposes its Swing popup menu.
 */
package ixravio.base.gui.menu;

import javax.swing.JPopupMenu;

public interface IExtendedContextMenu extends IExtendedMenu {
	public JPopupMenu getContextMenu();
}
