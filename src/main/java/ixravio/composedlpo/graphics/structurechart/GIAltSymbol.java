package ixravio.composedlpo.graphics.structurechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 *  GIAltSymbol is the representation of a Alternative
 * 
 *
 */
@SuppressWarnings("serial")
public class GIAltSymbol extends JComponent 
{
	/**
	 * This is the size offered to the layout; painting uses the actual bounds instead.
	 */
	private Dimension dimension_ = new Dimension(35, 35);
	final static private int DISTANCE = 5;

	/**
	 *  Constructor
	 */
	public GIAltSymbol()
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

		// Both lines stop DISTANCE short of the edges; at 35x35 the vertical one runs from 17,5 to
		// 17,30.
		g2D.drawLine(r.width/2, DISTANCE, r.width/2, r.height - DISTANCE);
		g2D.drawLine(DISTANCE, r.height/2, r.width - DISTANCE, r.height/2);
	}

	// getters and setters
	public Dimension getPreferredSize()
	{
		return dimension_;
	}
}
