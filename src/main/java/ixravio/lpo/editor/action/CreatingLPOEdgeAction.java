package ixravio.lpo.editor.action;

import java.awt.event.MouseEvent;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;
import ixravio.graph.editor.action.Action;
import ixravio.graph.editor.action.CreatingEdgeAction;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GINode;
import ixravio.lpo.graphics.GILPODirectedEdge;
import ixravio.util.resources.ResourceConstants;

/**
 * This action class will handle the creation of the LPO edge graphical
 * interface.
 * 
 * 
 */
public class CreatingLPOEdgeAction
				extends CreatingEdgeAction {

    /**
     * @see ixravio.graph.editor.action.CreatingEdgeAction#canFinishEdge(ixravio.graph.graphics.GINode)
     */
    @Override
    protected boolean canFinishEdge(GINode giNode) {
        // First ask the super method whether the edge can be finished.
        if(super.canFinishEdge(giNode)) {
            // Anything the super class accepts is accepted unchanged.
            return true;
        }

        // Otherwise, the edge may still end on a node that already has an edge from the start
        // node. This is allowed only when that edge was not drawn by the user.
        GINode from = getGIDirectedEdge().getFromGINode();
        Node node = (Node) from.getGraphElement();
        DirectedEdge edge = node.getEdgeToNode((Node) giNode.getGraphElement());
        // Now, we ensure that the creating an edge that is present but not user drawn is possible.
        if (edge != null) {
        	// The graphical component of that edge must be a GILPODirectedEdge.
        	return !((GILPODirectedEdge) from.getGIDirectedGraph().getGIComponent(edge)).isUserDrawn();
        }     

        // Otherwise the edge cannot be finished.
        return false;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Action perform(GIComponent component, MouseEvent mouseEvent) {
        // Non-left clicks, clicks outside a node, and targets refused by canFinishEdge() all get
        // the default behaviour.
        if (!isMouseLeftClicked(mouseEvent)) {
        	// Right or middle click, we only allow the default behavior.
        	return super.perform(component, mouseEvent);
        }
        
        if (!(component instanceof GINode)) {
        	// We clicked outside a graph component, we only allow the default behavior.
        	return super.perform(component, mouseEvent);
        }
        
        // Only allow to finish the edge if canFinishEdge permits it.
        GINode giNode = (GINode)component;
        if (!canFinishEdge(giNode)) {
        	// We have reached a component, which we are not allowed to finish the edge on.
        	return super.perform(component, mouseEvent);
        }

        // Consider the special case of finishing an edge that already exists
        // but is not user drawn. Then we make this edge user drawn and set the color
        // to default foreground color and do nothing else. Otherwise we have the standard behavior.
        GINode from = getGIDirectedEdge().getFromGINode();
        Node node = (Node) from.getGraphElement();
        DirectedEdge edge = node.getEdgeToNode((Node) giNode.getGraphElement());
        // An existing edge that was not drawn by the user takes priority even when the super class
        // would also accept the target. It is marked as user drawn and recoloured, the drawn edge
        // is finished with null, and control returns to the begin action without calling
        // super.perform().
        if (edge != null && !((GILPODirectedEdge) from.getGIDirectedGraph().getGIComponent(edge)).isUserDrawn()) {
        	// Mark as user drawn edge.
        	((GILPODirectedEdge) from.getGIDirectedGraph().getGIComponent(edge)).setIsUserDrawn(true);
        	((GILPODirectedEdge) from.getGIDirectedGraph().getGIComponent(edge)).setForeground(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND);
        	// Finishing the existing edge.
        	giEdge_.finishEdge(null);
        	// Show the changes.
        	getGraphEditor().showChanges();
        	// Changing to a BeginEdgeAction.
        	return beginAction_;
        }

		// Here the standard behavior takes place.
		return super.perform(component, mouseEvent);
    }
} // end public class CreatingLPOEdgeAction
