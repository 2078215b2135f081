/*
 * Base class for everything drawn: it holds an id, an outline colour that defaults to black, a
 * type string and a border size, and leaves hit testing, drawing and zooming to subclasses.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

abstract class VipDrawObject implements Serializable
{
  /**
   * Set from toString() during construction, before any subclass constructor runs; setId can
   * replace it.
   */
  String id = toString();
  Color color = Color.black;
  
  String type;

  int borderSize;

  abstract boolean intersects(Rectangle rect);
  
  abstract void drawObject(Graphics g);
  
  abstract void drawObjectSelected(Graphics g, Color fillColor);
  
  void setColor(Color color)
  {
    this.color = color;
  }
  
  Color getColor()
  {
    return color;
  }
  
  String getId()
  {
    return id;
  }

  String getType()
  {
    return type;
  }

  void setId(String id)
  {
    this.id = id;
  }

  abstract void setZoom(double zoom);
}
