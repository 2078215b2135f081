package ixravio.graph.editor.action;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.HashSet;
import java.util.Iterator;

import ixravio.base.action.undo.IUndoable;
import ixravio.graph.GraphExtension;
import ixravio.graph.graphics.Draggable;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIContainer;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GINode;
import ixravio.util.GeneralUtils;
import ixravio.util.resources.ResourceConstants;

/**
 * Dragging a {@link Draggable}.
 */
public class DragAction extends Action {
    /**
     * The component that is dragged.
     */
    private GIComponent giComponent_ = null;

    /**
     * The layer of the dragged component before dragging.
     */
    private int componentLayer_;

    /**
     * The location from where was dragged.
     */
    private Point origin_;

    /**
     * The X value of the last Position of the dragged Draggable.
     */
    private int x_ = -1;

    /**
     * The Y value of the last Position of the dragged Draggable.
     */
    private int y_ = -1;

    /**
     * Offset from the mouse to the leftmost dragged component, fixed when the drag starts.
     * Example: a component at x=100 and the mouse at 110 give -10. A selected node at x=60 lowers
     * it to -50.
     */
    private int diffMouseGICompX;

    /**
     * Same as the X offset, but for the topmost dragged component.
     */
    private int diffMouseGICompY;

    /**
     * A class, managing UndoActions for the redo and undo of stored
     * UndoActions.
     */
    public class UndoAction implements IUndoable {

        /**
         * The Draggable that was dragged.
         */
        private Draggable dragComponent_;

        /**
         * The point from where to retrieve the {@link #dragComponent_} when doing
         * the undo.
         */
        private Point origin_;

        /**
         * The point from where to retrieve the {@link #dragComponent_} when doing
         * the redo.
         */
        private Point destination_;

        /**
         * Creates a new UndoAction.
         *
         * @param draggable   The Draggable that was dragged.
         * @param origin      The location from where was dragged.
         * @param destination The location to where was dragged.
         */
        public UndoAction(Draggable draggable, Point2D origin, Point2D destination) {
            // Positions are truncated to int when they are stored for undo and redo.
            dragComponent_ = draggable;
            origin_ = new Point((int) origin.getX(), (int) origin.getY());
            destination_ = new Point((int) destination.getX(), (int) destination.getY());
        }

        /**
         * Retrieves the {@link #dragComponent_}
         *
         * @return The {@link #dragComponent_}
         */
        public Draggable getDragComponent() {
            return dragComponent_;
        }

        /**
         * Undo the changes
         */
        public void undo() {
            dragComponent_.dragAbout(origin_.x - destination_.x, origin_.y - destination_.y);
        }

        public void redo() {
            dragComponent_.dragAbout(destination_.x - origin_.x, destination_.y - origin_.y);
        }

        /**
         * Each finished drag stays a separate undo step.
         */
        public boolean shouldAttach(IUndoable action) {
            return false;
        }

        public String getDescription() {
            return new StringBuilder("Drag component '").append(dragComponent_).append("' to position ").append(GeneralUtils.toString(destination_)).toString();
        }
    }

    /**
     * Set the dragged component.
     *
     * @param draggable The new dragged component.
     */
    public void setDragComponent(Draggable draggable) {
        if (!(draggable instanceof GIComponent)) {
            GraphExtension.getInstance().getLogger().debug("A draggable object that is not a GIComponenet should be dragged: " + draggable);
        }
        giComponent_ = (GIComponent) draggable;

        // The current layer is remembered so it can be restored when the mouse is released.
        componentLayer_ = getGraphEditor().getGIDirectedGraph().getLayer((Component) giComponent_);

        // display the Draggable
        if (giComponent_ instanceof GIDirectedEdge.DragPoint) {
            ((GIDirectedEdge.DragPoint) giComponent_).show();
        }

        // set the layer
        getGraphEditor().getGIDirectedGraph().setLayer(giComponent_, GIContainer.DRAG_LAYER.intValue(), 0);
    }

    public void actionPerformed(ActionEvent actionEvent) {
        GraphExtension.getInstance().getLogger().warning("Drag Action has not to be called out of a menu");
    }

    /**
     * The first Draggable this action receives stays the dragged component until release, even if
     * the mouse later passes over other components.
     */
    public Action perform(GIComponent component, MouseEvent mouseEvent) {
        int dx = 0;
        int dy = 0;

        if (giComponent_ == null && component instanceof Draggable) {
            setDragComponent((Draggable) component);
        }

        // A non-Draggable target ends the action.
        if (!canPerform(giComponent_, mouseEvent)) return null;
        if (isMouseLeftReleased(mouseEvent)) {
            // A component released before any drag event has no origin yet, so its current
            // position becomes the origin.
            if (origin_ == null) {
                Point origin = new Point((int) giComponent_.getPosition().getX(), (int) giComponent_.getPosition().getY());
                origin_ = origin;
            }
            // reconstruct the old layer
            getGraphEditor().getGIDirectedGraph().setLayer(giComponent_, componentLayer_);
            getGraphEditor().showChanges();
            // Each release records one undo entry, from the drag start to the final position. A
            // dragged selection moved as a whole, so its copy is moved back by the same distance.
            Draggable dragged = giComponent_.isInSelection() ? (Draggable) getGraphEditor().getCurrentSelection().clone() : (Draggable) giComponent_;
            getGraphEditor().getUndoManager().addEdit(new UndoAction(dragged, origin_, giComponent_.getPosition()));
            return null;
        }

        if (isMouseLeftDragged(mouseEvent)) {

            int actualX = mouseEvent.getX();
            int actualY = mouseEvent.getY();

            // The first drag event only records the start state. Here dx and dy stay 0, so nothing
            // moves yet.
            if (x_ == -1 && y_ == -1) {
                Point origin = new Point((int) giComponent_.getPosition().getX(), (int) giComponent_.getPosition().getY());
                origin_ = origin;

                x_ = actualX;
                y_ = actualY;

                diffMouseGICompX = (int) giComponent_.getPosition().getX() - actualX;
                diffMouseGICompY = (int) giComponent_.getPosition().getY() - actualY;
                // For a selection, the offsets are the minimum over all selected nodes and drag
                // points, so the border check holds for the whole group.
                if (giComponent_.isInSelection()) {
                    HashSet selectionSet = getGraphEditor().getCurrentSelection().getFilteredSelection(GINode.class);

                    selectionSet.addAll(getGraphEditor().getCurrentSelection().getFilteredSelection(GIDirectedEdge.DragPoint.class));
                    Iterator selectionIterator = selectionSet.iterator();
                    while (selectionIterator.hasNext()) {
                        GIComponent currentComponentInSelection = (GIComponent) selectionIterator.next();
                        diffMouseGICompX = Math.min(diffMouseGICompX, (int) currentComponentInSelection.getPosition().getX() - actualX);
                        diffMouseGICompY = Math.min(diffMouseGICompY, (int) currentComponentInSelection.getPosition().getY() - actualY);
                    }

                }
            } else {
                // keep the dragged components at least 35 pixels from the left and 20 pixels from the top
                if (actualX + diffMouseGICompX >= 35) {
                    dx = actualX - x_;
                    x_ = actualX;
                } else {
                    // Moves the group exactly to the border. Example: offset -10, x_=50, mouse at
                    // 40. 40-10=30 is below 35, so dx=-50+10+35=-5 and the component goes from
                    // x=40 to 35. x_ then becomes 45.
                    if (x_ + diffMouseGICompX > 35) {
                        dx = -x_ - diffMouseGICompX + 35;
                        x_ = 35 - diffMouseGICompX;
                    } else dx = 0;
                }
                if (actualY + diffMouseGICompY >= 20) {
                    dy = actualY - y_;
                    y_ = actualY;
                } else {
                    if (y_ + diffMouseGICompY > 20) {
                        dy = -y_ - diffMouseGICompY + 20;
                        y_ = 20 - diffMouseGICompY;
                    } else dy = 0;
                }
            }

            // A selected component drags the whole selection; otherwise only the component moves.
            if (giComponent_.isInSelection()) {
                getGraphEditor().getCurrentSelection().dragAbout(dx, dy);

            } else {
                ((Draggable) giComponent_).dragAbout(dx, dy);

            }
            getGraphEditor().repaint();

        }
        // Returning this keeps the action receiving events until the left release.
        return this;
    }

    public boolean canPerform(GIComponent component, MouseEvent mouseEvent) {
        if (component instanceof Draggable) {
            hoverComponent(component, ResourceConstants.COLOR_CANPERFORM_ACTION);
            return true;
        }
        hoverComponent(component, ResourceConstants.COLOR_CANNOTPERFORM_ACTION);
        return false;
    }

    public Cursor getCursor() {
        return Cursor.getDefaultCursor();
    }

    /**
     * Resets all drag state so the next drag starts fresh. The layer is restored only on a left
     * release in perform.
     */
    public void release() {
        if (giComponent_ instanceof GIDirectedEdge.DragPoint) {
            ((GIDirectedEdge.DragPoint) giComponent_).hide();
        }
        x_ = -1;
        y_ = -1;
        origin_ = null;
        giComponent_ = null;
    }
}
