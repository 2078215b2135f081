package ixravio.base.action;

import ixravio.base.gui.IWindow;

/**
 * Updates WindowActions to contain the correct IWindow object
 * on creation; this way, the appropriate window can be changed
 * by objects that are not aware of the currently selected IWindow
 * object (i.e., usually everybody but the window itself).
 *
 */
public class WindowActionPostProcessor implements IActionPostProcessor {

  /**
   * Holds a reference to the encapsulating window object.
   */
  private IWindow window_;

  /**
   * Creates a new WindowActionPostProcessor. The created object
   * will only post-process WindowActions for the given window object.
   *
   * @param window encapsulating window object
   */
  public WindowActionPostProcessor(IWindow window) {
    window_ = window;
  }

  /**
   * Replaces the window for the action by the encapsulating window object.
   *
   * @param action action whose window is set if it is a WindowAction
   */
  public void processAction(ExtendedAction action) {
    // Non-window actions pass through unchanged.
    if (action instanceof WindowAction) {
      ((WindowAction) action).setWindow(window_);
    }
  }

  /**
   * Throws NullPointerException if constructed with a null window.
   */
  public int hashCode() {
    return window_.hashCode() + getClass().getName().hashCode();
  }

  public boolean equals(Object object) {
    // Equal only for the exact class and the same window instance, which matches hashCode;
    // subclass instances are never equal.
    if (object != null
            && object.getClass().equals(WindowActionPostProcessor.class)
            && window_ == ((WindowActionPostProcessor) object).window_) {
      return true;
    } else {
      return false;
    }
  }
}
