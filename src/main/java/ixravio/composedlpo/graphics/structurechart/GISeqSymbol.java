package ixravio.composedlpo.graphics.structurechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;

@SuppressWarnings("serial")
/**
 *  GISeqSymbol is the representation of a Sequence
 * 
 *
 */
public class GISeqSymbol extends JComponent 
{
	private Dimension dimension_ = new Dimension(35, 35);
	final static private int DISTANCE = 5;

	/**
	 *  Constructor
	 */
	public GISeqSymbol()
	{
	}

	/**
	 *  Draw the component
	 * 
	 *  @param g the graphics context 
	 *  
	 */
	public void paintComponent(Graphics g)
	{
		// triangle to mark the end of the line
		Polygon polygon = new Polygon();
		Rectangle r = getBounds();
		
		Graphics2D g2D;

		g2D = (Graphics2D)g;
		
		g2D.setColor(Color.BLACK);
		g2D.setStroke(new BasicStroke(2.5f));
		
		// line from top
		g2D.drawLine(r.width/2, DISTANCE, r.width/2, r.height - DISTANCE);

		// add filled triangle at the bottom of the line
		polygon.addPoint(r.width / 2, r.height - DISTANCE);
		// The arrowhead tip sits on the line end; at 35x35 the tip is 17,30 and the base runs from
		// x 12 to 22 at y 25.
		polygon.addPoint(r.width / 2 - DISTANCE, r.height - (DISTANCE*2));
		polygon.addPoint(r.width / 2 + DISTANCE, r.height - (DISTANCE*2));

		// draw it
		g2D.fillPolygon(polygon);
		// Outlining after the fill with the 2.5 stroke makes the arrowhead slightly larger than
		// the polygon.
		g2D.drawPolygon(polygon);
	}

	// getters and setters
	public Dimension getPreferredSize()
	{
		return dimension_;
	}
}
