package ixravio.base.action;

import java.awt.event.ActionEvent;

import ixravio.base.gui.IChildWindow;
import ixravio.base.gui.IWindow;

/**
 * Handles the basics of writing an ExtendedAction that uses
 * one or multiple windows as function arguments.
 *
 */
public abstract class WindowAction extends ExtendedAction {

  /**
   * Contains the active window that should be passed to <code>actionPerformed()</code>.
   */
  private IWindow window_;

  /**
   * Returns the active window as an IChildWindow. If
   * IWindow is not an instance of IChildWindow, it
   * returns null instead.
   *
   * @return a active window that can be modified
   */
  public IChildWindow getChildWindow() {
    // A null window also gives null here.
    if(window_ instanceof IChildWindow) {
      return (IChildWindow)window_;
    }
    else {
      return null;
    }
  }

  /**
   * Returns the active window. This can be null.<p>
   * You can use this method when writing functions that
   * temporarily pop up a JDialog window.
   *
   * @return currently active window
   */
  public IWindow getWindow() {
    return window_;
  }

  /**
   * Sets the active window.
   *
   * @param window window to be set
   */
  public void setWindow(IWindow window) {
    window_ = window;
  }

  /**
   * Can be invoked by an action. This version is
   * meant to be overridden for the IChildWindow.
   *
   * @param event action event
   * @param window active window for the action;
   *               null if the current active is not an IChildWindow
   */
  public void actionPerformed(ActionEvent event, IChildWindow window) {
  }

  /**
   * Calls the <code>actionPerformed(ActionEvent, IChildWindow)</code>
   * method with the current window.
   */
  public void actionPerformed(ActionEvent event) {
    // The two-argument overload receives null when the window is unset or not an IChildWindow; use
    // getWindow() to reach such windows.
    actionPerformed(event, getChildWindow());
  }

  /**
   * Clones the WindowAction. The new instance will point to the same window
   * as the original class.
   *
   * @return clone of this object
   * @throws CloneNotSupportedException if cloning the super class fails
   */
  public Object clone() throws CloneNotSupportedException {
    WindowAction action;
    action = (WindowAction)super.clone();

    // make sure to point to the same window
    action.window_ = window_;
    return action;
  }
}
