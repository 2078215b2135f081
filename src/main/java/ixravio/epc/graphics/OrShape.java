/*
 * A circle whose path iterator yields only a downward-pointing V, rebuilt from the current width
 * and height on each call.
 */
package ixravio.epc.graphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

public class OrShape extends Ellipse2D.Double {
	private static final long serialVersionUID = 4478291874105957109L;
	
	private Path2D orSign = new Path2D.Double();
	
	public OrShape(final int x, final int y, final double size) {
		super(x, y, size, size);		
	}
	
	@Override
	public PathIterator getPathIterator(final AffineTransform at) {
		orSign.reset();
		// For size 40 the points are (10,10), (20,30) and (30,10), measured from 0,0.
		orSign.moveTo(0.25 * width, 0.25 * height		);
		orSign.lineTo(0.50 * width, 0.75 * height	);
		orSign.lineTo(0.75 * width, 0.25 * height	);
		return orSign.getPathIterator(at);
	}
}
