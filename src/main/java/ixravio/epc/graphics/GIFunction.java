/*
 * Graph node for an EPC function, shaped as a rounded rectangle.
 */
package ixravio.epc.graphics;

import java.awt.Point;
import java.awt.geom.RoundRectangle2D;

import ixravio.epc.datastructure.Function;
import ixravio.epc.datastructure.FunctionProvider;
import ixravio.graph.graphics.GINode;

public class GIFunction extends GINode {
	
	private static final long serialVersionUID = 8239168850493930562L;
	
	public GIFunction(final GIEpc graph, final Function function, final FunctionProvider provider,
					  final Point position, final double delta, final double epsilon, final double gamma)
	{
		// delta sets the width, epsilon the height and gamma both corner arcs, so 100, 40, 10
		// gives a 100 by 40 box with 10-unit arcs.
		super(new RoundRectangle2D.Double(.0, .0, delta, epsilon, gamma, gamma), function, graph, provider, position);
	}
	
	public String toString() {
		return "Function: '" + getName() + "'";
	}
}
