/*
 * Paints a downward arrow down the middle of the component: a shaft and a filled triangular head,
 * both inset by DISTANCE from the top and bottom edges.
 */
package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class GISeqSymbol extends JComponent {
  private Dimension dimension_ = new Dimension(35, 35);
  private static final int DISTANCE = 5;

  public void paintComponent(Graphics graphics) {
    Polygon polygon = new Polygon();
    Rectangle bounds = this.getBounds();
    Graphics2D g2D = (Graphics2D)graphics;

    // Farbe & Linienbreite
    g2D.setColor(Color.BLACK);
    g2D.setStroke(new BasicStroke(2.5f));

    g2D.drawLine(bounds.width/2, DISTANCE, bounds.width/2, bounds.height-DISTANCE);

    // Pfeil
    polygon.addPoint(bounds.width/2, bounds.height-DISTANCE);
    polygon.addPoint(bounds.width/2-DISTANCE, bounds.height-2*DISTANCE);
    polygon.addPoint(bounds.width/2+DISTANCE, bounds.height-2*DISTANCE);
    g2D.fillPolygon(polygon);
    g2D.drawPolygon(polygon);
  }

  public Dimension getPreferredSize()
    {
      return dimension_;
    }
}
