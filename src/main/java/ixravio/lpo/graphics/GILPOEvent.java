package ixravio.lpo.graphics;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

import ixravio.graph.graphics.GINode;
import ixravio.lpo.datastructure.LPOEvent;
import ixravio.lpo.datastructure.LPOEventProvider;

/**
 * Graphical event node of an LPO: a size by size square with the default node fill.
 */
public class GILPOEvent extends GINode {

	private static final long serialVersionUID = 1L;

	public GILPOEvent(GILPO giGraph, LPOEvent event, LPOEventProvider provider, Point point, double size) {
		// The shape sits at the origin and the point places it. Size 30 gives a 30 by 30 square.
		super(new Rectangle2D.Double(0, 0, size, size), event, giGraph, provider, point);
	}
}
