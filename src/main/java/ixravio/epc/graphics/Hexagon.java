/*
 * Hexagon shape whose path is rebuilt in local coordinates from 0,0 each time its frame changes. A
 * separate top-left corner is subtracted from query points in contains and intersects. getX and
 * getY report that corner, while width, height and emptiness come from the outline's bounds.
 */
package ixravio.epc.graphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

class Hexagon extends RectangularShape {
	/**
	 * The outline is kept relative to 0,0, so the corner never enters its points.
	 */
	private Path2D outline = null;

	private Point2D topLeftCorner;

	public Hexagon(final double x, final double y, final double w, final double h) {
		topLeftCorner = new Point2D.Double();
		topLeftCorner.setLocation(x, y);
		outline = new Path2D.Double();
		updateOutline(h, w);
	}

	@Override
	public boolean contains(final double x, final double y) {
		// Shifting the query point by the corner maps it into the outline's local space.
		return outline.contains(x - topLeftCorner.getX(),
								y - topLeftCorner.getY());
	}

	@Override
	public boolean contains(final double x, final double y, final double w, final double h) {
		return outline.contains(x - topLeftCorner.getX(),
				y - topLeftCorner.getY(), w, h);
		
	}

	@Override
	public Rectangle2D getBounds2D() {
		return outline.getBounds2D();
	}
	
	private void updateOutline(final double height, final double width) {
		outline.reset();
		// The side points sit at half height, and the slanted edges cover the outer tenth of the
		// width. For width 100 and height 40 the vertices are (0,20), (10,0), (90,0), (100,20),
		// (90,40) and (10,40).
		outline.moveTo(0.0, 0.5 * height);
		outline.lineTo(0.1 * width, 0);
		outline.lineTo(0.9 * width, 0);
		outline.lineTo(1.0 * width, 0.5 * height);
		outline.lineTo(0.9 * width, 1.0 * height);
		outline.lineTo(0.1 * width, 1.0 * height);
		outline.closePath();
	}

	@Override
	public PathIterator getPathIterator(final AffineTransform at) {
		return outline.getPathIterator(at);
	}

	@Override
	public boolean intersects(final double x, final double y, final double w, final double h) {
		return getFrame().intersects(x - topLeftCorner.getX(),
									 y - topLeftCorner.getY(),
									 w,
									 h);
	}

	@Override
	public double getHeight() {
		return outline.getBounds2D().getHeight();
	}

	@Override
	public double getWidth() {
		return outline.getBounds2D().getWidth();
	}

	@Override
	public double getX() {
		return topLeftCorner.getX();
	}

	@Override
	public double getY() {
		return topLeftCorner.getY();
	}

	@Override
	public boolean isEmpty() {
		return outline.getBounds2D().isEmpty();
	}

	@Override
	public void setFrame(final double x, final double y, final double w, final double h) {
		topLeftCorner.setLocation(x,y);
		updateOutline(h,w);
	}	
}
