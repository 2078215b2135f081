package ixravio.impl.util.resources.action;

/**
 * Paths are relative to a resource base, e.g.
 * ixravio/impl/util/resources/action/contextMenuActions.xml.
 */
public interface ActionConstants
{
  // the name of the xml-file which contains the actions for the context menu.
  public static final String XML_ACTIONS_PROJECTTREE = "action/contextMenuActions.xml";
}
