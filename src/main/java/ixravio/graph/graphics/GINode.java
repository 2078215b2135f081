package ixravio.graph.graphics;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.RectangularShape;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.datastructure.event.GraphElementChangeEvent;
import ixravio.graph.datastructure.event.GraphElementChangedListener;
import ixravio.util.GeometryUtils;
import ixravio.util.resources.ResourceConstants;

/**
 * The gi component for {@link DirectedGraph nodes} in a directed gi
 * graph. <br><br>
 * To change the shape of a node you can override the following methods:<br>
 * {@link #getUnrotatedDimension()}, {@link #paintContent(Graphics2D)},
 * {@link #intersectsContent(int, int, int)} and {@link #intersectsContent(int, int, int, int)}
 * .
 */
public abstract class GINode
                         extends GIComponent 
                         implements Draggable, GraphElementChangedListener
{

//------------------------------------------------------------------------------------------------
//  Protected variables
//------------------------------------------------------------------------------------------------
  protected RectangularShape shape_;

//------------------------------------------------------------------------------------------------
//  Constructor
//------------------------------------------------------------------------------------------------
  public GINode(RectangularShape shape,
                Node<? extends DirectedGraph> node,
                GenericGIDirectedGraph<? extends DirectedGraph> giGraph,
                NodeProvider<? extends Node<? extends DirectedGraph>,
                             ? extends GINode,
                             ? extends DirectedGraph,
                             ? extends GenericGIDirectedGraph<? extends DirectedGraph>> provider,
                Point point)
  {
    // The point's coordinates become the initial position of the node.
    super(node, provider, point.x, point.y, 8);

    // nodes are by default not opaque
    setOpaque(false);

    // shape_ may be null; painting, size and hit tests all check for that.
    shape_ = shape;
    setForeground(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND);
    setBackground(ResourceConstants.COLOR_DEFAULT_NODE_FILL);
  }

  //==============================================================================================
  /**
   * Intersects the given line with the borderline of the shape of this gi node.
   *
   * @param line The line which will be intersected with this shape.
   * @return The calculated point of intersection between the given line and
   *         the borderline of this node.
   */
  public Point intersectLineWithBorder(Line2D line)
  {
    // A node without a shape has no border, so the line ends at the node's centre.
    if (shape_ == null)
      return new Point(getCenterX(), getCenterY());

    double x = 0.0, y = 0.0, startx = 0.0, starty = 0.0, lastx = 0.0, lasty = 0.0;
    double[] coordinates = new double[6];
    // The outline is scaled like the graph and moved to the component's location, so the result is
    // in the same coordinates as the line.
    double scalefactor = getGIDirectedGraph().getScalefactor();
    int componentx = getX(),
        componenty = getY();
    PathIterator it = null;
    Point point = null;
    AffineTransform affineTransform = new AffineTransform();

    affineTransform.scale(scalefactor, scalefactor);

    // A flatness of 0.1 turns curves into short line segments, so only MOVETO, LINETO and CLOSE
    // occur.
    it = shape_.getPathIterator(affineTransform, 0.1);

    // Iterate over the shape of this component and check for intersection with
    // the given edge.
    while (!it.isDone())
    {
      switch (it.currentSegment(coordinates))
      {
        // The start of the subpath is kept because SEG_CLOSE returns no coordinates.
        case PathIterator.SEG_MOVETO:
          x = coordinates[0] + componentx;
          y = coordinates[1] + componenty;
          startx = x;
          starty = y;
          break;

        case PathIterator.SEG_LINETO:
            point = GeometryUtils.intersectLines(x, y,
                                                      coordinates[0] + componentx, coordinates[1] + componenty,
                                                      line.getX1(), line.getY1(),
                                                      line.getX2(), line.getY2());
          // lastx and lasty keep the segment's start, so the check after the switch tests the
          // segment that was just intersected.
          lastx = x;
          lasty = y;
          x = coordinates[0] + componentx;
          y = coordinates[1] + componenty;
          break;
  
        case PathIterator.SEG_CLOSE:
          // CLOSE operations do no have an entry in the coordinates array, so use
          // last seen x/y coordinates to set to the starting coordinates.
          point = GeometryUtils.intersectLines(x, y,
                                                    startx, starty,
                                                    line.getX1(), line.getY1(),
                                                    line.getX2(), line.getY2());
          // For CLOSE, x and y stay at the last point, so the segment that is checked runs from
          // there back to the subpath start.
          lastx = startx;
          lasty = starty;
          break;
      }

      // Line2D.intersectsLine tests the finite segments, so a hit outside the current border
      // segment is not accepted.
      if (point != null && line.intersectsLine(x, y, lastx, lasty))
        return point;

      it.next();
    }
    
    // Do not return null because this would stop a gi edge from having a line.
    point = new Point();
    // Fallback: the centre of the unscaled shape, offset by the component's location.
    point.setLocation(super.getLocation().x +  shape_.getCenterX(),
                      super.getLocation().y +  shape_.getCenterY());
    
    return point;
  }

  @Override
  protected Dimension getUnrotatedDimension()
  {
    if (shape_ != null)
    {
      Dimension size = shape_.getBounds().getSize();
      // The outline drawn with graphics.draw takes one pixel more than the shape bounds. Example:
      // a 30x20 shape needs 31x21.
      return new Dimension(size.width + 1, size.height + 1);
    }
    else
    {
      return new Dimension(0, 0);
    }
  }

  protected void paintContent(Graphics2D graphics)
  {
    if (shape_ != null)
    {
      graphics.setColor(getBackground());
      // The fill comes first so that the outline is drawn on top of it.
      graphics.fill(shape_);

      graphics.setColor(getForeground());
      graphics.draw(shape_);
    }
  }  
  
  public boolean intersectsContent(int x, int y, int tolerance)
  {
    if (shape_ != null)
    {
      // The box is 2*tolerance+1 wide and centred on (x, y). Example: tolerance 2 tests a 5x5 box
      // starting at (x-2, y-2).
      if (tolerance > 0)
        return intersectsContent(x - tolerance, y - tolerance,
                                 tolerance * 2 + 1, tolerance * 2 + 1);
      else
        return GeometryUtils.transformShape(shape_, getX(), getY(),
                                            getGIDirectedGraph().getScalefactor()).contains(x, y);
    }
    else
      return false;
  }

  @Override
  public boolean intersectsContent(int x, int y, int width, int height)
  {
    double scalefactor = getGIDirectedGraph().getScalefactor();

    if (shape_ != null)
    {
      // The scaled shape is placed at the component's location, so (x, y) are tested in the
      // parent's coordinates.
      Shape transformedShape = GeometryUtils.transformShape(shape_,
                                                                 getX(),
                                                                 getY(),
                                                                 scalefactor);
      return transformedShape.intersects(x, y, width, height);
    }
    else
    {
      GraphExtension.getInstance().getLogger().warning("intersectsContent was called " +
      		"in a node that has no shape and the subclass has not overriden this " +
      		"method or calls this method explicitly.");
      
      return false;
    }
  }

  /**
   * Returns the internal representation of the shape of this gi node in an
   * unscaled and untransformed form. The point 0, 0 is the left top corner of
   * the shape.<br>
   * To get a shape with ZOOM (scaling and transforming call the
   * {@link ixravio.util.GeometryUtils#transformShape(Shape, int, int, double)}-method
   * with the return value of this method.
   *
   * @return An unscaled and untransformed shape where the point 0, 0 is the left
   *         top corner.
   */
  public Shape getShape()
  {
    // The caller gets the node's own shape object, not a copy.
    return shape_;
  }
  
  //==============================================================================================
  /*
   * Draggable methods
   */
  @Override
  public void dragAbout(int dx, int dy)
  {
    // The position and the Swing location are moved by the same delta so that they stay in step.
    setPosition(getPosition().x + dx, getPosition().y + dy);
    setLocation(getX() + dx, getY() + dy);  
  }
  
  @Override
  public void dragTo(int x, int y)
  {
    int dx = x - getPosition().x;
    int dy = y - getPosition().y;

    dragAbout(dx, dy);
  }

  //==============================================================================================
  /*
   * GraphElementChangedListener methods
   */

  @Override
  public void elementChanged(GraphElementChangeEvent changedEvent)
  {
    // Do nothing by default. Any subclass must override this method if it
    // need to change it's gi behavior if the node or it's gi node changes.    
  }
}
