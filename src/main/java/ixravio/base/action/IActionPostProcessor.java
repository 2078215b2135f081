package ixravio.base.action;

/**
 * An object implementing this interface is passed to a <code>ActionHandler</code>.
 * For every created action that matches the registered type criteria, this
 * action postprocessor object is applied on the action.
 *
 */
public interface IActionPostProcessor {

  /**
   * Updates the action somehow.
   *
   * @param action action that needs to be updated
   */
  public void processAction(ExtendedAction action);
}
