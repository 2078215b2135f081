/*
 * Holds only the relative path of the graph menu's XML definition.
 */
package ixravio.graph.resources.menu;

public interface MenuConstants {
    final static String XML_MENU_GRAPH = "menu/menu.xml";
}
