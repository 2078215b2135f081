package ixravio.petrinet.editor.action;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.datastructure.Transition;
import ixravio.petrinet.graphics.GITransition;
import ixravio.util.resources.ResourceConstants;

/**
 * Provides the possibilities to fire enabled transitions.
 * 
 */
public class FireTransitionAction extends Action {
	/**
	 * Fires an enabled transition.
	 * 
	 * @see ixravio.graph.editor.action.Action#perform(ixravio.graph.graphics.GIComponent,
	 *      java.awt.event.MouseEvent)
	 */
	public Action perform(final GIComponent giComponent, final MouseEvent e) {
		// A right click returns null before any check, so it never fires a transition.
		if (isMouseRightClicked(e)) {
			return null;
		}

		if (!canPerform(giComponent, e)) {
			return this;
		}

		// The cast holds because canPerform() returns true only for a GITransition.
		if (isMouseLeftClicked(e)) {
			final GITransition giTransition = (GITransition) giComponent;
			((Transition) giTransition.getGraphElement()).fire();

			// Firing can change whether the transition is still enabled, so canPerform() runs
			// again to refresh the hover colour.
			getGraphEditor().repaint();

			canPerform(giComponent, e);
		}
		return this;
	}

	/**
	 * Only enabled transitions can be fired.
	 * 
	 * @see ixravio.graph.editor.action.Action#canPerform(ixravio.graph.graphics.GIComponent,
	 *      java.awt.event.MouseEvent)
	 */
	public boolean canPerform(final GIComponent giComponent, final MouseEvent e) {
		// Non-transitions and transitions that cannot fire both get the cannot-perform colour and
		// false.
		if (giComponent instanceof GITransition) {
			final GITransition giTransition = (GITransition) giComponent;
			if (((Transition) giTransition.getGraphElement()).canFire()) {
				hoverComponent(giComponent,
						ResourceConstants.COLOR_CANPERFORM_ACTION);
				return true;
			}

			hoverComponent(giComponent,
						ResourceConstants.COLOR_CANNOTPERFORM_ACTION);
		} else {
			hoverComponent(giComponent,
					ResourceConstants.COLOR_CANNOTPERFORM_ACTION);
		}
		return false;

	}

	/**
	 * Returns the cursor for this action.
	 * 
	 * @see ixravio.graph.editor.action.Action#getCursor()
	 */
	@Override
	public Cursor getCursor() {
		return PetriNetExtension.getInstance().getResourceLoader()
				.getCursor("cursor/fireTransition");
	}

	/**
	 * Returns a presentation name for this action.
	 * 
	 * @see ixravio.graph.editor.action.Action#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "fire transition";
	}

	/**
	 * May fired transitions be redone?
	 * <p>
	 * <b>Note:</b> This returns always the wrong value.
	 * </p>
	 * 
	 * @see ixravio.graph.editor.action.Action#canRedo()
	 */
	@Override
	public boolean canRedo() {
		return true;
	}

	/**
	 * May fired transitions be undone?
	 * <p>
	 * <b>Note:</b> This returns always the wrong value.
	 * </p>
	 * 
	 * @see ixravio.graph.editor.action.Action#canUndo()
	 */
	@Override
	public boolean canUndo() {
		return true;
	}

	/**
	 * Not implemented yet.
	 * 
	 * @see ixravio.graph.editor.action.Action#redo()
	 */
	@Override
	public void redo() throws CannotRedoException {
		canRedo();
	}

	/**
	 * Not implemented yet.
	 * 
	 * @see ixravio.graph.editor.action.Action#undo()
	 */
	@Override
	public void undo() throws CannotUndoException {
		canUndo();
	}
}
