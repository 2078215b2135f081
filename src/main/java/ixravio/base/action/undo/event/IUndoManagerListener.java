/*
 * Callbacks an undo manager sends after an undo, a redo or a recorded edit, passing itself and the
 * item concerned.
 */
package ixravio.base.action.undo.event;

import ixravio.base.action.undo.IUndoManager;
import ixravio.base.action.undo.IUndoable;

public interface IUndoManagerListener {

	public void finishedUndo(IUndoManager manager, IUndoable undoable);

	public void finishedRedo(IUndoManager manager, IUndoable redoable);

	public void addedEdit(IUndoManager manager, IUndoable action);
}
