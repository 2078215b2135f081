/*
 * Graph node for an EPC final node, shaped as a circle of the given diameter at its own origin;
 * painting is left entirely to GINode.
 */
package ixravio.epc.graphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Ellipse2D;

import ixravio.epc.datastructure.Final;
import ixravio.epc.datastructure.FinalProvider;
import ixravio.graph.graphics.GINode;

public class GIFinal extends GINode {
	
	private static final long serialVersionUID = 1522676410913732043L;

	public GIFinal(final GIEpc giGraph, final Point position,
				   final Final finalNode, double size, final FinalProvider finalProvider) {
		super(new Ellipse2D.Double(.0, .0, size, size), 
			  finalNode, 
			  giGraph, 
			  finalProvider, 
			  position);
	}
	
	@Override
	protected void paintContent(final Graphics2D graphics) {
		// This override only delegates, so the node is drawn exactly as GINode draws it.
		super.paintContent(graphics);
	}

	public String toString() {
		return "Final";
	}
	
}
