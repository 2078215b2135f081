/*
 * Holds the relative path string of the context menu XML resource.
 */
package ixravio.algorithm.unfolding.pnetproc.extension.resources.menu;

public interface MenuConstants {

	public String XML_CONTEXTMENU_UNFOLDING_PNETPROC = "menu/contextmenu.xml";
}
