/*
 * Holds the process menu's id and its XML definition's relative path.
 */
package ixravio.process.resources.menu;

public interface MenuConstants {

	static final String ID_MENU_PROCESS = "process";

	static final String XML_MENU_PROCESS = "menu/menu.xml";

}
