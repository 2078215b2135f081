package ixravio.base.action;

/**
 * Place this action between two actions to insert a separator line.
 *
 */
public final class SeparatorAction extends ExtendedAction {

  /**
   * Sets the action id to "separator", which marks the place where
   * a separator line has to be inserted.
   */
  public SeparatorAction() {
    // "Id" is the value of ATTR_ID, so getIdKey() returns "separator".
    putValue("Id", IActionHandler.ELEMENT_SEPARATOR);
  }
}
