package ixravio.flowNetworks.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;

import ixravio.flowNetworks.datastructure.FNEdge;
import ixravio.flowNetworks.datastructure.FNEdgeProvider;
import ixravio.flowNetworks.datastructure.FlowNetwork;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIWeightedEdge;
import ixravio.util.resources.ResourceConstants;

/**
 * An edge of a {@link GIFlowNetwork}. Once a flow has been computed, it shows "flow/capacity" in
 * the middle of its first line segment.
 */
public class GIFNEdge extends GIWeightedEdge {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the graphical edge for an existing edge.
	 */
	public GIFNEdge(GIFlowNetwork giGraph, FNEdge edge, FNEdgeProvider provider) {
		super(giGraph, edge, provider);
	}

	/**
	 * Creates a graphical edge that starts at the given node and is still being drawn.
	 */
	public GIFNEdge(GIFlowNetwork giGraph, Node<FlowNetwork> from, FNEdgeProvider provider) {
		super(giGraph, from, provider);
	}

	@Override
	protected void paintContent(Graphics2D g) {
		super.paintContent(g);
		// The label is drawn only after a flow has been computed, i.e. flow 0 or above; -1 means
		// none.
		if (isVisible() && getGraphElement() != null && ((FNEdge) getGraphElement()).getFlow() >= 0) {
			FNEdge edge = (FNEdge) getGraphElement();
			PointIterator iterator = getPointIterator();
			// The label sits on the first segment, from the start point to the first drag point
			// or, without drag points, the end point.
			Point start = iterator.next();
			Point end = iterator.next();
			Color oldColor = g.getColor();
			Font oldFont = g.getFont();
			g.setColor(ResourceConstants.COLOR_COMPONENT_MOUSEOVER);
			g.setFont(ResourceConstants.FONT_DEFAULT_LABEL);
			// The text is placed 4 pixels right of and above the segment middle, e.g. start (0,0)
			// and end (100,40) give (54,16).
			g.drawString(edge.getFlow() + "/" + edge.getWeight(), (start.x + end.x) / 2 + 4, (start.y + end.y) / 2 - 4);
			// Colour and font are restored so later painting on the same Graphics is unaffected.
			g.setColor(oldColor);
			g.setFont(oldFont);
		}
	}
}
