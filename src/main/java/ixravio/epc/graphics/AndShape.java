/*
 * A circle whose path iterator yields only an upward-pointing chevron, rebuilt from the current
 * width and height on each call.
 */
package ixravio.epc.graphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

public class AndShape extends Ellipse2D.Double {
	private static final long serialVersionUID = -3367824229023271493L;
	
	private Path2D andSign = new Path2D.Double();
	
	public AndShape(final int x, final int y, final double size) {
		super(x, y, size, size);		
	}
	
	@Override
	public PathIterator getPathIterator(final AffineTransform at) {
		andSign.reset();
		// For size 40 the points are (10,30), (20,10) and (30,30), measured from 0,0 rather than
		// from x and y.
		andSign.moveTo(0.25 * width, 0.75 * height		);
		andSign.lineTo(0.50 * width, 0.25 * height	);
		andSign.lineTo(0.75 * width, 0.75 * height	);
		return andSign.getPathIterator(at);
	}
}
