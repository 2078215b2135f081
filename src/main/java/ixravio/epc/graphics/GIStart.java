/*
 * Graph node for an EPC start node: a circle of the given diameter whose painting adds a filled
 * inner circle.
 */
package ixravio.epc.graphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import ixravio.epc.datastructure.Start;
import ixravio.epc.datastructure.StartProvider;
import ixravio.graph.graphics.GINode;

public class GIStart extends GINode {
	
	private static final long serialVersionUID = 1522676410913732043L;

	public GIStart(final GIEpc giGraph, final Point position,
				   final Start startNode, double size, final StartProvider startProvider) {
		super(new Ellipse2D.Double(.0, .0, size, size), 
			  startNode, 
			  giGraph, 
			  startProvider, 
			  position);
	}
	
	@Override
	protected void paintContent(final Graphics2D graphics) {
		super.paintContent(graphics);
		//paint start-node with an inner solid circle of half the size
		Shape shape = super.getShape();
		int x = shape.getBounds().x;
		int y = shape.getBounds().y;
		int width = shape.getBounds().width;
		int height = shape.getBounds().height;
		// Integer division places a half-size oval a quarter in from each edge. Bounds 0,0,20,20
		// give fillOval(5,5,10,10), and a width of 21 gives an offset of 5 and a width of 10.
		x += width / 4;
		width = width / 2; 
		y += height / 4;
		height = height / 2;
		graphics.fillOval(x, y, width, height);
	}

	public String toString() {
		return "Start";
	}
	
}
