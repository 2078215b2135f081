/*
 * Graph node for an EPC event, drawn as a hexagon twice as wide as it is tall, so epsilon 30 gives
 * a hexagon of 60 by 30.
 */
package ixravio.epc.graphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import ixravio.epc.datastructure.Event;
import ixravio.epc.datastructure.EventProvider;
import ixravio.graph.graphics.GINode;

public class GIEvent extends GINode {
	
	private static final long serialVersionUID = 5166632518726648971L;

	public GIEvent(final GIEpc giGraph, final Event event, final EventProvider provider,
				   final Point position, final double epsilon) {
		
		super(new Hexagon(.0, .0, 2 * epsilon, epsilon), event, giGraph, provider, position);
	}
			
	@Override
	protected void paintContent(final Graphics2D graphics) {
		// ANTIALIAS for events (hexagons)
		RenderingHints renderingHintsBefore = graphics.getRenderingHints();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintContent(graphics);
		// Restoring the saved hints keeps antialiasing from carrying over into whatever this
		// Graphics2D paints next.
		graphics.setRenderingHints(renderingHintsBefore);
	}
	
	public String toString() {
		return "Event: '" + getName() + "'";
	}
}
