/*
 * Pairs the EPC menu XML path with the menu id "epc".
 */
package ixravio.epc.resources.menu;

public interface MenuConstants {

    public String XML_MENU_EPC = "menu/menu.xml";
    public String ID_MENU_EPC = "epc";
}
