/*
 * Paints the horizontal bar of a parallel split or join and the lines between it and the middle
 * children of its parent, skipping the parent's first and last component. With top_ true the bar
 * sits near the top and lines fan down to the bottom edge; with top_ false it sits near the bottom
 * and lines rise to the top edge.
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

public class GIParSymbol extends JComponent {
  private Dimension dimension_ = new Dimension(35, 35);
  public boolean top_ = true;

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

    if(top_)
      {
	midX = bounds.width/2;
	// At the preferred 35 x 35, midY is 17 - 15 = 2, so the 8-pixel bar spans y -2 to 6; the lower
	// form uses 17 + 15 = 32.
	midY = bounds.height/2-15;

	// Linie von Mitte nach oben
	g2D.drawLine(midX, midY, midX, 0);

	// Balken
	g2D.fillRect(midX-20, midY-4, 40, 8);

        anz = getParent().getComponents().length;
        anz--;

        // fuer alle Komponenten im Container ausser der ersten und letzten
        for(i=1;i<anz;i++)
          {
	    Component c = getParent().getComponent(i);
            g2D.drawLine(midX, midY+4, (int) c.getBounds().getCenterX(), bounds.height);
          }
      }

    if(!top_)
      {
	midX = bounds.width/2;
	midY = bounds.height/2+15;

	g2D.drawLine(midX, midY, midX, bounds.height);

	// Balken
	g2D.fillRect(midX-20, midY-4, 40, 8);

        anz = getParent().getComponents().length;
        anz--;
        for(i=1;i<anz;i++)
          {
	    Component c = getParent().getComponent(i);

	    g2D.drawLine(midX, midY-4, (int) c.getBounds().getCenterX(), 0);

          }
      }
  }

  public Dimension getPreferredSize()
    {
      return dimension_;
    }
}
