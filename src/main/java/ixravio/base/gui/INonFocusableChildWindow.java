package ixravio.base.gui;

/**
 * INonFocusableChildWindow is a marker interface, helping the workbench to
 * better decide if it is better to send a given Event to the last focusable
 * {@link IChildWindow} or to the current focused<br>
 * This window will for Example never send a
 * {@link IChildWindow#windowActivated()} to a INonFocusableChildWindow. A
 * INonFocusableChildWindow may request to get the {@link IEvent}
 */
public interface INonFocusableChildWindow extends IChildWindow {

}
