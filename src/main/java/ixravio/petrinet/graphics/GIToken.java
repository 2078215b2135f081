package ixravio.petrinet.graphics;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import ixravio.petrinet.datastructure.Token;
import ixravio.util.resources.ResourceConstants;

/**
 * This class is the graphical representation of a normal {@link Token} in a
 * simple Petri net.
 * 
 */
public class GIToken extends GIAbstractToken {
	/**
	 * Size, in points, of a Token.
	 */
	private final static int POINT_SIZE = 4;

	/**
	 * Helper for fast computing of the half token size.
	 */
	private final static int HALF_POINT_SIZE = POINT_SIZE / 2;

	/**
	 * Token layout constant, lets code be more readable.
	 */
	private final static int POINT_ONE = 1;

	/**
	 * Token layout constant, lets code be more readable.
	 */
	private final static int POINT_TWO = 2;

	/**
	 * Token layout constant, lets code be more readable.
	 */
	private final static int POINT_FOUR = 4;

	/**
	 * Token layout constant, lets code be more readable.
	 */
	private final static int POINT_SIX = 6;

	/**
	 * This font is used only for multiplicities that are drawn as digits.
	 */
	private Font font_ = ResourceConstants.FONT_DEFAULT_LABEL;

	/**
	 * Constructor for a normal GIToken
	 * 
	 * @param token
	 *            the {@link Token} which corresponds to
	 *            <code>this</code> {@link GIToken} in terms of the
	 *            semantical model.
	 * @param giPlace
	 *            the {@link GIPlace} which holds <code>this</code>
	 *            {@link GIAbstractToken}.
	 */
	public GIToken(Token token, GIPlace giPlace) {
		super(token, giPlace);
	}

	/**
	 * Paints a token to the given position.
	 * 
	 * @param g
	 *            The {@link Graphics2D} object on which the event will be
	 *            painted.
	 * @param s
	 *            The {@link GINode}'s {@link Shape} object.
	 * @param pos
	 *            The position this token gets painted to.
	 */
	private void paintTokenPoint(final Graphics2D g, final Shape s, int pos) {
		Rectangle rect = s.getBounds();

		/*
		 * Effectively paint the token
		 */
		switch (pos) {
		// Each dot is a POINT_SIZE square offset by HALF_POINT_SIZE (2), so it centres on the
		// given point.
		case POINT_ONE:
			g.fillOval((int) (rect.getCenterX() - HALF_POINT_SIZE),
					(int) (rect.getCenterY() - HALF_POINT_SIZE), POINT_SIZE,
					POINT_SIZE);
			break;

		/*
		 * Falls through intentionally: layout six adds two points to layout
		 * four, which adds two points to layout two.
		 */
		case POINT_SIX:
			// Every dot lies 6 px left or right of centre, since an 8 px offset plus a 4 px dot
			// ends where a +4 offset starts. Layout six adds the middle-left and middle-right
			// dots.
			g.fillOval((int) (rect.getCenterX() - 2 * POINT_SIZE),
					(int) (rect.getCenterY() - HALF_POINT_SIZE), POINT_SIZE,
					POINT_SIZE);
			g.fillOval((int) (rect.getCenterX() + POINT_FOUR),
					(int) (rect.getCenterY() - HALF_POINT_SIZE), POINT_SIZE,
					POINT_SIZE);

		// Layout four adds the top-right and bottom-left corners.
		case POINT_FOUR:
			g.fillOval((int) (rect.getCenterX() + POINT_FOUR),
					(int) (rect.getCenterY() - 2 * POINT_SIZE), POINT_SIZE,
					POINT_SIZE);
			g.fillOval((int) (rect.getCenterX() - 2 * POINT_SIZE),
					(int) (rect.getCenterY() + POINT_FOUR), POINT_SIZE,
					POINT_SIZE);

		// Layout two draws the top-left and bottom-right corners.
		case POINT_TWO:
			g.fillOval((int) (rect.getCenterX() - 2 * POINT_SIZE),
					(int) (rect.getCenterY() - 2 * POINT_SIZE), POINT_SIZE,
					POINT_SIZE);
			g.fillOval((int) (rect.getCenterX() + POINT_FOUR),
					(int) (rect.getCenterY() + POINT_FOUR), POINT_SIZE,
					POINT_SIZE);
			break;
		}
	}

	/**
	 * Overrides the method from {@link GIAbstractToken}.
	 * 
	 * @param g
	 *            The {@link Graphics2D} object on which the event will be
	 *            painted.
	 * @param s
	 *            The {@link GINode}'s {@link Shape} object.
	 */

	@Override
	public void paint(Graphics2D g, Shape s) {
		Rectangle2D rect = s.getBounds2D();
		RenderingHints old = g.getRenderingHints();

		g.setColor(getGIPlace().getForeground());

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Counts 1 to 7 are drawn as dots, and odd counts add a centre dot. For example, 5 is the
		// centre dot plus the four corners. A count of 0 draws nothing, and any other value is
		// drawn as digits.
		switch (getAssignedToken().getMultiplicity()) {
		case 0:
			break;
		case 1:
			paintTokenPoint(g, s, POINT_ONE);
			break;
		case 2:
			paintTokenPoint(g, s, POINT_TWO);
			break;
		case 3:
			paintTokenPoint(g, s, POINT_ONE);
			paintTokenPoint(g, s, POINT_TWO);
			break;
		case 4:
			paintTokenPoint(g, s, POINT_FOUR);
			break;
		case 5:
			paintTokenPoint(g, s, POINT_ONE);
			paintTokenPoint(g, s, POINT_FOUR);
			break;
		case 6:
			paintTokenPoint(g, s, POINT_SIX);
			break;
		case 7:
			paintTokenPoint(g, s, POINT_ONE);
			paintTokenPoint(g, s, POINT_SIX);
			break;
		default:
			// Subtracting the text's bounds centre from the place's centre puts the centre of the
			// digits on the centre of the place.
			TextLayout textLayout = new TextLayout(new StringBuilder(
					String.valueOf(getAssignedToken().getMultiplicity()))
					.toString(), font_, g.getFontRenderContext());
			Rectangle2D textBounds = textLayout.getBounds();
			textLayout
					.draw(
							g,
							(float) (rect.getCenterX() - textBounds
									.getCenterX()),
							(float) (rect.getCenterY() - textBounds
									.getCenterY()));
		}

		g.setRenderingHints(old);
	}

	/**
	 * A token graphic never reports an intersection.
	 */
	public boolean intersectsContent(int x, int y, int width, int height) {
		return false;
	}

	public boolean intersectsContent(int x, int y, int tolerance) {
		return false;
	}

	/**
	 * Left empty because drawing happens in paint(Graphics2D, Shape), which GIPlace calls with its
	 * own shape and clip.
	 */
	protected void paintContent(Graphics2D g2) {

	}

	protected Dimension getUnrotatedDimension() {
		return null;
	}
}
