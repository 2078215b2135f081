package ixravio.graph.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.graph.editor.GraphEditor;

/**
 * This redoes the last undone action in the GraphEditor. 
 *
 */
public class RedoAction extends WindowAction {
	
	/**
	 * Registering with the undo manager lets it toggle this action; the enabled state is seeded
	 * from canRedo() at startup.
	 */
	public void initialize() {
		((GraphEditor)this.getWindow()).getUndoManager().setRedoAction(this);
		this.setEnabled(((GraphEditor)this.getWindow()).getUndoManager().canRedo());
	}
	
	/**
	 * This is invoked when the corresponding GUI-element is pressed.
	 * It redoes the last undone action in this GraphEditor.
	 * @param event the click event
	 */
	public void actionPerformed(ActionEvent event) {
		// super.actionPerformed runs before the redo itself.
		super.actionPerformed(event);
		((GraphEditor)this.getWindow()).getUndoManager().redo();
	}
}
