package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.border.LineBorder;

import ixravio.graph.GraphExtension;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GILabel;
import ixravio.graph.graphics.LabelProvider;
import ixravio.util.resources.ResourceConstants;

/**
 * Drags a rectangle from the pressed point. On left release it creates a label with the
 * rectangle's bounds, aligned at alignAt_.
 */
public class CreatingLabelAction extends Action {

    private GIComponent alignAt_;
    private LabelProvider provider_;
    private BeginLabelAction beginAction_;
    private LabelRectangle labelRectangle_;

    /**
     * Auxiliary class for showing the rectangle, where the label will be placed in.
     */
    private class LabelRectangle extends JComponent {

        /**
         * The pressed point, which stays a corner of the rectangle while the mouse moves.
         */
        private int originX_;
        private int originY_;

        public LabelRectangle(int x, int y) {
            originX_ = x;
            originY_ = y;
            // Starts as a 1x1 box and sits in DRAG_LAYER, so it paints above the graph components.
            setBounds(x, y, 1, 1);
            setBorder(LineBorder.createGrayLineBorder());
            getGraphEditor().getGIDirectedGraph().add(this, JLayeredPane.DRAG_LAYER);
        }

        public void updateLabelRectangle(int eventX, int eventY) {
            int originX = originX_;
            int originY = originY_;
            if (originX <= eventX && originY <= eventY) {
                setBounds(originX, originY, eventX - originX, eventY - originY);
            } else if (originX > eventX && originY <= eventY) {
                // Keeps width and height non-negative. Origin (10,10) and mouse (4,20) give bounds
                // (4,10,6,10).
                setBounds(eventX, originY, originX - eventX, eventY - originY);
            } else if (originX <= eventX && originY > eventY) {
                setBounds(originX, eventY, eventX - originX, originY - eventY);
            } else if (originX > eventX && originY > eventY) {
                setBounds(eventX, eventY, originX - eventX, originY - eventY);
            }
        }
    }

    /**
     * Initializes the action with the label provider and shows the label rectangle at the given point.
     */
    public void initialize(LabelProvider provider, BeginLabelAction beginAction, GIComponent alignAt, Point point) {
        alignAt_ = alignAt;
        provider_ = provider;
        beginAction_ = beginAction;
        labelRectangle_ = new LabelRectangle(point.x, point.y);
    }

    /**
     * @see ixravio.base.action.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        GraphExtension.getInstance().getLogger().warning("Creating Label Action has not to be called out of a menu");
    }

    /**
     * @see ixravio.base.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public Action perform(GIComponent giComponent, MouseEvent mouseEvent) {
        // Returning null rather than beginAction_ ends label creation without going back to the
        // begin action.
        if (isMouseRightClicked(mouseEvent)) {
            // cancel the action and take the rectangle away
            getGraphEditor().getGIDirectedGraph().remove(labelRectangle_);
            labelRectangle_ = null;
            getGraphEditor().showChanges();
            return null;
        } else if (!canPerform(giComponent, mouseEvent)) {
            // cancel the action
            return null;
        } else if (isMouseLeftReleased(mouseEvent)) {
            // end the creation of the label and add the label to the graph
            GILabel label =
                provider_.createGILabel(getGraphEditor().getGIDirectedGraph(), alignAt_, "Enter your description here",
                    ResourceConstants.FONT_DEFAULT_LABEL, labelRectangle_.getBounds());
            // Removed only after its bounds have been passed to createGILabel.
            getGraphEditor().getGIDirectedGraph().remove(labelRectangle_);
            labelRectangle_ = null;
            getGraphEditor().getGIDirectedGraph().add(label);
            getGraphEditor().showChanges();
            return beginAction_;
        } else {
            // update the size of the rectangle according to the current mouse position
            labelRectangle_.updateLabelRectangle(mouseEvent.getX(), mouseEvent.getY());
            labelRectangle_.repaint();
        }
        return this;
    }

    /**
     * In principle every is permissible here.
     *
     * @see ixravio.base.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public boolean canPerform(GIComponent giComponent, MouseEvent mouseEvent) {
        return true;
    }

    /**
     * @see ixravio.base.action.Action#getCursor()
     */
    public Cursor getCursor() {
        return provider_.getCursor();
    }
}
