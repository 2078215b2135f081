package ixravio.base.action;

/**
 * Creates an empty action that is disabled. It can be used to
 * keep a place for a disabled action in a menu.
 *
 */
public class EmptyAction extends ExtendedAction {

  /**
   * Creates the action and disables it.
   */
  public EmptyAction() {
    // Disabled at construction, so the menu slot shows but cannot fire.
    setEnabled(false);
  }
}
