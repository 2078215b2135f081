package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import ixravio.graph.GraphExtension;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.Resizeable;

/**
 * An Action to Resize a GIComponent.
 */

public class ResizeAction extends Action {
    /**
     * The GIComponent to resize
     */
    private GIComponent giComponent_=null;

    /**
     * The X-Position of the Mouse before resizing with this Action.
     */
    private int mouseX_=-1;

    /**
     * The Y-Position of the Mouse before resizing with this Action.
     */
    private int mouseY_=-1;

    /**
     * Which part of the border is dragged: 0 top, 1 top right, 2 right,
     * 3 bottom right, 4 bottom, 5 bottom left, 6 left, 7 top left.
     */
    private int direction_;

    /**
     * Initialise the Action.
     *
     * @param direction The direction in which the Node gets resized.
     */
    public void initialize(int direction) {
        // No component is stored here; perform takes the first component it receives.
        initialize(null,direction);
    }

    /**
     * Initialise the Action.
     *
     * @param giComponent The GIComponent to Resize.
     * @param direction   The direction in which the Node gets resized.
     */
    public void initialize(GIComponent giComponent, int direction) {
        giComponent_=giComponent;
        direction_ = direction;
        }

    /**
     * A Simple Method to reframe the GIComponent depending on the direction
     * of resize.
     *
     * @param me The MouseEvent to get the new position of the Mouse from.
     */
    private void organizeReframe (MouseEvent me) {
        // Deltas are measured from the previous drag event, not from the start of the resize.
        int newMouseX=me.getX();
        int newMouseY=me.getY();

        Resizeable resizeable = (Resizeable)giComponent_;

        int dx=newMouseX-mouseX_;
        int dy=newMouseY-mouseY_;



        // Top and left edges move the origin by the delta and change the size by the opposite
        // amount, so the far edge stays put. Example: dragging the left edge by dx=-5 on width 100
        // moves it 5 left and sets width 105. An unknown direction changes nothing.
        switch(direction_){
            case BORDER_TOP:
                resizeable.dragAbout(0,dy);
                resizeable.reframe(giComponent_.getWidth(),giComponent_.getHeight() - dy);
                break;
            case BORDER_TOP_RIGHT:
                resizeable.dragAbout(0,dy);
                resizeable.reframe(giComponent_.getWidth() + dx,giComponent_.getHeight() - dy);
                break;
            case BORDER_RIGHT:
                resizeable.reframe(giComponent_.getWidth() + dx,giComponent_.getHeight());
                break;
            case BORDER_DOWN_RIGHT:
                resizeable.reframe(giComponent_.getWidth() + dx,giComponent_.getHeight() + dy);
                break;
            case BORDER_DOWN:
                 resizeable.reframe(giComponent_.getWidth(),giComponent_.getHeight() + dy);
                break;
            case BORDER_DOWN_LEFT:
                resizeable.dragAbout(dx,0);
                resizeable.reframe(giComponent_.getWidth() - dx,giComponent_.getHeight() + dy);
                break;
            case BORDER_LEFT:
                resizeable.dragAbout(dx,0);
                resizeable.reframe(giComponent_.getWidth() - dx,giComponent_.getHeight());
                break;
            case BORDER_TOP_LEFT:
                resizeable.dragAbout(dx,dy);
                resizeable.reframe(giComponent_.getWidth() - dx,giComponent_.getHeight() - dy);
                break;
        }


    }

    public void actionPerformed(ActionEvent actionEvent) {
        GraphExtension.getInstance().getLogger().warning("Resize Action has not to be called out of a menu");
    }

    public Action perform(GIComponent component, MouseEvent mouseEvent) {
        // The first component received stays the resize target until release.
        if(giComponent_==null) giComponent_=component;
        
        // canPerform checks the stored target, not the component under the mouse.
        if(!canPerform(component, mouseEvent)) return null;
        if(isMouseLeftReleased(mouseEvent)) {
            return null;
        }
        if(isMouseLeftDragged(mouseEvent)) {
            // The first drag event only records the mouse position; resizing begins with the
            // second event.
            if(mouseX_ ==-1 && mouseY_ ==-1) {
                    mouseX_=mouseEvent.getX();
                    mouseY_=mouseEvent.getY();
            } else {
                    organizeReframe(mouseEvent);
                    // The stored position is updated after every resize so the next delta is
                    // incremental.
                    mouseX_=mouseEvent.getX();
                    mouseY_=mouseEvent.getY();
            }

        }
        return this;

    }

    public boolean canPerform(GIComponent componenet, MouseEvent mouseEvent)  {
        // Only Resizeable components that are not selected can be resized.
        if(!(giComponent_ instanceof Resizeable))return false;

        if (giComponent_.isInSelection()) {
            return false;
        }
        return true;
    }

    public Cursor getCursor() {
        // Opposite edges and corners share a cursor. Any other direction value gets the default
        // cursor.
        switch(direction_){
            case BORDER_TOP :
            case BORDER_DOWN :
                return GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeVertical");
            case BORDER_TOP_LEFT :
            case BORDER_DOWN_RIGHT :
                return GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeTopLeftBottomRight");
            case BORDER_TOP_RIGHT :
            case BORDER_DOWN_LEFT :
                return GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeTopRightBottomLeft");
            case BORDER_RIGHT :
            case BORDER_LEFT :
                return GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeHorizontal");
            default :
                return Cursor.getDefaultCursor();
        }
    }

    /**
     * The direction is kept; only the mouse state and the target are reset.
     */
    public void release() {
        mouseX_=-1;
        mouseY_=-1;
        giComponent_=null;
    }
}
