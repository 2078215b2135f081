/*
 * Gives ContextMenuManager's menu template a popup-based ExtendedMenu; the manager detaches each
 * built popup from the template's listeners, and getContextMenu returns the popup for showing.
 */
package ixravio.impl.base.gui.menu;

import javax.swing.JPopupMenu;

import ixravio.base.gui.menu.IExtendedContextMenu;
import ixravio.base.gui.menu.event.IExtendedMenuListener;

/**
 * Root is a fresh JPopupMenu, so getContextMenu's cast always holds.
 */
public class ExtendedContextMenu extends ExtendedMenu implements IExtendedContextMenu,
        IExtendedMenuListener {

    /**
     * ContextMenuManager passes the selection's identity hash as instance, so each popup gets its
     * own action clones.
     */
    public ExtendedContextMenu(int instance) {
        super(new JPopupMenu(), instance);
    }

    public JPopupMenu getContextMenu() {
        return (JPopupMenu) getRootElement();
    }
}
