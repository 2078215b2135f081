package ixravio.base.action;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Shared functionality of all action classes.
 *
 */
public class ExtendedAction extends AbstractAction {

  // attributes
  /**
   * Indicates under which action this action is inserted.<br>&nbsp;<br>
   * Possible values:
   * <ul>
   * <li>container keywords: The idKey of the container action under which
   *     this action is inserted</li>
   * </ul>
   */
  public static final String ATTR_INHERITFROM = "InheritFrom";

  /**
   * Indicates the position of this action on the screen. This attribute
   * is used to determine the order of buttons, scrollpanes, etc.<br>
   * <br>Possible values:<br>
   * <ul>
   * <li>VIEW [view]: Insert this action at a specific view or editor
   *     windows. View is either a standard view ("ProjectExplorer"),
   *     the class name of a view, or the file pattern of a
   *     view (*.ext)</li>
   * <li>FRONT: Place the action at the front (leftmost) first.
   *            Default for actions without this value</li>
   * <li>BACK: Place the action at the back (rightmost).</li>
   * <li>BEFORE [action id key]: Insert before an existing action.</li>
   * <li>AFTER [action id key]: Insert after an existing action.</li>
   * <li>MENU [name]: Insert this action as a menu item in a dropdown menu of
   *                  the top menu.
   *       Place the action under a menu with a specific name or
   *       insert a new menu with this name. The attribute can have
   *       an argument that specifies the menu or the menu item
   *       position: MenuPosition_MenuItemPosition.
   *       MenuPosition can have a value from 0 to 9: 0 holds the
   *       leftmost position in the menu, 9 is the rightmost.
   *       MenuItemPosition can either be FRONT (insert the action at
   *       the top position in the menu), BACK (append the action at
   *       the bottom), BEFORE [action] (insert * before the specified
   *       action), or AFTER [action] (insert after the specified
   *       action).</li>
   * <li>TOOLBAR: Place the action as a button in the toolbar.</li></ul>
   */
  public static final String ATTR_INSERTAT = "InsertAt";

  /**
   * Indicates for which windows this action should be visible. For example,
   * this lets you assign a different source code help to every view and editor.
   * <br>
   * <br>Possible values:<br>
   * <ul>
   * <li>FILETYPE [filetype]: Show the action whenever a editor or
   *     view for a specific filetype is loaded.</li>
   * <li>ACTIVE_FILETYPE [filetype]: Show the action when a editor or view
   *     for a specific filetype is active. Unlike FILETYPE, the action will
   *     be hidden again whenever you switch to a file of a different type.</li></ul>
   */
  public static final String ATTR_SEEK = "Seek";

  /**
   * Specifies the class implementing this action. The class must be in
   * the plug-in's classpath (and jar files listed in a <lib> block
   * within plugin.xml).<br>
   * This attribute should only be used for <action> tags - for <menu>
   * tags, the ActionHandler will internally create actions of class
   * ExtendedAction.<br><br>Argument:<br><ul>
   * <li>[class name]: The name of the class implementing the action.</li></ul>
   */
  public static final String ATTR_CLASS = "Class";

  /**
   * Unique id that can be used to differentiate the actions. The ActionHandler
   * automatically assigns a unique id if this attribute is missing. The id
   * can be used later to remove the action within the <actions> tag that
   * adds it (<actions Remove=id> removes this action).
   */
  public static final String ATTR_ID = "Id";

  /**
   * Places actions from a specific group together.<br>
   * <br>Argument: [group name]: The group name...
   *   <ul><li>begins with a "+": Automatically appended to each action that
   *                              is after the current action.</li>
   *       <li>starts with any other character: Appended only to this actions.</li>
   *       <li>ends with a "+": Groups all successively listed actions that have
   *                            the same *group name*.</li></ul>
   */
  public static final String ATTR_GROUP = "Group";

  /**
   * Turns an actions into a switch button. Can be one of: radio, checkbox, ...
   * <br>Argument: ([group name])
   * <ul><li>"radio": Displays only a small round button (with or without label)
   *                  that switches between enabled and disabled state whenever
   *                  the user clicks on the button. Radio buttons that use the
   *                  same group name disable each other (i.e., only one of them
   *                  is enabled at a time). The group name must be one word and
   *                  on a single line (i.e., not a comma separated list). For
   *                  example, this string lists two group names with two concurrent
   *                  radio button selections: radio button_1 button_2.</li>
   *     <li>"checkbox": Works like an check button, i.e., it a label that can be
   *                  switched between enabled and disabled whenever the user
   *                  clicks on it. Each checkbox button is not aware of any of
   *                  the other checkbox buttons. This means clicking on a
   *                  checkbox button does not change any of the others.</li>
   *     <li>"text": Displays a simple text field that lets you enter text.</li>
   *     <li>"slider": Creates a slider component. Assign a name in parentheses
   *                   to put the slider to a different slider group. All sliders
   *                   in the same group have the same minimum, maximum, and
   *                   current value. For example, "slider (sel) (view)" puts all
   *                   slider buttons with a "sel" keyword into the same slider in
   *                   which the minimum, maximum, and current value are identical
   *                   for all sliders; and puts all button with a "view" keyword
   *                   into a different slider where all sliders are the same.</li>
   *     <li>"combobox": Creates a combo box component. Assign a name in parentheses
   *                   to put the combo box to a different combo box group. All combo
   *                   boxes in the same group have the same setSelectedIndex
   *                   value. For example, "combobox (sel) (type)" puts all combobox
   *                   buttons with a "sel" keyword into the same combobox in
   *                   which the selections are identical for all buttons; and puts
   *                   all button with a "type" keyword into a different combobox
   *                   where all buttons are the same.</li></ul>
   * <br><br>On a <category> block, TYPE can be used to label an action category
   * (see <config> documentation for more information).
   */
  public static final String ATTR_TYPE = "Type";

  /**
   * Specifies a string containing a list of keywords that are assigned to the action.
   * It can be used to determine to which GUI component class it is assigned.<br>
   * <br>Argument: [containing keywords]: List of keywords separated by a "+" character.<br>
   * <br>Instead of objecting array data types, the user should use this simple
   * String and let subclasses of ExtendedAction do the splitting...
   */
  public static final String ATTR_USER_DEFINED = "UserDefined";

  // significant values of TYPE attribute
  /**
   * Radio button style TYPE.
   */
  public static final String TYPE_RADIO = "radio";
  /**
   * Checkbox button style TYPE. Checkboxes are independent, i.e., each
   * of them can be active or inactive independent from each other.
   */
  public static final String TYPE_CHECKBOX = "checkbox";
  /**
   * Slider style TYPE.
   */
  public static final String TYPE_SLIDER = "slider";
  /**
   * Text field style TYPE.
   */
  public static final String TYPE_TEXT = "text";
  /**
   * Combo box style TYPE.
   */
  public static final String TYPE_COMBOBOX = "combobox";

  // special action values
  /**
   * Holds the instance object associated to this action.
   * It is mainly used to give redirected actions a reference to the
   * originating actions.
   */
  public static final String INSTANCE_KEY = "instance";

  /**
   *  Empty constructor.
   */
  public ExtendedAction() {
  }

  /**
   * Initializes the action. Does nothing by default.
   */
  public void initialize() {
  }

  /**
   * Returns the id key of the action.
   * @return idKey
   */
  public String getIdKey() {
    // All getters read values stored through putValue under the ATTR_ keys. An unset key returns
    // null, and a non-String value throws ClassCastException.
    return (String)getValue(ATTR_ID);
  }

  /**
   * Returns the class that defines the action.
   * @return class name
   */
  public String getClassName() {
    return (String)getValue(ATTR_CLASS);
  }

  /**
   * Returns the user defined attributes that is specified in
   * the configuration.
   * @return user defined attributes
   */
  public String getUserDefined() {
    return (String)getValue(ATTR_USER_DEFINED);
  }

  /**
   * Returns the action group name.
   */
  public String getGroup() {
    // The returned name can carry the leading or trailing "+" markers described for ATTR_GROUP;
    // they are not stripped here.
    return (String)getValue(ATTR_GROUP);
  }

  /**
   * Sets this action to a selected or unselected state.
   * @param selected true means selected
   */
  public void setSelected(boolean selected) {
    // SELECTED_KEY is the standard Swing Action key that toggle buttons bound to this action read
    // their selected state from.
    putValue(SELECTED_KEY, new Boolean(selected));
  }

  /**
   * Returns whether this action is selected.
   * @return true means selected
   */
  public boolean isSelected() {
    Boolean state = (Boolean)getValue(SELECTED_KEY);
    // An action whose selected state was never set counts as unselected.
    return state == null ? false : state.booleanValue();
  }

  /**
   * Returns whether the given mouse event is an mouse event when the left mouse
   * button has been clicked.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if the left mouse button has been clicked
   */
  public static boolean isMouseLeftClicked(MouseEvent mouseEvent) {
    // The event ID must match exactly, so a MOUSE_PRESSED event never counts as a click. The
    // button test reads the event's modifiers.
    if(mouseEvent.getID() == MouseEvent.MOUSE_CLICKED && SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Returns whether the given mouse event is an mouse event when a mouse
   * button other than the left one has been clicked.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if a non-left mouse button has been clicked
   */
  public static boolean isMouseRightClicked(MouseEvent mouseEvent) {
    // "Right" means any button that is not the left one, so a middle-button click also returns
    // true.
    if(mouseEvent.getID() == MouseEvent.MOUSE_CLICKED && !SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Returns whether the given mouse event is an mouse event when the left mouse
   * button has been pressed.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if the left mouse button has been pressed
   */
  public static boolean isMouseLeftPressed(MouseEvent mouseEvent) {
    // Pressed, released and clicked are separate events; one physical click usually produces all
    // three, so check only the one you react to.
    if(mouseEvent.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Returns whether the given mouse event is an mouse event when a mouse
   * button other than the left one has been pressed.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if a non-left mouse button has been pressed
   */
  public static boolean isMouseRightPressed(MouseEvent mouseEvent) {
    // As with the click check, a middle-button press also counts as "right".
    if(mouseEvent.getID() == MouseEvent.MOUSE_PRESSED && !SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Returns whether the given mouse event is an mouse event when the left mouse
   * button has been released.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if the left mouse button has been released
   */
  public static boolean isMouseLeftReleased(MouseEvent mouseEvent) {
    if(mouseEvent.getID() == MouseEvent.MOUSE_RELEASED && SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Returns whether the given mouse event is an mouse event when a mouse
   * button other than the left one has been released.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if a non-left mouse button has been released
   */
  public static boolean isMouseRightReleased(MouseEvent mouseEvent) {
    if(mouseEvent.getID() == MouseEvent.MOUSE_RELEASED && !SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Returns whether the given mouse event is an mouse drag event while the left
   * mouse button is pressed.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if the mouse is dragged with the left button
   */
  public static boolean isMouseLeftDragged(MouseEvent mouseEvent) {
    // During a drag, the button test reflects the button held down, so this works for
    // MOUSE_DRAGGED events.
    if(mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED && SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Returns whether the given mouse event is an mouse drag event while a
   * mouse button other than the left one is pressed.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return true, if the mouse is dragged with a non-left button
   */
  public static boolean isMouseRightDragged(MouseEvent mouseEvent) {
    // Any non-left button held during the drag counts, including the middle one.
    if(mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED && !SwingUtilities.isLeftMouseButton(mouseEvent)) {
      return true;
    }
    return false;
  }

  /**
   * Provides convenience methods for mouse wheel events. It converts a mouse
   * event to a wheel rotation; positive values mean the user scrolled towards
   * him, negative means pushing away. If the given mouse event is not a
   * mouse wheel event, it returns zero.
   *
   * @param mouseEvent mouse event that needs to be checked
   * @return number of wheel rotations if the given event was a wheel rotation
   *     event; otherwise zero
   */
  public static int getMouseWheels(MouseEvent mouseEvent) {

    // check if the event was a mouse wheel event at all
    if(!(mouseEvent instanceof MouseWheelEvent)) return 0;

    // A MouseWheelEvent with a different ID still yields 0.
    if(mouseEvent.getID() == MouseEvent.MOUSE_WHEEL) {
      MouseWheelEvent mouseWheelEvent = (MouseWheelEvent)mouseEvent;
      // Whole notches only: two notches toward the user give 2, and one away gives -1. On
      // fine-grained wheels, small movements can give 0.
      return mouseWheelEvent.getWheelRotation();
    }
    else {
      return 0;
    }
  }

  /**
   * Clones the action class.
   */
  public Object clone() throws CloneNotSupportedException {
    // Public so callers outside the package can clone. AbstractAction.clone gives the copy its own
    // key/value table, so putValue on the clone leaves the original unchanged; the stored values
    // themselves are shared.
    return super.clone();
  }

  /**
   * Does nothing by default; subclasses override it to perform the action.
   *
   * @param event action event object
   */
  public void actionPerformed(ActionEvent event) {
  }
}
