package ixravio.base.action;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import ixravio.base.gui.selection.ISelection;

/**
 * Can be assigned a selection of type ISelection.<p>
 * If the selection is changed later on, everyone with a reference
 * to this action can immediately see the newly selected objects.<p>
 * This class offers the same functionality as WindowAction, but you won't
 * have to write tons of castings if you simply want a selection.
 *
 */
public class SelectionAction extends ExtendedAction {

  /**
   * Contains the selection.
   */
  private ISelection selection_;

  /**
   * Returns the selection.
   *
   * @return selection of all elements
   */
  public ISelection getSelection() {
    return selection_;
  }

  /**
   * Sets the selection.
   *
   * @param selection selection of all elements in whatever window
   */
  public void setSelection(ISelection selection) {
    // No type check here; subclasses narrow the accepted type. A null selection is stored, but
    // actionPerformed(ActionEvent) then throws at the iterator.
    selection_ = selection;
  }

  /**
   * Can be invoked by an action. This version is
   * meant to be overridden for the selection object, i.e., it is
   * called only once regardless of how many objects are selected.
   *
   * @param event action event
   * @param selection the selection
   */
  public void actionPerformed(ActionEvent event, ISelection selection) {
  }

  /**
   * Is called for every selected object.
   *
   * @param event action event
   * @param selectedObject one of the currently selected objects
   */
  public void actionPerformed(ActionEvent event, Object selectedObject) {
  }

  /**
   * Calls the <code>actionPerformed(ActionEvent, ISelection)</code>
   * method with the selection and the <code>actionPerformed(ActionEvent, Object)</code>
   * method for every selected component.
   */
  public void actionPerformed(ActionEvent event) {
    // The whole-selection call comes first, then one call per element in iteration order.
    actionPerformed(event, selection_);
    Iterator it = selection_.iterator();
    while(it.hasNext()) {
      actionPerformed(event, it.next());
    }
  }

  /**
   * Clones the SelectionAction. The new instance will point to the same selection
   * as the original class.
   *
   * @return clone of this object
   * @throws CloneNotSupportedException if cloning the super class fails
   */
  public Object clone() throws CloneNotSupportedException {
    SelectionAction action;
    action = (SelectionAction)super.clone();

    // make sure to point to the same selection
    action.selection_ = selection_;
    return action;
  }
}
