package ixravio.util.resources.menu;

/**
 * Constants associated with menus.
 */
public interface MenuConstants {
    /** Default menu to load.*/
    String XML_MENU_DEFAULT_CLOSED = "menu/menuClosed.xml";
    /** Default menu to load.*/
    String XML_MENU_DEFAULT_OPENED = "menu/menuOpened.xml";

    /** Main menu id.*/
    String ID_MENU_DEFAULT = "default";
    /** Main menu id.*/
    String ID_MENU_DEFAULT_OPENED = "default.opened";
}
