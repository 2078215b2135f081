/*
 * One reversible change that can describe itself and take in later changes.
 */
package ixravio.base.action.undo;

public interface IUndoable {

	public void undo();

	public void redo();

	public boolean shouldAttach(IUndoable newUndoable);

	public String getDescription();
}
