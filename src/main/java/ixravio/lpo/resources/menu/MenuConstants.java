/*
 * Holds the LPO menu definition path and its menu identifier.
 */
package ixravio.lpo.resources.menu;

public interface MenuConstants {

	public static final String XML_MENU_LPO = "menu/menu.xml";

	public static final String ID_MENU_LPO = "lpo";
}
