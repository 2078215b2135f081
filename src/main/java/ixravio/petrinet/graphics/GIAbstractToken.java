package ixravio.petrinet.graphics;

import java.awt.Graphics2D;
import java.awt.Shape;

import ixravio.graph.graphics.GIComponent;
import ixravio.petrinet.datastructure.AbstractToken;

/**
 * This class is an abstract graphical representation of some token. It is
 * similar to {@link AbstractToken} in the semantical model.
 */
public abstract class GIAbstractToken extends GIComponent {
	/**
	 * Version for java serialization.
	 */
	private static final long serialVersionUID = 3362373541689712504L;

	/**
	 * The {@link AbstractToken} which is represented by this {@link GIAbstractToken}.
	 */
	private AbstractToken token_;

	/**
	 * The {@link GIPlace} which holds this {@link GIAbstractToken}.
	 */
	private GIPlace giPlace_;

	/**
	 * Constructs a new {@link GIAbstractToken} where the corresponding
	 * {@link AbstractToken} is given by <code>token</code> and
	 * <code>giPlace</code> is the corresponding {@link GIPlace} which holds
	 * this {@link GIAbstractToken}.
	 * 
	 * @param token
	 *            the {@link AbstractToken} which corresponds to
	 *            <code>this</code> {@link GIAbstractToken} in terms of the
	 *            semantical model.
	 * @param giPlace
	 *            the {@link GIPlace} which holds <code>this</code>
	 *            {@link GIAbstractToken}.
	 */
	public GIAbstractToken(final AbstractToken token, final GIPlace giPlace) {
		// The token starts at the place's coordinates. Subclass fields such as GIToken's font are
		// not yet set while this constructor runs, and that includes the registration call below.
		super(null, null, giPlace.getX(), giPlace.getY());
		token_ = token;
		giPlace_ = giPlace;

		/*
		 * register this token in the GIPlace
		 */
		giPlace.addGIAbstractToken(this);
	}

	/**
	 * Returns the corresponding {@link AbstractToken} of the semantic model
	 * which is represented by <code>this</code> {@link GIAbstractToken}.
	 * 
	 * @return the corresponding {@link AbstractToken} of the semantic model.
	 */
	public AbstractToken getAssignedToken() {
		// This token is also the key under which the place stores this graphic.
		return token_;
	}

	/**
	 * Returns the {@link GIPlace} which does contain <code>this</code>
	 * {@link GIAbstractToken}.
	 * 
	 * @return the containing {@link GIPlace}.
	 */
	public GIPlace getGIPlace() {
		return giPlace_;
	}

	/**
	 * Paints <code>this</code> {@link GIAbstractToken} to the corresponding
	 * {@link GIPlace}, that is its host.
	 * 
	 * @param g
	 *            the {@link Graphics2D} object for painting.
	 * @param s
	 *            the {@link Shape} of the corresponding {@link GIPlace}.
	 */
	public abstract void paint(Graphics2D g, Shape s);
}
