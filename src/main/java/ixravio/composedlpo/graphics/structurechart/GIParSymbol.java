package ixravio.composedlpo.graphics.structurechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 *  GIParSymbol is the representation of a Par Element
 * 
 *
 */
@SuppressWarnings("serial")
public class GIParSymbol extends JComponent 
{
	
	private Dimension dimension_ = new Dimension(35, 35);
	final static private int DISTANCE = 5;

	/**
	 *  Constructor
	 */
	public GIParSymbol()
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
		Rectangle r = getBounds();
		
		Graphics2D g2D;

		g2D = (Graphics2D)g;
		
		g2D.setColor(Color.BLACK);
		g2D.setStroke(new BasicStroke(2.5f));

		// The bars sit 10 pixels in from each side edge; at the 35x35 preferred size they run at x
		// 10 and 25, from y 5 to 30.
		g2D.drawLine(10, DISTANCE, 10, r.height - DISTANCE);
		g2D.drawLine(r.width - 10, DISTANCE, r.width - 10, r.height - DISTANCE);
	}

	// getters and setters
	public Dimension getPreferredSize()
	{
		return dimension_;
	}
}
