package ixravio.petrinet.editor.action;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import ixravio.graph.ProviderManager;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GINode;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.datastructure.AbstractToken;
import ixravio.petrinet.datastructure.Place;
import ixravio.petrinet.datastructure.TokenProvider;
import ixravio.petrinet.graphics.GIPlace;
import ixravio.petrinet.resources.PetriNetResourceConstants;

/**
 * Action for adding and removing tokens to/from places.
 * 
 */
public class AddTokenAction extends Action {
	/**
	 * The associated {@link TokenProvider}.
	 */
	private TokenProvider tokenProvider_;

	/**
	 * The token before performing the action.
	 */
	private AbstractToken tokenBefore_;

	/**
	 * The token after performing the action.
	 */
	private AbstractToken tokenAfter_;

	/**
	 * The token multiplicity before performing the action.
	 */
	private int multiplicityBefore_;

	/**
	 * The token multiplicity after performing the action.
	 */
	private int multiplicityAfter_;

	/**
	 * The {@link ActionEvent} is specifically handled for this type of
	 * {@link Action}.
	 * 
	 * @param e
	 *            The triggering {@link ActionEvent}
	 * @see Action#actionPerformed(ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The provider is looked up for this graph's id and this action's id key each time the
		// action is triggered. perform() and canPerform() dereference it, so this lookup must run
		// before them.
		tokenProvider_ = (TokenProvider) ProviderManager.getInstance(
				getGraphEditor().getDirectedGraph().getId()).getProvider(
				getIdKey());

		super.actionPerformed(e);
	}

	/**
	 * Adds a token if left mouse button is pressed. Removes a token if right
	 * mouse button is pressed. You scroll up to add tokens, and down to remove
	 * them.
	 * 
	 * @see ixravio.graph.editor.action.Action#perform(ixravio.graph.graphics.GIComponent,
	 *      java.awt.event.MouseEvent)
	 */
	public Action perform(final GIComponent giComponent, final MouseEvent e) {

		// A right click on a component that cannot take the token returns null. Any other refused
		// input returns this action unchanged.
		if (isMouseRightClicked(e) && !canPerform(giComponent, e)) {
			return null;
		} else {
			if (!canPerform(giComponent, e)) {
				return this;
			}
		}

		// Wheel direction decides the change. A negative count adds through the provider. A
		// positive count removes that many tokens.
		final int clicks = getMouseWheels(e);

		/*
		 * The cast is safe since canPerform restricts that it only works on
		 * places.
		 */
		final GINode giNode = (GINode) giComponent;

		/*
		 * Save everything for undo
		 */
		tokenBefore_ = ((Place) giNode.getGraphElement()).getToken();
		// multiplicityBefore_ is only refreshed when a token exists. undo() reads it only when
		// tokenBefore_ is non-null.
		if (tokenBefore_ != null) {
			multiplicityBefore_ = tokenBefore_.getMultiplicity();
		}

		if (isMouseLeftClicked(e)) {
			tokenAfter_ = tokenProvider_.createToken((Place) giNode
					.getGraphElement());
		} else {
			if (isMouseRightClicked(e)) {
				if (tokenBefore_ == null) {
					return this;
				}

				if (tokenBefore_.decrement()) {
					tokenAfter_ = ((Place) giNode.getGraphElement())
							.getToken();
				}
			} else if (clicks < 0) {
				tokenAfter_ = tokenProvider_.createToken((Place) giNode
						.getGraphElement());
			} else if (clicks > 0) {
				/*
				 * If no tokens the mouse wheel does nothing
				 */
				if (tokenBefore_ == null) {
					return this;
				}

				// Removing at least as many as present drops the token from the place. With
				// multiplicity 3, five clicks remove it and leave tokenAfter_ null, while two
				// clicks decrement it to 1.
				if (clicks >= tokenBefore_.getMultiplicity()) {
					((Place) giNode.getGraphElement())
							.removeToken(tokenBefore_);
					tokenAfter_ = null;
				} else if (tokenBefore_.decrement(clicks)) {
					tokenAfter_ = ((Place) giNode.getGraphElement())
							.getToken();
				}
			}
		}

		// multiplicityAfter_ is read by redo() only when both tokens exist.
		if (tokenAfter_ != null) {
			multiplicityAfter_ = tokenAfter_.getMultiplicity();
		}

		return this;
	}

	/**
	 * Test if add token is enabled.
	 * 
	 * @param giComponent
	 *            The {@link GIComponent} where mouse event occurred.
	 * @param e
	 *            The {@link MouseEvent} triggering this event.
	 * @return Returns true if a token of the same class as
	 *         <code>tokenProvider_</code> can be added.
	 * @see ixravio.graph.editor.action.Action#canPerform(ixravio.graph.graphics.GIComponent,
	 *      java.awt.event.MouseEvent)
	 */
	public boolean canPerform(final GIComponent giComponent, final MouseEvent e) {
		// Each call also sets the hover colour, so perform() highlights the component as a side
		// effect.
		if (!(giComponent instanceof GIPlace)) {
			return false;
		}

		final GIPlace giPlace = (GIPlace) giComponent;
		// The place decides by the provider's token class whether it accepts the token.
		if (((Place) giPlace.getGraphElement()).canAddToken(tokenProvider_
				.getObjectClass())) {
			hoverComponent(giComponent,
					PetriNetResourceConstants.COLOR_CANPERFORM_ACTION);
			return true;
		} else {

			hoverComponent(giComponent,
					PetriNetResourceConstants.COLOR_CANNOTPERFORM_ACTION);
			return false;
		}
	}

	/**
	 * Returns the cursor for this action.
	 * 
	 * @see ixravio.graph.editor.action.Action#getCursor()
	 */
	@Override
	public Cursor getCursor() {
		return PetriNetExtension.getInstance().getResourceLoader().getCursor(
				"cursor/defaultToken");
	}

	/**
	 * Returns the presentation name of this action.
	 * 
	 * @see ixravio.graph.editor.action.Action#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "add/remove token";
	}

	/**
	 * Redo is always possible.
	 * 
	 * @see ixravio.graph.editor.action.Action#canRedo()
	 */
	@Override
	public boolean canRedo() {
		return true;
	}

	/**
	 * Undo is always possible.
	 * 
	 * @see ixravio.graph.editor.action.Action#canUndo()
	 */
	@Override
	public boolean canUndo() {
		return true;
	}

	/**
	 * Redo performs the opposite of <code>undo()</code>.
	 * 
	 * @see ixravio.graph.editor.action.Action#redo()
	 */
	@Override
	public void redo() throws CannotRedoException {
		if (canRedo()) {
			// A null tokenAfter_ means the token was removed, a null tokenBefore_ means it was
			// newly added, and otherwise only its multiplicity changed.
			if (tokenAfter_ == null) {
				tokenBefore_.getHousingPlace()
						.removeToken(tokenBefore_);
			} else {
				if (tokenBefore_ == null) {
					tokenAfter_.getHousingPlace()
							.addToken(tokenAfter_);
				} else {
					tokenAfter_.setMultiplicity(multiplicityAfter_);
				}
			}
		}
	}

	/**
	 * Undo performs the opposite of <code>perform()</code>.
	 * 
	 * @see ixravio.graph.editor.action.Action#undo()
	 */
	@Override
	public void undo() throws CannotUndoException {
		if (canUndo()) {
			// This mirrors redo(): a removed token is added back, a new token is removed, and
			// otherwise the earlier multiplicity is restored.
			if (tokenAfter_ == null) {
				tokenBefore_.getHousingPlace()
						.addToken(tokenBefore_);
			} else {
				if (tokenBefore_ == null) {
					tokenAfter_.getHousingPlace()
							.removeToken(tokenAfter_);
				} else {
					tokenAfter_.setMultiplicity(multiplicityBefore_);
				}
			}
		}
	}
}
