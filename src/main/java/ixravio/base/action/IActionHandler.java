package ixravio.base.action;

import java.net.URI;

import ixravio.base.error.XMLException;

/**
 * Collects all actions defined by the plug-ins/add-ins and lets you retrieve
 * these actions at runtime. This way, different parts of the application can
 * get hold of the same instance of a given action.
 *
 */
public interface IActionHandler {

  /**
   * Element names used in the XML action files that addActions reads.
   */
  String ELEMENT_ACTIONS = "actions";
  String ELEMENT_ACTION = "action";
  /**
   * The same string is the Id that SeparatorAction stores, so a separator read from XML and one
   * created in code carry the same id.
   */
  String ELEMENT_SEPARATOR = "separator";
  /**
   * Element that groups related actions, see ContainerAction.
   */
  String ELEMENT_CONTAINER = "container";

  /**
   * Adds actions specified in this file. See <code>actions.xsd</code> on
   * how to specify the actions.
   *
   * @param uri URI of the XML file which contains the action data
   * @exception XMLException thrown if an issue occurred while parsing the file
   */
  public void addActions(URI uri) throws XMLException;

  /**
   * Removes all actions that have been loaded from this XML file.
   *
   * @param file_id idKey of the file from which the actions has been loaded
   */
  public void removeActions(int file_id);

  /**
   * Returns the action specified.
   *
   * @param idKey id of this action
   * @param inheritFrom this is the InheritFrom attribute defined in the XML resource
   * @return the requested action
   */
  public ExtendedAction getAction(int idKey, String inheritFrom);

  /**
   * Returns the action specified. The action has to start with a letter (upper
   * or lower case) and must not use any whitespace characters.
   *
   * @param idKey id of this action; this is the Id attribute defined in the XML resource
   * @return the requested action
   */
  public ExtendedAction getAction(String idKey);

  /**
   * Provides you with a way to add action to a part of the application, which
   * you can later retrieve (e.g., to your bottom menu bar).
   *
   * @param action action that you would like to add
   */
  public void addAction(ExtendedAction action);

  /**
   * Registers a new action postprocessor. Actions of the given type get
   * post-processed by the postprocessor when they are created. For example,
   * this is a callback mechanism that lets you add a listener to an action,
   * or something similar.
   *
   * @param type type of the actions to which the postprocessor should be applied
   * @param postprocessor action postprocessor
   */
  public void registerActionPostProcessor(int type, IActionPostProcessor postprocessor);
}
