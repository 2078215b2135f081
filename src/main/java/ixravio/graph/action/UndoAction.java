package ixravio.graph.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.graph.editor.GraphEditor;

/**
 * This undoes the last action in the GraphEditor. 
 *
 */
public class UndoAction extends WindowAction {
	
	/**
	 * Registering with the undo manager lets it toggle this action; the enabled state is seeded
	 * from canUndo() at startup.
	 */
	public void initialize() {
		((GraphEditor)this.getWindow()).getUndoManager().setUndoAction(this);
		this.setEnabled(((GraphEditor)this.getWindow()).getUndoManager().canUndo());
	}
	
	/**
	 * This is invoked when the corresponding GUI-element is pressed.
	 * It undoes the last action in this GraphEditor.
	 * @param event the click event
	 */
	public void actionPerformed(ActionEvent event) {
		// super.actionPerformed runs before the undo itself.
		super.actionPerformed(event);
		((GraphEditor)this.getWindow()).getUndoManager().undo();
	}
}
