/*
 * An extended menu that also exposes its Swing menu bar.
 */
package ixravio.base.gui.menu;

import javax.swing.JMenuBar;

public interface IExtendedMenuBar extends IExtendedMenu{

	public JMenuBar getMenuBar();
	
}
