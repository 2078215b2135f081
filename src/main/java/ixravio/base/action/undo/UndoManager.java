/*
 * Keeps a linear undo/redo history in two stacks. addEdit pushes onto the undo stack and empties
 * the redo stack. undo reverts the top item and moves it to the redo stack, and redo moves it
 * back. When the top item accepts a new edit through shouldAttach, both are merged into a
 * collection, so one undo reverts both. Each step updates the optional actions' enabled state and
 * tooltip text, then notifies the listeners.
 */
package ixravio.base.action.undo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.undo.event.IUndoManagerListener;

public class UndoManager implements IUndoManager {

	/**
	 * Groups merged edits into one unit. undo and redo each pop every member and rebuild the
	 * stack, which reverses its order, so each call starts from the member the previous call ended
	 * with.
	 */
	private class UndoableActionCollection implements IUndoable {

		private Stack<IUndoable> actions_;

		public UndoableActionCollection(IUndoable first) {
			actions_ = new Stack<IUndoable>();
			actions_.add(first);
		}

		@Override
		public void redo() {
			// Replays the oldest member first because the preceding undo left the stack reversed.
			// For example, members A and B are undone as B then A, which leaves A on top; redo
			// replays A then B and puts B back on top.
			Stack<IUndoable> stack = new Stack<IUndoable>();
			while (actions_.size() > 0) {
				IUndoable undo = actions_.pop();
				undo.redo();
				stack.push(undo);
			}
			actions_ = stack;
		}

		@Override
		public boolean shouldAttach(IUndoable newUndoable) {
			// Only the newest member decides. If it accepts, the new edit is stored here as a side
			// effect, so a true answer means the edit is already recorded.
			IUndoable top = actions_.peek();
			if (top.shouldAttach(newUndoable)) {
				this.actions_.push(newUndoable);
				return true;
			}
			return false;
		}

		@Override
		public void undo() {
			// Reverts members newest first, and the rebuilt stack ends with the oldest on top,
			// ready for redo.
			Stack<IUndoable> stack = new Stack<IUndoable>();
			while (actions_.size() > 0) {
				IUndoable undo = actions_.pop();
				undo.undo();
				stack.push(undo);
			}
			actions_ = stack;
		}

		@Override
		public String getDescription() {
			String value = "Actions: ";
			// Stack iteration runs from bottom to top, so descriptions appear oldest first, as in
			// "Actions: A, B". A collection that has just been undone lists them in reverse.
			Iterator<IUndoable> it = actions_.iterator();
			while (it.hasNext()) {
				value += it.next().getDescription();
				if (it.hasNext())
					value += ", ";
			}
			return value;
		}
	}

	private ExtendedAction undoAction_ = null;

	private ExtendedAction redoAction_ = null;

	/**
	 * Most recent edit on top; each element is either a plain edit or a merged collection.
	 */
	private Stack<IUndoable> undoStack_ = new Stack<IUndoable>();

	/**
	 * Filled only by undo and emptied by every addEdit, so redo is possible only straight after
	 * undos.
	 */
	private Stack<IUndoable> redoStack_ = new Stack<IUndoable>();

	/**
	 * Being a set, it notifies a listener that was added twice only once, and the notification
	 * order is unspecified.
	 */
	private HashSet<IUndoManagerListener> listeners_ = new HashSet<IUndoManagerListener>();

	public UndoManager() {
	}

	/**
	 * Adds to the undo stack.
	 */
	private void addUndoableAction(IUndoable action) {
		undoStack_.push(action);
		if (undoAction_ != null) {
			undoAction_.setEnabled(true);
			// The tooltip always shows the description of the newest undoable item.
			undoAction_.putValue("ShortDescription", action.getDescription());
		}
	}

	private IUndoable removeUndoableAction() {
		IUndoable undo = undoStack_.pop();
		// Expects an undo action to have been set; its enabled state follows whether anything
		// remains on the stack.
		undoAction_.setEnabled(canUndo());
		return undo;
	}

	/**
	 * Adds to the redo stack.
	 */
	private void addRedoableAction(IUndoable action) {
		redoStack_.push(action);
		// Expects a redo action to have been set, as the call is made without a null check.
		redoAction_.setEnabled(true);
		redoAction_.putValue("ShortDescription", action.getDescription());
	}

	private IUndoable removeRedoableAction() {
		IUndoable redo = redoStack_.pop();
		redoAction_.setEnabled(canRedo());
		return redo;
	}

	private void fireFinishedUndoEvent(IUndoable undoable) {
		Iterator<IUndoManagerListener> it = listeners_.iterator();
		while (it.hasNext()) {
			it.next().finishedUndo(this, undoable);
		}
	}

	private void fireFinishedRedoEvent(IUndoable redoable) {
		Iterator<IUndoManagerListener> it = listeners_.iterator();
		while (it.hasNext()) {
			it.next().finishedRedo(this, redoable);
		}
	}

	private void fireAddedEditEvent(IUndoable undoable) {
		Iterator<IUndoManagerListener> it = listeners_.iterator();
		while (it.hasNext()) {
			it.next().addedEdit(this, undoable);
		}
	}

	@Override
	public void setUndoAction(ExtendedAction undoAction) {
		undoAction_ = undoAction;
	}

	@Override
	public void setRedoAction(ExtendedAction redoAction) {
		redoAction_ = redoAction;
	}

	@Override
	public boolean canUndo() {
		if (undoStack_.size() > 0)
			return true;
		return false;
	}

	@Override
	public boolean canRedo() {
		if (redoStack_.size() > 0)
			return true;
		return false;
	}

	@Override
	public void undo() {
		if (canUndo() == false)
			return;
		// The undone item goes to the redo stack so redo can replay it; listeners run only after
		// the stacks are updated.
		IUndoable undoAction = this.removeUndoableAction();
		undoAction.undo();
		this.addRedoableAction(undoAction);
		fireFinishedUndoEvent(undoAction);
	}

	@Override
	public void redo() {
		if (canRedo() == false)
			return;
		IUndoable redoAction = this.removeRedoableAction();
		redoAction.redo();
		this.addUndoableAction(redoAction);
		fireFinishedRedoEvent(redoAction);
	}

	@Override
	public void addEdit(IUndoable newUndoable) {
		/* attach to the last edit if it accepts it, otherwise push it on the undo stack */
		redoStack_.clear();
		if (redoAction_ != null)
			redoAction_.setEnabled(false);
		if (undoStack_.size() > 0) {
			IUndoable top = undoStack_.peek();
			// If the top is already a collection, this call has already pushed newUndoable into
			// it, so nothing else is needed.
			if (top.shouldAttach(newUndoable)) {
				if (top instanceof UndoableActionCollection == false) {
					UndoableActionCollection collection = new UndoableActionCollection(top);
					// This asks the original top a second time, and newUndoable is stored only if
					// it accepts again.
					collection.shouldAttach(newUndoable);
					// Replaces the plain top with the collection that wraps it, which also
					// refreshes the undo tooltip; this path needs the undo action to be set.
					this.removeUndoableAction();
					this.addUndoableAction(collection);
				}
				// Listeners receive the new edit itself, not the collection it joined.
				fireAddedEditEvent(newUndoable);
				return;
			}
		}
		this.addUndoableAction(newUndoable);
		fireAddedEditEvent(newUndoable);
	}

	@Override
	public void addUndoManagerListener(IUndoManagerListener listener) {
		// A null listener is ignored.
		if (listener != null)
			listeners_.add(listener);
	}

	@Override
	public void removeUndoManagerListener(IUndoManagerListener listener) {
		listeners_.remove(listener);
	}
}
