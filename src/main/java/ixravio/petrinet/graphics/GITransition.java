package ixravio.petrinet.graphics;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

import ixravio.graph.graphics.GINode;
import ixravio.petrinet.datastructure.Transition;
import ixravio.petrinet.datastructure.TransitionProvider;

/**
 * This class represents a simple transition of a {@link GIPetriNet} and is
 * based on class {@link GINode}.
 * 
 */
public class GITransition extends GINode {
	/**
	 * Constructs a new {@link GITransition} with a square shape of the given
	 * size.
	 * 
	 * @param gipetriNet
	 *            the graph which will host this <code>transition</code>.
	 * @param transition
	 *            the {@link Transition} containing the semantic data
	 * @param transitionProvider
	 *            the associated {@link TransitionProvider}
	 * @param center
	 *            the coordinates of the transition given in the
	 *            {@link Point} object.
	 * @param size
	 *            the width and height of the transition.
	 */
	public GITransition(final GIPetriNet gipetriNet,
			final Transition transition,
			final TransitionProvider transitionProvider, final Point center,
			final double size) {
		// The square is built at the origin with side length size, and the center point is passed
		// separately.
		super(
				new Rectangle2D.Double(0, 0, size, size),
				transition, gipetriNet, transitionProvider, center);
	}

	/**
	 * Returns a representation of this <code>GITransition</code>.
	 * 
	 * @return a representation of this <code>GITransition</code>.
	 */
	@Override
	public String toString() {
		// A transition named "t1" yields: Transition: 't1'
		return new StringBuilder("Transition: '").append(getName()).append("'")
				.toString();
	}
}
