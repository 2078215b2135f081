package ixravio.graph.graphics;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

import ixravio.graph.Provider;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.event.GraphElementChangeEvent;
import ixravio.graph.datastructure.event.GraphElementChangedListener;
import ixravio.util.resources.ResourceConstants;

/**
 * <code>GIComponent</code> is the parent class of all graphical
 * representations of graph elements. All <code>GIComponent</code>s
 * should be in a container.
 * 
 * <br>All <code>GIComponent</code>s can be
 * rotated. Only the <code>paintContent()</code> function has to
 * be overridden to provide rotation.<br>
 *
 */
public abstract class GIComponent extends JComponent
        implements GraphElementChangedListener
{
    /** An angle of <code>0</code> means that this component is
     * not rotated. If <code>angle_ % 360 == 0</code> the
     * <code>GIComponent</code> is not rotated. If
     * <code>angle_ % 360 != 0</code> the <code>GIComponent
     * </code> is rotated. */
    private double angle_ = 0;

    /** The provider for this component.
     * @see ixravio.graph.Provider */
    private Provider provider_ = null;

    /** A flag that indicates if this component is selected */
    private boolean inSelection_ = false;

    /** The current graph element in graphical display */
    private GraphElement graphElement_ = null;

    /** The alignment of the <code>GIComponent</code>. How the point
     * is positioned is determined by <code>alignAt_</code>. */
    private int alignment_ = 0;

    /** The element to which this GIComponent is attached. */
    private GIComponent alignAt_ = null;

    /** The position of the <code>GIComponent</code>. */
    private Point2D position_ = null;

    /**
     * The class is used to calculate the new dimension and bounds
     * of the rotated <code>GIComponent</code> without rotating it.
     *
     */
    private class RotationCalculator
    {
        /** The sinus of current angle */
        private double sin_;

        /** The cosinus of current angle */
        private double cos_;

        /** The new enclosing rectangle which exactly encloses
         * the rotated <code>GIComponent</code> */
        private Rectangle enclosingRectangle_;

        /**
         * Truncates the rotated position of <code>(x, y)</code> to
         * an integer value. The result is the point that the source
         * point would lead to if it was rotated.
         */
        private Point transformPoint( double x, double y )
        {
            Point point = new Point();
            // The int cast truncates toward zero, so 3.7 becomes 3 and -3.7 becomes -3. Positive
            // and negative coordinates therefore round in opposite directions.
            point.x = (int) ( cos_ * x - sin_ * y );
            point.y = (int) ( cos_ * y + sin_ * x );
            return point;
        }

        /**
         * Calculates, if <code>unrotatedRectangle</code> is
         * rotated, the minimum enclosing rectangle. The value
         * of <code>enclosingRectangle_</code> is set to the calculated
         * value.
         *
         * @param unrotatedRectangle The rectangle that will be tested.
         */
        private void calculateRectangle( Rectangle unrotatedRectangle )
        {
            // The extremes start at opposite ends of the int range, so the first corner always
            // replaces them.
            int min_x = Integer.MAX_VALUE;
            int min_y = Integer.MAX_VALUE;
            int max_x = Integer.MIN_VALUE;
            int max_y = Integer.MIN_VALUE;

            // i and j select the four corners, x or x + width and y or y + height. The extremes of
            // the rotated corners bound the whole rotated rectangle.
            for ( int i = 0; i <= 1; i++ )
                for ( int j = 0; j <= 1; j++ )
                {
                    Point point = transformPoint( unrotatedRectangle.x + i * unrotatedRectangle.width, unrotatedRectangle.y + j * unrotatedRectangle.height );
                    min_x = Math.min( min_x, point.x );
                    min_y = Math.min( min_y, point.y );
                    max_x = Math.max( max_x, point.x );
                    max_y = Math.max( max_y, point.y );
                }

            // Width and height count pixels inclusively: corners spanning x from -4 to 10 give a
            // width of 15.
            enclosingRectangle_ = new Rectangle( min_x, min_y, max_x - min_x + 1, max_y - min_y + 1 );
        }


        /**
         * Updates the resulting <code>Rectangle</code> for the
         * current angle and <code>GIComponent</code>. The rectangles
         * <code>x & y</code> parts define the movement of the
         * <code>GIComponent</code> relative to origin after rotation.
         * <code>width & height</code> parts define the
         * dimensions of the new rotated <code>GIComponent</code>.
         */
        public void update()
        {
            // This reads the subclass's current size, so the stored rectangle follows size changes
            // only when update runs.
            Dimension dimension = getUnrotatedDimension();

            if ( angle_ % 360.0 != 0 )
            {
                sin_ = Math.sin( angle_ );
                cos_ = Math.cos( angle_ );
                // Rotation is about (0, 0), the top-left corner, so the enclosing rectangle's x
                // and y can be negative.
                calculateRectangle( new Rectangle( 0, 0, dimension.width, dimension.height ) );
            }
            else
            {
                // Unlike the rotated branch, no pixel is added: a 10x4 component stays 10x4.
                enclosingRectangle_ = new Rectangle( 0, 0, dimension.width, dimension.height );
            }
        }

        /**
         * @return The <code>Dimension</code> of the rotated
         * <code>GIComponent</code>. If the angle is
         * <code>0</code> then the result will be the same as
         * <code>unrotatedDimension</code>
         */
        public Dimension getDimension()
        {
            return new Dimension( enclosingRectangle_.width, enclosingRectangle_.height );
        }

        /**
         * @return Returns the new enclosing rectangle of the
         * rotated <code>GIComponent</code>. If the angle of the
         * <code>GIComponent</code> is <code>0</code> the
         * return value equals the old dimension in all points.
         */
        public Rectangle getEnclosingRectangle()
        {
            return enclosingRectangle_;
        }
    };

    /** The calculator for new <code>Dimension</code> and <code>Rectangle</code> */
    private RotationCalculator rotationCalculator_ = new RotationCalculator();

    /**
     * Creates a new <code>GIComponent</code>
     *
     * @param graphElement
     */
    public GIComponent( GraphElement graphElement, Provider provider, int x, int y )
    {
        this( graphElement, provider, x, y, 0 );
    }

    /**
     * Creates a new <code>GIComponent</code>
     *
     * @param graphElement
     * @param provider The provider that created this <code>GIComponent</code>
     * @param x The x-value of the position of the component
     * @param y The y-value of the position of the component
     * @param alignment The desired alignment of the component.
     */
    public GIComponent( GraphElement graphElement, Provider provider, int x, int y, int alignment )
    {
        provider_ = provider;

        alignment_ = alignment;
        // Until a setter replaces it, the position is held as an integer Point.
        position_ = new Point( x, y );

        graphElement_ = graphElement;

        // A null graph element is accepted; in that case no listener is registered.
        if ( graphElement_ != null )
            graphElement_.addGraphElementChangedListener( this );

        setDoubleBuffered( true );
    }

    /**
     * Checks if the content intersects a circle.
     * @param x X-Coordinate of the circle center.
     * @param y Y-Coordinate of the circle center.
     * @param radius
     *
     * @return <code>true</code> if the content intersects a
     * circle of <code>radius</code> centered at coordinate <code>
     * (x,y)</code>
     */
    public abstract boolean intersectsContent( final int x, final int y, final int radius );

    /**
     * @see #intersectsContent(int, int, int)
     */
    public final boolean intersetcsContent( final Point point, int radius )
    {
        return intersectsContent( point.x, point.y, radius );
    }

    /**
     * Test, if a given rectangle intersects this component.
     *
     * @param upperLeftX
     * @param upperLeftY
     * @param width
     * @param height
     * @return <code>true</code> if the given rectangle intersects
     * the rectangle of the contained graph element. Otherwise
     * <code>false</code>
     */
    public abstract boolean intersectsContent( int upperLeftX, int upperLeftY, int width, int height );

    /**
     * @see #intersectsContent(int, int, int, int)
     */
    public final boolean intersectsContent( Rectangle rectangle )
    {
        return intersectsContent( rectangle.x, rectangle.y, rectangle.width, rectangle.height );
    }

    /**
     * @param inSelection
     */
    public void setInSelection( boolean inSelection )
    {
        inSelection_ = inSelection;
    }

    /**
     * @return true, if this component is selected
     */
    public boolean isInSelection()
    {
        return inSelection_;
    }

    /**
     * Paint all elements which should be rotated.
     *
     * @param g The graphics context
     */
    protected abstract void paintContent( Graphics2D g );

    /**
     * @return Returns the current angle of the component.
     *
     * @see #setAngle( double )
     */
    public double getAngle()
    {
        return angle_;
    }

    /**
     * Sets the current angle in radians.
     *
     * @param angle The new angle.
     */
    public void setAngle( double angle )
    {
        angle_ = angle;
    }

    protected abstract Dimension getUnrotatedDimension();

    /**
     * Defines the position of the GIComponent.
     *
     * @param position The position of the GIComponent.
     */
    public void setPosition( Point position )
    {
        // The coordinates are copied, so later changes to the caller's Point do not move this
        // component.
        position_ = new Point2D.Double( position.x, position.y );
    }

    /**
     * Defines the position of the GIComponent.
     *
     * @param x x-value of the new position of the component.
     * @param y y-value of the new position of the component.
     */
    public void setPosition( int x, int y )
    {
        setPosition2D( new Point2D.Double( x, y ) );
    }

    /**
     * Defines the position of the GIComponent.
     *
     * @param position The position of the GIComponent.
     */
    public void setPosition2D( Point2D position )
    {
        // This stores the reference itself. Changing the passed Point2D afterwards moves this
        // component, and getPosition2D hands out that same object.
        position_ = position;
    }

    /**
     * Defines the position of the GIComponent.
     *
     * @param x x-value of the new position of the component.
     * @param y y-value of the new position of the component.
     */
    public void setPosition2D( double x, double y )
    {
        setPosition2D( new Point2D.Double( x, y ) );
    }

    /**
     * Defines the alignment.
     *
     * @param alignment The alignment to be set.
     */
    public void setAlignment( int alignment )
    {
        alignment_ = alignment;
    }

    /**
     * The alignment is needed to determine how a <code>GIComponent</code>
     * should react on movements of alignAt (<code>GIComponent</code> it is
     * attached to).
     * @return The current alignment.
     */
    public int getAlignment()
    {
        return alignment_;
    }


    /**
     * @param alignAt
     */
    public void setAlignAt( GIComponent alignAt )
    {
        alignAt_ = alignAt;
    }

    public GIComponent getAlignAt()
    {
        return alignAt_;
    }

    /**
     * @return The <code>GIDirectedGraph</code> to that this
     * component belongs. If this component is not attached to
     * a graph, <code>null</code> is returned.
     */
    public GenericGIDirectedGraph<? extends DirectedGraph> getGIDirectedGraph()
    {
        Container parent = getParent();

        // The result is null whenever there is no parent or the parent is not a GIContainer.
        if ( parent instanceof GIContainer )
            return ( ( GIContainer ) parent ).getGIDirectedGraph();

        return null;
    }

    /**
     * @return The <code>GraphElement</code> that belongs to
     * this component.
     */
    public GraphElement getGraphElement()
    {
        return graphElement_;
    }

    /**
     * @return The default color of this component.
     */
    public Color getDefaultForeground()
    {
        return ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND;
    }

    /**
     * @return This components provider.
     */
    public Provider getProvider()
    {
        return provider_;
    }

    /** @return The position of the component. */
    public Point getPosition()
    {
        // Casting truncates toward zero: 12.9 gives 12 and -12.9 gives -12.
        return new Point( ( int ) position_.getX(),
            ( int ) position_.getY() );
    }

    /** @return The position of the component. */
    public Point2D getPosition2D()
    {
        return position_;
    }


    /**
     * @return The x-value of the geometrical center.
     */
    public int getCenterX()
    {
        // This uses the Swing bounds in parent coordinates, which this class never sets from
        // position_.
        return ( int ) getBounds().getCenterX();
    }

    /**
     * @return The y-value of the geometrical center.
     */
    public int getCenterY()
    {
        return ( int ) getBounds().getCenterY();
    }

    protected void setGraphElement( GraphElement graphElement )
    {
        // Detaching from the old element first means only the current element notifies this
        // component.
        if ( graphElement_ != null )
            graphElement_.removeGraphElementChangedListener( this );

        // graphElement must not be null, since it is dereferenced without a check.
        graphElement_ = graphElement;
        graphElement_.addGraphElementChangedListener( this );
    }

    /**
     * Changes are ignored by default; subclasses override this to react.
     */
    @Override
    public void elementChanged( GraphElementChangeEvent changeEvent )
    {
    }



    /**
     * Paints the graph element to the screen.
     * Rescales the element, rotates the canvas and
     * calls paintContent to display the content.
     */
    final protected void paintComponent( final Graphics g )
    {
        // g can always be cast to Graphics2D, see getGraphics
        Graphics2D g2 = ( Graphics2D ) g;
        // The parent must be a GIContainer, or this cast throws ClassCastException. Without any
        // parent, the scale call below throws NullPointerException.
        GIContainer giContainer = ( GIContainer ) getParent();

        super.paintComponent( g );

        // save old graphics transformation
        AffineTransform old_transformation = g2.getTransform();

        // scale according to zoom factor
        g2.scale( giContainer.getScalefactor(), giContainer.getScalefactor() );

        // if angle_ is 0 or a multiple of 360, there is no need to rotate
        if ( angle_ % 360.0 != 0 )
        {
            // The rectangle comes from the last getMinimumSize or getPreferredSize call, because
            // painting does not recompute it. It therefore reflects the angle and size at that
            // call.
            Rectangle enclosingRectangle = rotationCalculator_.getEnclosingRectangle();

            // The translate is set before the rotate, so each content point is first rotated about
            // the top-left corner and then shifted. The shift moves the enclosing rectangle's
            // minimum corner to (1, 1): an enclosing x of -4 shifts right by 5. Both offsets are
            // in unscaled units because the scale was applied first.
            g2.translate( -enclosingRectangle.x + 1, -enclosingRectangle.y + 1 );
            g2.rotate( angle_ );
        }

        // draw rotated content of the component
        paintContent( g2 );

        // restore old transformation
        g2.setTransform( old_transformation );
    }

    /**
     * <code>JComponent.getMinimumSize()</code> returns the minimum
     * size of the <code>GIComponent</code>. This value is
     * not stored, but is recalculated on every call.
     */
    @Override
    public Dimension getMinimumSize()
    {
        // Calling update here is also what refreshes the rectangle paintComponent uses. The size
        // returned is unscaled.
        rotationCalculator_.update();

        return rotationCalculator_.getDimension();
    }

    /**
     * Gets the preferred size. Returns the minimum size scaled by
     * the scale factor of the parent container.
     *
     * @see javax.swing.JComponent#getMinimumSize
     */
    @Override
    final public Dimension getPreferredSize()
    {
        rotationCalculator_.update();

        // getDimension returns a fresh Dimension, so scaling it here leaves the calculator's
        // rectangle untouched.
        Dimension dimension =  rotationCalculator_.getDimension();

        // Compound assignment with the double scale factor truncates back to int: height 11 at
        // factor 1.5 gives 16, not 16.5. The same GIContainer parent is required here.
        dimension.height *= ( ( GIContainer ) getParent() ).getScalefactor();
        dimension.width  *= ( ( GIContainer ) getParent() ).getScalefactor();

        return dimension;
    }
}
