/*
 * Contract for an undo/redo history. Edits are recorded with addEdit and then undone or redone in
 * turn. Optional actions show whether undo or redo is available, and listeners hear of each
 * change.
 */
package ixravio.base.action.undo;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.undo.event.IUndoManagerListener;

public interface IUndoManager {

	public void addEdit(IUndoable undoable);

	public void undo();

	public void redo();

	public boolean canUndo();

	public boolean canRedo();

	public void setUndoAction(ExtendedAction undoAction);

	public void setRedoAction(ExtendedAction redoAction);

	public void addUndoManagerListener(IUndoManagerListener listener);

	public void removeUndoManagerListener(IUndoManagerListener listener);
}
