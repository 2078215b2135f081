package ixravio.base.action;

/**
 * Makes a place holder in a menu. The place holder has no function, but can be
 * replaced by <code>ActionHandler#replaceAction(String, ExtendedAction)</code>
 * later by an action that has different functionality and menu position.
 * For example, this lets you replace a function call that usually opens a
 * popup dialog by a scrollable menu that lists all popup dialogs from which
 * to choose.
 *
 */
public class PlaceHolderAction extends ExtendedAction {
}
