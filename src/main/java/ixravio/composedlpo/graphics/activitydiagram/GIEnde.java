package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Graphische Darstellung als Aktivitäts-Diagramm für Enden von Teilmodellen.
 * 
 * Stellt einen schwarzen Kreis in der Mitte umgeben von einem Kreis dar.
 * 
 * @see GIStart
 * 
 * @see JComponent
 * 
 * @see Graphics2D#setRenderingHint(java.awt.RenderingHints.Key, Object)
 * @see Graphics#setColor(java.awt.Color)
 * @see Graphics2D#setStroke(java.awt.Stroke)
 * 
 * @see Graphics#drawLine(int, int, int, int)
 * @see Graphics#fillRect(int, int, int, int)
 * 
 * @see RenderingHints#KEY_ANTIALIASING
 * 
 * @see Color
 * 
 * @see BasicStroke
 */
public class GIEnde extends JComponent
{
	/**
	 * Set but never read; this end symbol draws the same either way.
	 */
	public boolean top_ = true;
	
	/**
	 * Zeichnet die für Enden nötigen Symbole. 
	 * 
	 * Standard Ende einer Aktivitäts-Diagramms.
	 * 
	 * @param graphics (von Typ @see Graphics) 
	 */
	public void paintComponent(Graphics graphics)
	{
		Rectangle bounds = this.getBounds();		
		Graphics2D g2D = (Graphics2D) graphics;
		
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setColor(Color.WHITE);
		// Filled explicitly because the component is painted on a plain panel, not on the white
		// activity container.
		g2D.fillRect(0, 0, bounds.width, bounds.height);
		
		g2D.setColor(Color.BLACK);
		g2D.setStroke(new BasicStroke(2.5f));
		
		int midX = bounds.width / 2;
		int midY = bounds.height / 2;
		// The incoming line stops at the outer circle's top, 10 pixels above the centre.
		g2D.drawLine(midX, 0, midX, midY - 10);
		g2D.drawOval(midX - 10, midY - 10, 20, 20);
		g2D.fillOval(midX - 5, midY - 5, 10, 10);
	}
	
	/**
	 * @return @see Dimension d: Größe des Symbols
	 */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// Keeps the default width but fixes the height at 50 so the circle of diameter 20 has room
		// above and below.
		d.setSize(d.getSize().width, 50);
		return d;
	}
}
