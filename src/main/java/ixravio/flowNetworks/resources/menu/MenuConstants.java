/*
 * Pairs the menu XML resource path with its menu identifier string.
 */
package ixravio.flowNetworks.resources.menu;

public interface MenuConstants {
    public static final String XML_MENU_FLOWNETWORKS = "menu/menu.xml";
    public static final String ID_MENU_FLOWNETWORKS = "flowNetworks";

}
