package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Graphische Darstellung von Alternative Ausführungen von Teilmodellen.
 * 
 * Stellt eine Raute dar.
 * 
 * @see GIAltComponent
 * 
 * @see JComponent
 * 
 * @see Graphics2D#setRenderingHint(java.awt.RenderingHints.Key, Object)
 * @see Graphics#setColor(java.awt.Color)
 * @see Graphics2D#setStroke(java.awt.Stroke)
 * 
 * @see Graphics#drawLine(int, int, int, int)
 * 
 * @see RenderingHints#KEY_ANTIALIASING
 * 
 * @see Color
 * 
 * @see BasicStroke
 */
public class GIAltSymbol extends JComponent
{
	/**
	 * 35 wide and 65 high; the diamond has a 15 pixel half diagonal.
	 */
	private Dimension dimension_ = new Dimension(35, 65);
	public boolean top_ = true;
	
	/**
	 * Zeichnet die für Verzweigungen nötigen Symbole.
	 * 
	 * @param graphics (von Typ @see Graphics) 
	 */
	public void paintComponent(Graphics graphics)
	{
		Rectangle bounds = this.getBounds();		
		Graphics2D g2D = (Graphics2D) graphics;
		
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setColor(Color.BLACK);
		g2D.setStroke(new BasicStroke(2.5f));
		
		if (top_)
		{
			int midX = bounds.width / 2;
			// Diamond centre 15 pixels above the middle; at height 65 that is y=17, reaching from
			// y=2 to y=32.
			int midY = bounds.height / 2 - 15;
			
			g2D.drawLine(midX, midY - 15, midX, 0);
			g2D.drawLine(midX, midY - 15, midX + 15, midY);
			g2D.drawLine(midX + 15, midY, midX, midY + 15);
			g2D.drawLine(midX, midY + 15, midX - 15, midY);
			g2D.drawLine(midX - 15, midY, midX, midY - 15);
			
			// The parent holds the top symbol at index 0 and the bottom symbol last, so indices 1
			// to anz-1 are the branches.
			int anz = this.getParent().getComponents().length;
			anz--; // Das letzte Element ist das untere Symbol.
			
            for (int i = 1; i < anz; i++)
            {
                Component c = this.getParent().getComponent(i);
                // One line from the diamond's bottom tip to each branch's horizontal centre at
                // this symbol's lower edge.
                g2D.drawLine(midX, midY + 15, (int) c.getBounds().getCenterX(), bounds.height);
            }
		}
		
		if (!top_)
		{
			int midX = bounds.width / 2;
			// Mirror of the top symbol: centre 15 pixels below the middle, lines meet branches at
			// this symbol's top edge.
			int midY = bounds.height / 2 + 15;
			
			g2D.drawLine(midX, midY + 15, midX, bounds.height);
			g2D.drawLine(midX, midY - 15, midX + 15, midY);
			g2D.drawLine(midX + 15, midY, midX, midY + 15);
			g2D.drawLine(midX, midY + 15, midX - 15, midY);
			g2D.drawLine(midX - 15, midY, midX, midY - 15);
			
			int anz = this.getParent().getComponents().length;
			anz--; // Das letzte Element ist das untere Symbol.
			
            for (int i = 1; i < anz; i++)
            {
                Component c = this.getParent().getComponent(i);
                g2D.drawLine(midX, midY - 15, (int) c.getBounds().getCenterX(), 0);
            }
		}
	}
	
	/**
	 * @return @see Dimension dimension_ : Größe des Symbols
	 */
	public Dimension getPreferredSize()
	{
		return dimension_;
	}
}
