package ixravio.flowNetworks.graphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import ixravio.flowNetworks.datastructure.FNNode;
import ixravio.flowNetworks.datastructure.FNNodeProvider;
import ixravio.graph.graphics.GINode;

/**
 * A node of a {@link GIFlowNetwork}, drawn as a circle.
 */
public class GIFNNode extends GINode {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new {@link GIFNNode} with a circular shape of the given size.
	 */
	public GIFNNode(final GIFlowNetwork giFlowNetwork, final FNNode node,
			final FNNodeProvider provider, final Point center, final double size) {
		// Width and height are both size, so the shape is a circle, e.g. 32 by 32 with NODE_SIZE.
		super(new Ellipse2D.Double(0, 0, size, size), node, giFlowNetwork, provider, center);
	}

	@Override
	protected void paintContent(Graphics2D g2) {
		// The old hints are restored after painting, so antialiasing does not carry over to later
		// painting on g2.
		final RenderingHints oldRenderingHints = g2.getRenderingHints();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintContent(g2);
		g2.setRenderingHints(oldRenderingHints);
	}

	@Override
	public String toString() {
		return "Node: '" + getName() + "'";
	}
}
