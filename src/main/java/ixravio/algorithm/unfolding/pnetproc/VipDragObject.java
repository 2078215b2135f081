/*
 * Gives drawable objects a position and size by wrapping a RectangularShape. Hit tests, moves,
 * resizing and zoom all act on that shape's frame, and the int getters convert its double values.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;

abstract class VipDragObject extends VipDrawObject
{
    RectangularShape node;

    VipDragObject(RectangularShape node)
    {
            this.node= node;
    }

    boolean intersects(Rectangle rect)
    {
            return node.intersects(rect);
    }	

    boolean contains(Point2D point)
    {
            return node.contains(point);
    }

    void move(int x, int y)
    {
         // Shifts the frame by a relative offset; x and y are deltas, not a position.
         node.setFrame(node.getX()+x, node.getY()+y, node.getWidth(),node.getHeight());
    }
    void moveTo(int x, int y)
    {
         // Centres the frame on (x, y) using integer division: a 20 by 10 node moved to (100, 50)
         // gets its corner at (90, 45), and an odd width leaves it half a pixel right of centre.
         node.setFrame((double)x-getWidth()/2, (double)y-getHeight()/2, node.getWidth(),node.getHeight());
    }
    RectangularShape getNode()
    {
            return node;
    }

    int getCenterX()
    {
            return (int)node.getCenterX();
    }

    int getCenterY()
    {
            return (int) node.getCenterY();
    }

    int  getX()
    {
            // The casts truncate toward zero, whereas the width and height getters round to the
            // nearest integer.
            return (int) node.getX();
    }

    int getY()
    {
            return (int) node.getY();
    }

    int getWidth()
    {
            return  (int) Math.rint(node.getWidth());
    }

    int getHeight()
    {
            return (int) Math.rint(node.getHeight());
    }

    void setHeight(int h)
    {
            node.setFrame(node.getX(), node.getY(),node.getWidth(),h);
    }

    void setWidth(int w)
    {
            node.setFrame(node.getX(), node.getY(),w,node.getHeight());
    }
    
    void setZoom(double zoom)
    {
            // Scales position as well as size about the origin, so zoom 2 turns frame (10, 20, 30,
            // 40) into (20, 40, 60, 80); successive calls multiply.
            node.setFrame(node.getX()*zoom, node.getY()*zoom,node.getWidth()*zoom,node.getHeight()*zoom);
            
    }
}
