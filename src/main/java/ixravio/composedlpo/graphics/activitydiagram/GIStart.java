/*
 * Paints a start node: the area is cleared to white, then a filled black circle of diameter 20 is
 * centered, with a line running from it down to the bottom edge.
 */
package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class GIStart extends JComponent{

  public boolean top_ = true;

  public void paintComponent(Graphics graphics) {
    Rectangle bounds;
    int midX, midY;

    bounds = this.getBounds();
    Graphics2D g2D = (Graphics2D)graphics;
    g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);

    // Hintergrund, Farbe & Linienbreite
    g2D.setColor(Color.WHITE);
    g2D.fillRect(0,0, bounds.width, bounds.height);
    g2D.setColor(Color.BLACK);
    g2D.setStroke(new BasicStroke(2.5f));

    midX = bounds.width/2;
    midY = bounds.height/2;

    // Linie von unten nach Mitte
    g2D.drawLine(midX, bounds.height, midX, midY);

    g2D.fillOval(midX-10, midY-10, 20, 20);
  }
  
  public Dimension getPreferredSize()
    {
      Dimension d;
      d = super.getPreferredSize();
      // Keeps the inherited preferred width but fixes the height at 50, so the circle's center
      // sits 25 pixels from the top.
      d.setSize(d.getSize().width, 50);
      return d;
    }
}
