package ixravio.impl.util.resources.menu;

/**
 * The path is relative to a resource base, e.g. ixravio/impl/util/resources/menu/contextmenu.xml.
 */
public interface MenuConstants
{
  /** defines the context menu for the project tree **/
  public static final String XML_MENU_PROJECTTREE = "menu/contextmenu.xml";
}
