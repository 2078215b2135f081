/*
 * Shows an EPC XOR connector as a circle of the given diameter in a GIEpc graph, with the XOR sign
 * drawn inside it. GINode gets the circle as the node's outline, and paintContent draws the node
 * first and then the sign, sized by the outline's width.
 */
package ixravio.epc.graphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import ixravio.epc.datastructure.XOr;
import ixravio.epc.datastructure.XOrProvider;
import ixravio.graph.graphics.GINode;

public class GIXor extends GINode {
	
	private static final long serialVersionUID = 1L;

	public GIXor(final GIEpc giGraph, final Point position,
				   final XOr node, double size, final XOrProvider provider) {
		// The circle is the node's outline; XOrShape only draws the sign inside it.
		super(new Ellipse2D.Double(.0, .0, size, size), 
			  node, 
			  giGraph, 
			  provider, 
			  position);
	}
	
	@Override
	protected void paintContent(final Graphics2D graphics) {
		// The hints are restored after drawing, so the antialiasing turned on here does not carry
		// over to later drawing.
		RenderingHints renderingHintsBefore = graphics.getRenderingHints();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintContent(graphics);
		graphics.draw(new XOrShape(0, 0, getShape().getBounds2D().getWidth()));
		graphics.setRenderingHints(renderingHintsBefore);
	}

	public String toString() {
		return "Xor";
	}
	
}
