/*
 * Paints a loop connector placed in a parent container and linked to that parent's middle
 * children, those between its first and last component. left_ draws two vertical rails; otherwise
 * top_ selects an upper form, a diamond with lines down to the children, or a lower form whose
 * lines rise from a joining point. Child centers are read in the parent's coordinates and used
 * here directly, which lines up when this symbol starts at the parent's left edge.
 */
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

public class GIItSymbol extends JComponent {
  /**
   * At this 35 x 65 size the diamond centers at (17, 65/2 - 15 = 17), its vertices 15 pixels out.
   */
  private Dimension dimension_ = new Dimension(35, 65);
  public boolean top_ = true;
  public boolean left_ = false;

  public void paintComponent(Graphics graphics) {
    Rectangle bounds;
    int anz, i, midX, midY;

    bounds = this.getBounds();
    Graphics2D g2D = (Graphics2D)graphics;
    g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);

    // Farbe & Linienbreite
    g2D.setColor(Color.BLACK);
    g2D.setStroke(new BasicStroke(2.5f));

    // left_ outranks top_ for the upper part, but with top_ false the lower form is still painted
    // over the rails.
    if(left_)
      {
	midX = bounds.width/2;

	// Zwei senkrechte Linien ueber die ganze Hoehe
	g2D.drawLine(midX-5, bounds.height, midX-5, 0);
	g2D.drawLine(midX+5, bounds.height, midX+5, 0);
      }
    else if(top_)
      {
	midX = bounds.width/2;
	midY = bounds.height/2-15;

	// Raute
	g2D.drawLine(midX, midY-15, midX, 0);
	g2D.drawLine(midX, midY-15, midX+15, midY);
	g2D.drawLine(midX+15, midY, midX, midY+15);
	g2D.drawLine(midX, midY+15, midX-15, midY);
	g2D.drawLine(midX-15, midY, midX, midY-15);

        // Count minus one stops the loop before the last component and index 0 is skipped, so with
        // three components only index 1 is visited; getParent() must not be null here.
        anz = getParent().getComponents().length;
        anz--;

	// fuer alle Komponenten im Container ausser der ersten und letzten
        for(i=1;i<anz;i++)
          {
	    Component c = getParent().getComponent(i);

	    // The first middle child gets a double path: its left line reaches the diamond's left
	    // vertex, its right line returns below at midY + 10 and ends in an arrowhead.
	    if(i==1)
	      {
		// Linie nach hinten, bis zur Raute
		g2D.drawLine((int) c.getBounds().getCenterX() - 5, bounds.height,
			     (int) c.getBounds().getCenterX() - 5, midY);
		g2D.drawLine((int) c.getBounds().getCenterX() - 5, midY,
			     midX - 15, midY);
		g2D.drawLine((int) c.getBounds().getCenterX() + 5, bounds.height,
			     (int) c.getBounds().getCenterX() + 5, midY + 10);
		g2D.drawLine((int) c.getBounds().getCenterX() + 5, midY + 10,
			     midX - 15, midY + 10);
		// Pfeil-Spitze
		g2D.drawLine(midX - 18, midY + 10- 5, midX - 8, midY + 10);
		g2D.drawLine(midX - 18, midY + 10- 3, midX - 8, midY + 10);
		g2D.drawLine(midX - 18, midY + 10+ 3, midX - 8, midY + 10);
		g2D.drawLine(midX - 18, midY + 10+ 5, midX - 8, midY + 10);
	      }
	    else
	      {
		g2D.drawLine(midX+15, midY,
			     (int) c.getBounds().getCenterX(), midY);
		g2D.drawLine((int) c.getBounds().getCenterX(), midY,
			     (int) c.getBounds().getCenterX(), bounds.height);
	      }
	  }
      }

    if(!top_)
      {
	    midX = bounds.width/2;
	    midY = bounds.height/2+15;

	    g2D.drawLine(midX, midY+5, midX, bounds.height);

            anz = getParent().getComponents().length;
            anz--;
        for(i=1;i<anz;i++)
          {
	    Component c = getParent().getComponent(i);

	    if(i==1)
	      {
		g2D.drawLine(midX, midY+5,
			     (int) c.getBounds().getCenterX()-5, midY+5);
		g2D.drawLine((int) c.getBounds().getCenterX()-5, midY+5,
			     (int) c.getBounds().getCenterX()-5, 0);

		g2D.drawLine((int) c.getBounds().getCenterX()+5, midY-5,
		             (int) c.getBounds().getCenterX()+5, 0);
		g2D.drawLine((int) c.getBounds().getCenterX()+5, midY-5,
			     midX, midY-5);
	      }
	    else
	      {
		g2D.drawLine(midX, midY-5,
			     (int) c.getBounds().getCenterX(), midY-5);
		g2D.drawLine((int) c.getBounds().getCenterX(), midY-5,
			     (int) c.getBounds().getCenterX(), 0);
	      }
          }
      }
  }

  public Dimension getPreferredSize()
    {
      return dimension_;
    }
}
