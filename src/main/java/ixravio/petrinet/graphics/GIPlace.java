package ixravio.petrinet.graphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.HashMap;

import ixravio.graph.datastructure.event.GraphElementChangeEvent;
import ixravio.graph.datastructure.event.GraphElementChangedListener;
import ixravio.graph.graphics.GINode;
import ixravio.petrinet.datastructure.AbstractToken;
import ixravio.petrinet.datastructure.Place;
import ixravio.petrinet.datastructure.PlaceProvider;

/**
 * This class represents a simple place of a {@link GIPetriNet} and is based on
 * class {@link GINode}.
 * 
 */
public class GIPlace extends GINode implements GraphElementChangedListener {
	/**
	 * The graphical tokens currently located on this place, keyed by their
	 * assigned token.
	 */
	private HashMap giAbstractTokens_ = new HashMap();

	/**
	 * Constructs a new {@link GIPlace} with a circular shape of the given
	 * size.
	 * 
	 * @param gipetriNet
	 *            The {@link GIPetriNet} graph containing this node.
	 * @param place
	 *            The {@link Place} containing the semantic data
	 * @param placePprovider
	 *            The {@link PlaceProvider} creating this object
	 * @param center
	 *            The {@link Point} of the newly created {@link GIPlace}.
	 * @param size
	 *            The size of the newly created {@link GIPlace}.
	 */
	public GIPlace(final GIPetriNet gipetriNet, final Place place,
			final PlaceProvider placePprovider, final Point center,
			final double size) {
		super(new Ellipse2D.Double(0, 0, size, size), place, gipetriNet,
				placePprovider, center);
	}
	
	/**
	 * Removes all tokens out of the place, by removing them from the list.
	 */
	public void removeAllGITokens() {
		// Only the graphical tokens are dropped; the tokens in the semantic model are not touched.
		giAbstractTokens_.clear();
	}

	/**
	 * Adds a <code>GIAbstractToken</code>.
	 * 
	 * @param giToken
	 *            the <code>GIAbstractToken</code> which is added
	 */
	public void addGIAbstractToken(final GIAbstractToken giToken) {
		// The map is keyed by the assigned token, so each token has at most one graphic. Adding
		// another graphic for the same token replaces the first.
		giAbstractTokens_.put(giToken.getAssignedToken(), giToken);
	}

	/**
	 * Removes a <code>GIAbstractToken</code>.
	 * 
	 * @param giToken
	 *            the <code>GIAbstractToken</code> which is removed
	 */
	public void removeGIAbstractToken(final GIAbstractToken giToken) {
		// Removal goes by assigned token, so whatever graphic is stored for that token is dropped.
		giAbstractTokens_.remove(giToken.getAssignedToken());
	}

	/**
	 * Paints the {@link GIPlace} including its contained {@link GIAbstractToken}.
	 * 
	 * @param g2
	 *            The {@link Graphics2D} object on which the {@link GIPlace} will be painted.
	 */
	@Override
	protected void paintContent(Graphics2D g2) {
		// The hints are restored at the end so antialiasing does not leak into later painting on
		// the same Graphics2D.
		final RenderingHints oldRenderingHints = g2.getRenderingHints();

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintContent(g2);
		
		/*
		 * Paint the token, clipped to the place's shape
		 */
		if(giAbstractTokens_.size() == 1) {
			// A token is drawn only when exactly one graphical token exists. With zero or several,
			// none is painted.
			final GIAbstractToken giToken = (GIAbstractToken) giAbstractTokens_.values().iterator().next();
			// The clip is saved and restored so that only the token drawing is limited to the
			// place's shape.
			final Shape oldClip = g2.getClip();
			g2.setClip(getShape());
			giToken.paint(g2, getShape());
			g2.setClip(oldClip);
		}

		g2.setRenderingHints(oldRenderingHints);
	}

	/**
	 * Overrides the method from {@link GraphElementChangedListener} interface.
	 * 
	 * @param event
	 *            The triggered {@link GraphElementChangeEvent}
	 * @see ixravio.graph.datastructure.event.GraphElementChangedListener#elementChanged(ixravio.graph.datastructure.event.GraphElementChangeEvent)
	 */
	public void elementChanged(GraphElementChangeEvent event) {
		// Events other than token changes are ignored and cause no repaint.
		if (event instanceof AbstractToken.TokenChangeEvent) {
			final AbstractToken.TokenChangeEvent tokenEvent = (AbstractToken.TokenChangeEvent) event;

			/*
			 * If there is a token added, create a new graphical token for it
			 * unless one already exists
			 */
			if (tokenEvent.getType() == AbstractToken.TokenChangeEvent.TYPE_ADD) {
				// No put is needed here, because a GIAbstractToken registers itself with this
				// place from its constructor. The check keeps a token from getting a second
				// graphic.
				if(giAbstractTokens_.get(tokenEvent.getToken()) == null) {
					tokenEvent.getToken().getProvider().createGIToken(tokenEvent.getToken(), this);
				}
			} else if (tokenEvent.getType() == AbstractToken.TokenChangeEvent.TYPE_REMOVE) {
				// Only a removal down to multiplicity 0 drops the graphic. A partial removal keeps
				// it, and the repaint shows the new count.
				if (tokenEvent.getGivenMultiplicity() == 0) {
					/*
					 * If all tokens are removed, don't paint the token
					 */
					giAbstractTokens_.remove(tokenEvent.getToken());
				}
			}
			
			/*
			 * Update the place visualization.
			 */
			GIPlace.this.repaint();
		}
	}
	
	/**
	 * Returns a representation of this <code>GIPlace</code>.
	 * 
	 * @return A {@link String} representing this object.
	 */
	@Override
	public String toString() {
		// A place named "p1" yields: Place: 'p1'
		return new StringBuilder("Place: '").append(getName()).append("'")
				.toString();
	}

}
