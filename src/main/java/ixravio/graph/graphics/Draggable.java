package ixravio.graph.graphics;

/**
 * A <code>Draggable</code> is a <code>GIComponent</code>
 * that can be dragged on screen.
 */
public interface Draggable
{
    /**
     * Moves the element about the given distance.
     */
    public void dragAbout( final int dragCenterX, final int dragCenterY );

    /**
     * Moves the element to the given position.
     *
     * @param targetX x-value of the new position
     * @param targetY y-value of the new position
     */
    public void dragTo( final int targetX, final int targetY );
}
