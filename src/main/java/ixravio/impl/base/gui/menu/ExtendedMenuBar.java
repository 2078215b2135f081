/*
 * Specializes the menu with a new JMenuBar as root; its int constructor is the one MenuTemplate
 * invokes reflectively to build each copy.
 */
package ixravio.impl.base.gui.menu;

import javax.swing.JMenuBar;

import ixravio.base.gui.menu.IExtendedMenuBar;
import ixravio.base.gui.menu.event.IExtendedMenuListener;

public class ExtendedMenuBar extends ExtendedMenu implements IExtendedMenuBar,
        IExtendedMenuListener {

    public ExtendedMenuBar(int instance) {
        super(new JMenuBar(), instance);
    }

    public JMenuBar getMenuBar() {
        return (JMenuBar) getRootElement();
    }
}
