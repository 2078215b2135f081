package ixravio.petrinet.resources.menu;

/**
 * Constants for the menu resouces
 */
public interface MenuConstants
{
	// XML file for the external menubar extension
	String XML_MENU_PETRINET = "menu/menu.xml";

	// Ids
	String ID_MENU_PETRINET = "petrinet";

}
