package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;

import ixravio.base.action.undo.IUndoable;
import ixravio.graph.GraphExtension;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.GILabel;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GIWeightedEdge;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.util.resources.ResourceConstants;

/**
 * <tt>Action</tt> that draws a new edge, started by a <tt>BeginEdgeAction</tt>, until it is finished at a <tt>GINode</tt>.
 */
public class CreatingEdgeAction<G extends DirectedGraph<G>> extends Action implements GIInformationProvider {

    private static final long serialVersionUID = -6728710978911407640L;

    protected GIDirectedEdge giEdge_;
    protected BeginEdgeAction beginAction_;

    /**
     * The action performed by this <i>creating edge</i> <tt>Action</tt> can be undone and, hence,
     * this public and internal undo-action class.
     */
    public class UndoAction implements IUndoable, GIInformationProvider {

        private DirectedEdge<G> edge_;
        private GIDirectedEdge giEdge_;
        private GILabel giLabel_;

        public UndoAction(DirectedEdge<G> edge, GIDirectedEdge giEdge, GILabel giLabel) {
            edge_ = edge;
            giEdge_ = giEdge;
            giLabel_ = giLabel;
        }

        /**
         * <b>Note:</b> This method can only be called after the creating edge <tt>Action</tt> has finished.
         *
         * @see ixravio.base.action.undo.IUndoable#undo()
         */
        public void undo() {
            getGraphEditor().getDirectedGraph().removeEdge(edge_);
        }

        /**
         * @see ixravio.base.action.undo.IUndoable#redo()
         */
        public void redo() {
            // Registered only while the edge and its label are re-added, so that any graphics
            // lookup for edge_ gets the original giEdge_ back instead of a new edge graphic.
            getGraphEditor().getGIDirectedGraph().addGIInformationProvider(this, null);
            getGraphEditor().getDirectedGraph().addEdge(edge_);
            getGraphEditor().getGIDirectedGraph().add(giLabel_);
            getGraphEditor().getGIDirectedGraph().removeGIInformationProvider(this);
        }

        /**
         * @see ixravio.base.action.undo.IUndoable#shouldAttach(ixravio.base.action.undo.IUndoable)
         */
        public boolean shouldAttach(IUndoable undoable) {
            // Never merges with another edit, so each created edge is undone as a step of its own.
            return false;
        }

        /**
         * @see ixravio.base.action.undo.IUndoable#getDescription()
         */
        public String getDescription() {
            return new StringBuilder("Add edge ").append(edge_).toString();
        }

        /**
         * @see ixravio.graph.graphics.GIInformationProvider#getGIComponent(ixravio.graph.datastructure.GraphElement, java.lang.Object)
         */
        public GIComponent getGIComponent(GraphElement graphElement, Object information) {
            // Identity comparison, so only this exact edge instance maps to the stored graphic.
            if (graphElement == edge_) {
                return giEdge_;
            } else {
                return null;
            }
        }
    }

    /**
     * Initializes the action and adds itself as information provider to the graph of the currently processed edge.
     *
     * @param giEdge The edge for which the creating edges <tt>Action</tt> is called for.
     * @param beginAction The <tt>BeginEdgeAction</tt> that initiated this action.
     */
    public void initialize(GIDirectedEdge giEdge, BeginEdgeAction beginAction) {
        // Must run before perform, canPerform, release or getCursor, which all dereference giEdge_
        // and beginAction_.
        giEdge_ = giEdge;
        beginAction_ = beginAction;
        giEdge.getGIDirectedGraph().setCursor(getCursor());
        // Stays registered until release() removes it.
        giEdge.getGIDirectedGraph().addGIInformationProvider(this, null);
    }

    /**
     * Checks if the currently added edge could be finished at a specific GINode. Then it returns true, otherwise it returns
     * false.
     *
     * @param node The node the creating edge <tt>Action</tt> wants to check if it could be finished at (valid End node)
     */
    protected boolean canFinishEdge(GINode node) {
        // All three must hold: no edge back to the start node, the start node accepts the target
        // as a post node, and the target accepts the start node as a pre node. Both checks use the
        // provider's object class.
        if (node != giEdge_.getFromGINode() && // it must be another node as the starting node
            ((Node)giEdge_.getFromGINode().getGraphElement()).canAddPostNode((Node)node.getGraphElement(), giEdge_.getProvider().getObjectClass()) &&
            ((Node)node.getGraphElement()).canAddPreNode((Node)giEdge_.getFromGINode().getGraphElement(), giEdge_.getProvider().getObjectClass()))
        {
            return true;
        }
        return false;
    }

    /**
     * Method for giving permissible visual feedback, that means coloring the currently edited edge and possible GINode end
     * points (color depends if the edge can be finished or no at this particular GINode).
     */
    private void setColors(boolean canPerform, GIComponent component) {
        if (canPerform) {
            giEdge_.setForeground(ResourceConstants.COLOR_CANPERFORM_ACTION);
            hoverComponent(component, ResourceConstants.COLOR_CANPERFORM_ACTION);
        } else {
            giEdge_.setForeground(ResourceConstants.COLOR_CANNOTPERFORM_ACTION);
            hoverComponent(component, ResourceConstants.COLOR_CANNOTPERFORM_ACTION);
        }
    }

    public GIDirectedEdge getGIDirectedEdge() {
        return giEdge_;
    }

    /**
     * @see ixravio.graph.graphics.GIInformationProvider#getGIComponent(ixravio.graph.datastructure.GraphElement, java.lang.Object)
     */
    public GIComponent getGIComponent(GraphElement graphElement, Object information) {
        // While this action is registered, every DirectedEdge lookup, not only the one being
        // drawn, resolves to the edge under construction.
        if (graphElement instanceof DirectedEdge) {
            return giEdge_;
        } else {
            return null;
        }
    }

    /**
     * @see ixravio.base.action.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        GraphExtension.getInstance().getLogger().warning("Creating Edge Action has not to be called out of a menu");
    }

    /**
     * @see ixravio.base.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public Action perform(GIComponent giComponent, MouseEvent mouseEvent) {
        GILabel label = null;

        // The right-click check comes first and cancels drawing; the unfinished edge is removed
        // later in release().
        if (isMouseRightClicked(mouseEvent)) {
            return beginAction_;
        } else if (!canPerform(giComponent, mouseEvent)) {
            return this;
        }

        if (isMouseLeftClicked(mouseEvent)) {
            // A left click on a node that cannot end the edge does nothing; only clicks off nodes
            // add a drag point.
            if (giComponent instanceof GINode) {
                // we try to finish this edge at the GINode
                GINode giNode = (GINode)giComponent;
                if (canFinishEdge(giNode)) {
                    // finishEdge runs before the label is added, so the anchor point belongs to
                    // the completed edge.
                    giEdge_.finishEdge(giNode);
                    if (giEdge_ instanceof GIWeightedEdge) {
                        // add a label if the edge is a weighted one
                        GIDirectedEdge.AnchorPoint anchorPoint = giEdge_.addAnchorPoint(0, 30.0);
                        label = ((NameLabelProvider)ProviderManager.getInstance(getGraphEditor().getDirectedGraph().getId()).getProvider("graph.provider.namelabel")).createGILabel(
                            giEdge_.getGIDirectedGraph(), anchorPoint, giEdge_.getName(), ResourceConstants.FONT_DEFAULT_LABEL, null);
                        giEdge_.getGIDirectedGraph().add(label);
                    }
                    // Without these listeners, clicks, drags and wheel turns on the finished edge
                    // would not reach the editor.
                    giEdge_.addMouseListener(beginAction_.getGraphEditor());
                    giEdge_.addMouseWheelListener(beginAction_.getGraphEditor());
                    giEdge_.addMouseMotionListener(beginAction_.getGraphEditor());
                    // label stays null for unweighted edges.
                    getGraphEditor().getUndoManager().addEdit(new UndoAction((DirectedEdge<G>)giEdge_.getGraphElement(), giEdge_, label));
                    getGraphEditor().showChanges();
                    return beginAction_;
                }
            } else {
                giEdge_.addDragPoint(mouseEvent.getPoint());
            }
        }

        return this;
    }

    /**
     * The only permissible place to finish the edge are GINodes correctly connected, so there we don't continue to draw the
     * edge. Here we also do the permission to draw or prevent the current edge - mainly the visual feedback for the user about
     * what he can do.
     *
     * @see ixravio.base.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public boolean canPerform(GIComponent giComponent, MouseEvent mouseEvent) {
        // When the node is a valid end, the loose end snaps to where the line from the
        // next-to-last point toward the node centre crosses the node border. Otherwise it follows
        // the mouse.
        if (giComponent instanceof GINode && canFinishEdge((GINode)giComponent)) {
            Rectangle bounds = giComponent.getBounds();
            Point pointNextToLast = giEdge_.getPointNextToLast();
            Point toPoint =
                ((GINode)giComponent).intersectLineWithBorder(new Line2D.Double(pointNextToLast.x, pointNextToLast.y, bounds.getCenterX(), bounds.getCenterY()));
            giEdge_.moveLastPoint(toPoint);
            setColors(true, giComponent);
        } else {
            // the last point is moved to the current mouse position
            giEdge_.moveLastPoint(mouseEvent.getPoint());
            setColors(false, giComponent);
        }
        getGraphEditor().repaint();
        return true;
    }

    /**
     * @see ixravio.base.action.Action#release()
     */
    public void release() {
        // The edge graphic is removed only while this is still the current action and the edge has
        // no end node. The provider registration is dropped in every case.
        if (getGraphEditor().getCurrentAction() == this && giEdge_.getToGINode() == null) {
            // if the action didn't finish successful we remove the current edge
            getGraphEditor().getGIDirectedGraph().remove(giEdge_);
        }
        getGraphEditor().getGIDirectedGraph().removeGIInformationProvider(this);
    }

    /**
     * @see ixravio.base.action.Action#getCursor()
     */
    public Cursor getCursor() {
        return giEdge_.getProvider().getCursor();
    }
}
