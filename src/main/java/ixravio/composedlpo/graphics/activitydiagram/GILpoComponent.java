/*
 * Shows an LPOComponent's name as a centered bold label and decorates it as an activity node: a
 * translucent rounded box 40 pixels tall in the vertical middle, an arrow coming in from the top
 * edge and a line leaving to the bottom edge.
 */
package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JLabel;

import ixravio.composedlpo.datastructure.LPOComponent;

public class GILpoComponent extends JLabel {

  /**
   * Es existiert eine Datenstruktur-LPO <B>data_<B> 
   */
  protected LPOComponent data_;

  public GILpoComponent(LPOComponent data) {
    super(data.getName(), JLabel.CENTER);
    data_ = data;
    setOpaque(true);
    setBackground(Color.WHITE);
    setVisible(true);
    setFont(new Font("sans-serif", Font.BOLD, 18));
  }

  /**
   * Height is raised to at least 80 and the width widened by 30, leaving space above and below the
   * box for the connecting lines.
   */
  public Dimension getPreferredSize() {
    Dimension d;
    d = super.getPreferredSize();
    if(d.height<80)
      d.setSize(d.getSize().width, 80);
    d.setSize(d.getSize().width+30, d.getSize().height);
    return d;
  }


  public void paintComponent(Graphics graphics) {
    int breite, platz;
    Rectangle bounds;
    super.paintComponent(graphics);
    bounds = this.getBounds();

    platz = 20;
    breite = getPreferredSize().getSize().width;

    // platz is the gap above and below the box; over height 80 it grows so the box stays 40 tall,
    // e.g. height 120 gives platz 40 and a box from y 40 to 80.
    if(bounds.height>80)
      platz = (bounds.height-40)/2;
    Graphics2D g2D = (Graphics2D)graphics;
    g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);

    // Abgerundetes Rechteck ausfuellen
    g2D.setColor(new Color(0, 250, 110, 50));
    // The text is already painted by super, so this translucent fill tints over it.
    g2D.fillRoundRect((bounds.width-breite)/2,platz,breite, bounds.height-2*platz, 30, 30);

    // Farbe & Linienbreite
    g2D.setColor(Color.BLACK);
    g2D.setStroke(new BasicStroke(2.5f));

    int midX = bounds.width/2;

    // Linie vom oberen Rand bis zum Rechteck mittig
    g2D.drawLine(midX, 0, midX, platz);
    // Pfeil-Spitze
    g2D.drawLine(midX - 5, platz - 10, midX, platz);
    g2D.drawLine(midX - 3, platz - 10, midX, platz);
    g2D.drawLine(midX - 2, platz - 10, midX, platz);
    g2D.drawLine(midX + 2, platz - 10, midX, platz);
    g2D.drawLine(midX + 3, platz - 10, midX, platz);
    g2D.drawLine(midX + 5, platz - 10, midX, platz);

    // Linie vom Rechteck bis zum unteren Rand
    g2D.drawLine(midX, bounds.height - platz, midX, bounds.height);

    // Rechteck zeichnen
    g2D.drawRoundRect((bounds.width-breite)/2,platz,breite, bounds.height-2*platz, 30, 30);
  }

}
