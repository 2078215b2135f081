/*
 * A circle whose path iterator yields only an X, rebuilt from the current width and height on each
 * call.
 */
package ixravio.epc.graphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

public class XOrShape extends Ellipse2D.Double {
	private static final long serialVersionUID = 4558424067429679465L;
	
	private Path2D xorSign = new Path2D.Double();
	
	public XOrShape(final int x, final int y, final double size) {
		super(x, y, size, size);		
	}
	
	@Override
	public PathIterator getPathIterator(final AffineTransform at) {
		xorSign.reset();
		xorSign.moveTo(0.25 * width, 0.25 * height		);
		xorSign.lineTo(0.75 * width, 0.75 * height	);
		// The second moveTo starts a separate stroke, so the two diagonals stay unjoined. For size
		// 40 they run from (10,10) to (30,30) and from (30,10) to (10,30).
		xorSign.moveTo(0.75 * width, 0.25 * height	);
		xorSign.lineTo(0.25 * width, 0.75 * height	);
		return xorSign.getPathIterator(at);
	}
}
