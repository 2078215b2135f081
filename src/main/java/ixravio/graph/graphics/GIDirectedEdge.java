package ixravio.graph.graphics;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.layout.LayoutConstants;

/**
 * The gi component for {@link DirectedEdge directed edges} in a gi graph.
 * <br><br>
 * An edge is drawn as a line from the border of its source node over its
 * drag points to the border of its target node, with an arrow head at the
 * target. Edges are no AWT children of the gi graph: the edge layer of the
 * graph keeps them in a list, paints them by calling
 * {@link #paintContent(Graphics2D)} and hit-tests them with
 * <code>intersectsContent</code>. Their drag points and anchor points
 * ({@link EdgePoint}s) are real children of the gi graph, so they can be
 * dragged and labels can be aligned at them.<br>
 * <br>
 * An edge is created either for an existing {@link DirectedEdge}, or as a
 * preview edge from a source node only: the preview ends at a loose end that
 * follows the mouse ({@link #moveLastPoint(Point)}) until
 * {@link #finishEdge(GINode)} creates the directed edge.
 */
public class GIDirectedEdge extends GIComponent
{
    private static final long serialVersionUID = -3203466101707004117L;

    /** Length of the arrow head at a scale factor of 1 */
    private static final int ARROW_LENGTH = 10;

    /** Half the width of the arrow head at a scale factor of 1 */
    private static final int ARROW_HALF_WIDTH = 4;

    /** The gi graph this edge is drawn in */
    private GenericGIDirectedGraph<? extends DirectedGraph> giGraph_;

    /** The gi node the edge starts at */
    private GINode fromGINode_;

    /** The gi node the edge ends at; <code>null</code> while the edge is drawn */
    private GINode toGINode_ = null;

    /** The loose end of an edge that is not finished yet */
    private Point lastPoint_ = null;

    /** The drag points (bends) of the edge, from the source to the target */
    private ArrayList<DragPoint> dragPoints_ = new ArrayList<DragPoint>();

    /** The anchor points of the edge, labels are aligned at them */
    private ArrayList<AnchorPoint> anchorPoints_ = new ArrayList<AnchorPoint>();

    /** True while the edge removes its own edge points from the gi graph */
    private boolean removingEdgePoints_ = false;

    /**
     * Moves the anchor points along whenever a node or a drag point of this
     * edge is moved or resized.
     */
    private ComponentAdapter pointMover_ = new ComponentAdapter()
    {
        public void componentMoved(ComponentEvent componentEvent)
        {
            updateAnchorPoints();
        }

        public void componentResized(ComponentEvent componentEvent)
        {
            updateAnchorPoints();
        }
    };

    /**
     * The edge points leave and join the gi graph together with their edge.
     * A drag point that is removed by someone else is dropped from the edge.
     */
    private ContainerListener containerListener_ = new ContainerListener()
    {
        public void componentAdded(ContainerEvent containerEvent)
        {
            // The edge points follow the edge in and out of the gi graph, so an undo or redo of
            // the edge also restores or hides its bends and label anchors.
            if (containerEvent.getChild() == GIDirectedEdge.this)
                addEdgePoints();
        }

        public void componentRemoved(ContainerEvent containerEvent)
        {
            // While removeEdgePoints runs, the flag stops this branch from dropping the drag
            // points from dragPoints_, so addEdgePoints can put them back later.
            if (containerEvent.getChild() == GIDirectedEdge.this)
                removeEdgePoints();
            else if (!removingEdgePoints_ && dragPoints_.remove(containerEvent.getChild()))
                updateAnchorPoints();
        }
    };

    /**
     * A point of an edge that is a real child of the gi graph. Its graph
     * element is the graph element of its edge.
     */
    public abstract class EdgePoint extends GIComponent
    {
        private static final long serialVersionUID = 5150010946347924706L;

        /**
         * Creates an edge point at the given position.
         *
         * @param point The position of the point.
         * @param alignment The alignment of the point relative to the position.
         */
        public EdgePoint( Point point, int alignment )
        {
            // An edge point has no graph element of its own; getGraphElement is overridden to
            // return the edge's element.
            super( null, GIDirectedEdge.this.getProvider(), point.x, point.y, alignment );
        }

        /**
         * @return The edge this point belongs to.
         */
        public GIDirectedEdge getGIDirectedEdge()
        {
            return GIDirectedEdge.this;
        }

        /**
         * @return The graph element of the edge, <code>null</code> as long as
         * the edge is not finished.
         */
        public GraphElement getGraphElement()
        {
            return GIDirectedEdge.this.getGraphElement();
        }
    }

    /**
     * A bend of the edge that can be dragged. It is only shown while it is
     * dragged or selected.
     */
    public class DragPoint extends EdgePoint implements Draggable
    {
        private static final long serialVersionUID = -6418659217342612287L;

        /** The size of a shown drag point at a scale factor of 1 */
        private static final int SIZE = 7;

        /**
         * Creates a drag point of the given edge. The edge must be the edge
         * this point is created for.
         *
         * @param giEdge The edge of the drag point.
         * @param point The position of the drag point.
         */
        public DragPoint( GIDirectedEdge giEdge, Point point )
        {
            this( point );
        }

        /**
         * Creates a drag point at the given position.
         *
         * @param point The position of the drag point.
         */
        public DragPoint( Point point )
        {
            super( point, LayoutConstants.ALIGN_MIDDLE_CENTER );
            setForeground( getDefaultForeground() );
            setVisible( false );
        }

        protected Dimension getUnrotatedDimension()
        {
            return new Dimension( SIZE, SIZE );
        }

        protected void paintContent( Graphics2D g )
        {
            g.setColor( getForeground() );
            g.fillRect( 0, 0, SIZE, SIZE );
        }

        public boolean intersectsContent( int x, int y, int radius )
        {
            // Tests a square of side 2 * radius + 1 centred on (x, y); for radius 2 that is a 5 by
            // 5 box starting at (x - 2, y - 2).
            return intersectsContent( x - radius, y - radius, 2 * radius + 1, 2 * radius + 1 );
        }

        public boolean intersectsContent( int upperLeftX, int upperLeftY, int width, int height )
        {
            return getBounds().intersects( upperLeftX, upperLeftY, width, height );
        }

        public void dragAbout( int dx, int dy )
        {
            // Position and location move by the same amount, so the drawn square stays centred on
            // the bend.
            setPosition( getPosition().x + dx, getPosition().y + dy );
            setLocation( getX() + dx, getY() + dy );
        }

        public void dragTo( int x, int y )
        {
            // Turns the absolute target into a delta, so every drag goes through dragAbout.
            dragAbout( x - getPosition().x, y - getPosition().y );
        }
    }

    /**
     * An invisible point on a line segment of the edge that labels are
     * aligned at. It lies at a given distance, in percent of the segment's
     * length, from the start of the segment and moves with the edge.
     */
    public class AnchorPoint extends EdgePoint
    {
        private static final long serialVersionUID = -1834245733400475849L;

        /** The index of the line segment, 0 is the segment at the source node */
        private int segment_;

        /** The distance from the start of the segment in percent of its length */
        private double distance_;

        /**
         * Creates an anchor point on a line segment of the edge.
         *
         * @param segment The index of the line segment.
         * @param distance The distance from the start of the segment in percent
         * of its length.
         */
        public AnchorPoint( int segment, double distance )
        {
            super( new Point(), LayoutConstants.ALIGN_TOP_LEFT );
            segment_ = segment;
            distance_ = distance;
        }

        public int getLineSegmentIndex()
        {
            return segment_;
        }

        public double getDistance()
        {
            return distance_;
        }

        /**
         * @return The point on the edge, computed from the current course of
         * the edge.
         */
        public Point getPosition()
        {
            // Computed on every call from the current points, so it is right even before
            // updateAnchorPoints has moved the component.
            return getPointOnSegment( segment_, distance_ );
        }

        protected Dimension getUnrotatedDimension()
        {
            return new Dimension( 0, 0 );
        }

        protected void paintContent( Graphics2D g )
        {
        }

        public boolean intersectsContent( int x, int y, int radius )
        {
            return false;
        }

        public boolean intersectsContent( int upperLeftX, int upperLeftY, int width, int height )
        {
            return false;
        }
    }

    /**
     * Iterates over the points of the edge: the start point on the border of
     * the source node, the drag points and the end point (on the border of
     * the target node or the loose end).
     */
    public class PointIterator implements Iterator<Point>
    {
        /**
         * The points are taken once when the iterator is created; later moves of nodes or drag
         * points are not seen by it.
         */
        private Point[] points_ = getPoints();

        private int index_ = 0;

        public boolean hasNext()
        {
            return index_ < points_.length;
        }

        public Point next()
        {
            if ( !hasNext() )
                throw new NoSuchElementException();
            return points_[index_++];
        }
    }

    /**
     * Creates the gi component for an existing edge.
     *
     * @param giGraph The gi graph the edge is drawn in; the gi nodes of both
     * ends must already be in it.
     * @param edge The edge to draw.
     * @param edgeProvider The provider of the edge.
     */
    public GIDirectedEdge( GenericGIDirectedGraph<? extends DirectedGraph> giGraph, DirectedEdge edge,
                           EdgeProvider edgeProvider )
    {
        super( edge, edgeProvider, 0, 0 );
        initialize( giGraph, edge.getFrom() );
        // The target is listened to as well, so anchors follow when either end node moves.
        toGINode_ = ( GINode ) giGraph.getGIComponent( edge.getTo() );
        toGINode_.addComponentListener( pointMover_ );
    }

    /**
     * Creates a preview edge that starts at the given node and has no graph
     * element yet.
     *
     * @param giGraph The gi graph the edge is drawn in.
     * @param from The node the edge starts at.
     * @param edgeProvider The provider that creates the edge when it is
     * finished.
     */
    public GIDirectedEdge( GenericGIDirectedGraph<? extends DirectedGraph> giGraph,
                           Node<? extends DirectedGraph> from, EdgeProvider edgeProvider )
    {
        super( null, edgeProvider, 0, 0 );
        initialize( giGraph, from );
        // The loose end starts at the centre of the source node until moveLastPoint moves it.
        lastPoint_ = new Point( fromGINode_.getCenterX(), fromGINode_.getCenterY() );
    }

    private void initialize( GenericGIDirectedGraph<? extends DirectedGraph> giGraph, Node from )
    {
        giGraph_ = giGraph;
        fromGINode_ = ( GINode ) giGraph.getGIComponent( from );
        fromGINode_.addComponentListener( pointMover_ );
        giGraph_.addContainerListener( containerListener_ );
        setForeground( getDefaultForeground() );
    }

    /**
     * The edge is not an AWT child of its gi graph, but it belongs to it as
     * long as it is in the graph's edge layer.
     *
     * @return The gi graph of this edge, or <code>null</code> if the edge is
     * not in it.
     */
    public Container getParent()
    {
        if ( giGraph_ != null && giGraph_.getEdgeLayer().getIndexOf( this ) >= 0 )
            return giGraph_;
        return null;
    }

    /**
     * @return The gi graph this edge is drawn in.
     */
    public GenericGIDirectedGraph<? extends DirectedGraph> getGIDirectedGraph()
    {
        return giGraph_;
    }

    public GINode getFromGINode()
    {
        return fromGINode_;
    }

    /**
     * @return The gi node the edge ends at, <code>null</code> as long as the
     * edge is not finished.
     */
    public GINode getToGINode()
    {
        return toGINode_;
    }

    /**
     * Finishes a preview edge at the given node: the provider creates the
     * directed edge between both nodes, which becomes the graph element of
     * this component.
     *
     * @param to The node the edge ends at.
     */
    public void finishEdge( GINode to )
    {
        // The target is set and the loose end cleared before the edge is created, so getPoints and
        // the anchors use the border of the target node from here on.
        toGINode_ = to;
        lastPoint_ = null;
        toGINode_.addComponentListener( pointMover_ );
        DirectedEdge edge = ( ( EdgeProvider ) getProvider() ).createDirectedEdge(
            ( Node ) fromGINode_.getGraphElement(), ( Node ) to.getGraphElement() );
        setGraphElement( edge );
        updateAnchorPoints();
    }

    /**
     * Moves the loose end of an edge that is being drawn.
     *
     * @param point The new position of the loose end.
     */
    public void moveLastPoint( Point point )
    {
        lastPoint_ = new Point( point );
    }

    /**
     * @return The point before the end point of the edge.
     */
    public Point getPointNextToLast()
    {
        Point[] points = getPoints();
        // Safe for any edge, since getPoints always returns at least the start and the end point.
        return points[points.length - 2];
    }

    public PointIterator getPointIterator()
    {
        return new PointIterator();
    }

    /**
     * Adds a drag point at the given position. It is inserted into the line
     * segment next to the position, or appended while the edge is drawn.
     *
     * @param point The position of the new drag point.
     * @return The new drag point.
     */
    public DragPoint addDragPoint( Point point )
    {
        return addDragPoint( new DragPoint( point ) );
    }

    /**
     * Inserts the given drag point into the line segment next to its
     * position, or appends it while the edge is drawn.
     *
     * @param dragPoint The drag point to add.
     * @return The added drag point.
     */
    public DragPoint addDragPoint( DragPoint dragPoint )
    {
        int index = dragPoints_.size();
        // While the edge is drawn the new bend is appended as the last drag point, just before the
        // loose end.
        if ( toGINode_ != null )
            index = getSegmentNextTo( dragPoint.getPosition() );
        return addDragPoint( dragPoint, index + 1 );
    }

    /**
     * Inserts the given drag point at the given index of the points of the
     * edge (0 is the start point, so the first drag point has the index 1).
     *
     * @param dragPoint The drag point to add.
     * @param index The index of the new point among the points of the edge.
     * @return The added drag point.
     */
    public DragPoint addDragPoint( DragPoint dragPoint, int index )
    {
        // Turns the point index into a list index and clamps it: index 1 gives list index 0, index
        // 0 or less also gives 0, and any index past the end appends.
        index = Math.max( 0, Math.min( index - 1, dragPoints_.size() ) );
        dragPoints_.add( index, dragPoint );
        dragPoint.addComponentListener( pointMover_ );
        Dimension size = dragPoint.getUnrotatedDimension();
        // Centres the square on the bend: with SIZE 7 the top left corner is 3 pixels left of and
        // above the position.
        dragPoint.setLocation( dragPoint.getPosition().x - size.width / 2,
                               dragPoint.getPosition().y - size.height / 2 );
        // Only an edge that is in the edge layer shows its points; otherwise addEdgePoints adds
        // them once the edge joins.
        if ( getParent() != null )
            giGraph_.add( dragPoint, GIContainer.DRAG_POINT_LAYER );
        updateAnchorPoints();
        return dragPoint;
    }

    /**
     * Removes a drag point from the edge and from the gi graph.
     *
     * @param dragPoint The drag point to remove.
     */
    public void removeDragPoint( GIComponent dragPoint )
    {
        dragPoints_.remove( dragPoint );
        giGraph_.remove( dragPoint );
        updateAnchorPoints();
    }

    /**
     * Removes all drag points, so the edge becomes a straight line.
     */
    public void removeAllDragPoints()
    {
        // Always takes index 0, because each removeDragPoint call shortens the list.
        while ( !dragPoints_.isEmpty() )
            removeDragPoint( dragPoints_.get( 0 ) );
    }

    /**
     * Adds an anchor point on the given line segment and adds it to the gi
     * graph, so a label can be aligned at it.
     *
     * @param segment The index of the line segment, 0 is the segment at the
     * source node.
     * @param distance The distance from the start of the segment in percent
     * of its length.
     * @return The new anchor point.
     */
    public AnchorPoint addAnchorPoint( int segment, double distance )
    {
        AnchorPoint anchorPoint = new AnchorPoint( segment, distance );
        anchorPoints_.add( anchorPoint );
        // The location is set before the point joins the gi graph, so it never appears at the
        // origin.
        anchorPoint.setLocation( anchorPoint.getPosition() );
        giGraph_.add( anchorPoint );
        return anchorPoint;
    }

    /**
     * Adds an anchor point at the point of the edge next to the given point.
     *
     * @param point A point near the edge.
     * @return The new anchor point.
     */
    public AnchorPoint addAnchorPoint( Point point )
    {
        Point[] points = getPoints();
        int segment = getSegmentNextTo( point );
        Point start = points[segment];
        Point end = points[segment + 1];
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double distance = 0;
        // projection of the point onto the segment, as a part of its length
        if ( dx != 0 || dy != 0 )
            distance = ( ( point.x - start.x ) * dx + ( point.y - start.y ) * dy ) / ( dx * dx + dy * dy );
        // Clamped to the segment, so a point beyond either end anchors at that end.
        distance = Math.max( 0, Math.min( 1, distance ) );
        return addAnchorPoint( segment, distance * 100 );
    }

    /**
     * @return The points of the edge: the start point on the border of the
     * source node, the positions of the drag points and the end point on the
     * border of the target node (or the loose end).
     */
    private Point[] getPoints()
    {
        // Two drag points give 4 points and 3 segments.
        Point[] points = new Point[dragPoints_.size() + 2];
        Point from = new Point( fromGINode_.getCenterX(), fromGINode_.getCenterY() );
        Point to = ( toGINode_ != null ) ? new Point( toGINode_.getCenterX(), toGINode_.getCenterY() )
                                         : lastPoint_;
        for ( int i = 0; i < dragPoints_.size(); i++ )
            points[i + 1] = dragPoints_.get( i ).getPosition();

        Point next = dragPoints_.isEmpty() ? to : points[1];
        // The ends are clipped on the node borders along the line to the neighbouring point, not
        // to the node centre, so the line starts where it leaves the node.
        points[0] = fromGINode_.intersectLineWithBorder( new Line2D.Double( from, next ) );
        if ( toGINode_ != null )
        {
            Point previous = dragPoints_.isEmpty() ? from : points[points.length - 2];
            points[points.length - 1] = toGINode_.intersectLineWithBorder( new Line2D.Double( previous, to ) );
        }
        else
            points[points.length - 1] = to;
        return points;
    }

    /**
     * @return The index of the line segment next to the given point.
     */
    private int getSegmentNextTo( Point point )
    {
        Point[] points = getPoints();
        int segment = 0;
        double minimum = Double.MAX_VALUE;
        for ( int i = 0; i < points.length - 1; i++ )
        {
            double distance = Line2D.ptSegDist( points[i].x, points[i].y, points[i + 1].x, points[i + 1].y,
                                                point.x, point.y );
            // Strict comparison: on a tie the earlier segment wins.
            if ( distance < minimum )
            {
                minimum = distance;
                segment = i;
            }
        }
        return segment;
    }

    /**
     * @return The point at the given distance (in percent of the length) from
     * the start of the given line segment. A segment index beyond the last
     * segment means the last one.
     */
    private Point getPointOnSegment( int segment, double distance )
    {
        Point[] points = getPoints();
        // An anchor whose segment no longer exists after bends were removed lands on the last
        // segment; a negative index uses the first.
        segment = Math.max( 0, Math.min( segment, points.length - 2 ) );
        Point start = points[segment];
        Point end = points[segment + 1];
        // Distance is in percent: S (0,0), E (20,10) and 50 give (10,5). The cast truncates toward
        // zero.
        return new Point( ( int ) ( start.x + ( end.x - start.x ) * distance / 100 ),
                          ( int ) ( start.y + ( end.y - start.y ) * distance / 100 ) );
    }

    /**
     * Moves the anchor points to their current place on the edge.
     */
    private void updateAnchorPoints()
    {
        // the points can only be computed while the nodes are in the gi graph
        if ( fromGINode_.getParent() == null || ( toGINode_ != null && toGINode_.getParent() == null ) )
            return;
        for ( AnchorPoint anchorPoint : anchorPoints_ )
            anchorPoint.setLocation( anchorPoint.getPosition() );
    }

    /**
     * Adds the drag and anchor points to the gi graph again (when the edge
     * is added again, e.g. by a redo).
     */
    private void addEdgePoints()
    {
        // Drag points go into DRAG_POINT_LAYER; anchors go into the default layer.
        for ( DragPoint dragPoint : dragPoints_ )
            giGraph_.add( dragPoint, GIContainer.DRAG_POINT_LAYER );
        for ( AnchorPoint anchorPoint : anchorPoints_ )
            giGraph_.add( anchorPoint );
        updateAnchorPoints();
    }

    /**
     * Removes the drag and anchor points from the gi graph together with the
     * edge; labels aligned at the anchor points remove themselves.
     */
    private void removeEdgePoints()
    {
        removingEdgePoints_ = true;
        for ( DragPoint dragPoint : dragPoints_ )
            giGraph_.remove( dragPoint );
        for ( AnchorPoint anchorPoint : anchorPoints_ )
            giGraph_.remove( anchorPoint );
        removingEdgePoints_ = false;
    }

    public boolean intersectsContent( int x, int y, int radius )
    {
        // A hidden edge can be neither hit nor selected.
        if ( !isVisible() )
            return false;
        Point[] points = getPoints();
        for ( int i = 0; i < points.length - 1; i++ )
            if ( Line2D.ptSegDist( points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, x, y ) <= radius )
                return true;
        return false;
    }

    public boolean intersectsContent( int upperLeftX, int upperLeftY, int width, int height )
    {
        if ( !isVisible() )
            return false;
        Rectangle rectangle = new Rectangle( upperLeftX, upperLeftY, width, height );
        Point[] points = getPoints();
        for ( int i = 0; i < points.length - 1; i++ )
            if ( rectangle.intersectsLine( points[i].x, points[i].y, points[i + 1].x, points[i + 1].y ) )
                return true;
        return false;
    }

    /**
     * Paints the edge in the coordinates of the gi graph, which are already
     * scaled, with an arrow head at its end.
     */
    protected void paintContent( Graphics2D g )
    {
        if ( !isVisible() )
            return;

        Point[] points = getPoints();
        Color oldColor = g.getColor();
        // The old colour and antialiasing hint are kept and restored at the end, so the rest of
        // the graph paints unchanged.
        Object oldAntialiasing = g.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
        g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        g.setColor( getForeground() );

        for ( int i = 0; i < points.length - 1; i++ )
            g.drawLine( points[i].x, points[i].y, points[i + 1].x, points[i + 1].y );

        // arrow head, pointing from the point next to last to the end point
        Point end = points[points.length - 1];
        Point previous = points[points.length - 2];
        double length = end.distance( previous );
        // Skips the arrow when the last two points coincide, which would divide by zero.
        if ( length > 0 )
        {
            double scale = giGraph_.getScalefactor();
            double ux = ( end.x - previous.x ) / length;
            double uy = ( end.y - previous.y ) / length;
            // The arrow base lies ARROW_LENGTH * scale back along the unit vector (ux, uy); the
            // corners lie ARROW_HALF_WIDTH * scale to each side along the normal (-uy, ux).
            // Pointing right with end (100,50) and scale 1 gives the corners (90,54) and (90,46).
            double baseX = end.x - ux * ARROW_LENGTH * scale;
            double baseY = end.y - uy * ARROW_LENGTH * scale;
            Polygon arrow = new Polygon();
            arrow.addPoint( end.x, end.y );
            arrow.addPoint( ( int ) Math.round( baseX - uy * ARROW_HALF_WIDTH * scale ),
                            ( int ) Math.round( baseY + ux * ARROW_HALF_WIDTH * scale ) );
            arrow.addPoint( ( int ) Math.round( baseX + uy * ARROW_HALF_WIDTH * scale ),
                            ( int ) Math.round( baseY - ux * ARROW_HALF_WIDTH * scale ) );
            g.fillPolygon( arrow );
        }

        g.setColor( oldColor );
        g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, oldAntialiasing );
    }

    /**
     * @return The size of the area from the origin of the gi graph to the
     * lowest, rightmost point of the edge, unscaled.
     */
    protected Dimension getUnrotatedDimension()
    {
        int width = 0;
        int height = 0;
        for ( Point point : getPoints() )
        {
            // The + 1 counts the pixel at the point itself: a point at x = 99 needs a width of
            // 100.
            width = Math.max( width, point.x + 1 );
            height = Math.max( height, point.y + 1 );
        }
        double scale = giGraph_.getScalefactor();
        // Points are in scaled coordinates, so dividing undoes the scale: at scale 2, a width of
        // 200 gives 100.
        return new Dimension( ( int ) ( width / scale ), ( int ) ( height / scale ) );
    }
}
