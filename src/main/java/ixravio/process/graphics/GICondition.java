/*
 * Draws a condition as a light gray circle whose diameter is size, placed at point, and paints its
 * content with antialiasing switched on.
 */
package ixravio.process.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import ixravio.graph.graphics.GINode;
import ixravio.process.datastructure.Condition;
import ixravio.process.datastructure.ConditionProvider;

public class GICondition extends GINode {
	
	public GICondition(GIProcess giGraph, Condition condition, ConditionProvider provider, Point point, double size){
		super( new Ellipse2D.Double(0, 0, size, size), condition, giGraph,provider, point);	
		this.setBackground(Color.lightGray);
	}
	
	@Override
	protected void paintContent(Graphics2D g) {
		// The previous hints are restored afterwards so antialiasing does not carry over to later
		// drawing with the same Graphics2D.
		RenderingHints oldHints = g.getRenderingHints();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintContent(g);
		g.setRenderingHints(oldHints);
	}
}
