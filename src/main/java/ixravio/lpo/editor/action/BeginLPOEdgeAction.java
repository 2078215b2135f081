package ixravio.lpo.editor.action;

import java.awt.event.MouseEvent;

import ixravio.graph.editor.action.Action;
import ixravio.graph.editor.action.BeginEdgeAction;
import ixravio.graph.editor.action.CreatingEdgeAction;
import ixravio.graph.graphics.GIComponent;
import ixravio.lpo.graphics.GILPODirectedEdge;

/**
 * The action class which begins the drawing of an LPO edge.
 *
 *
 */
public class BeginLPOEdgeAction
				extends BeginEdgeAction {

    /**
     * {@inheritDoc}
     */
    @Override
    public Action perform(GIComponent giComponent, MouseEvent mouseEvent) {
        // When the super class starts an edge, its generic creating action is swapped for
        // "lpo.createedge", which must be a CreatingLPOEdgeAction. The old action is released
        // before the new one takes over its edge.
        Action action = super.perform(giComponent, mouseEvent);
        
        // Check, if the perform() method of the super class returned
        // a CreatingEdgeAction. If so, we change the action to the creating
        // LPO edge action.
        if (action instanceof CreatingEdgeAction) {
            Action newAction = getAction("lpo.createedge");
            action.release();
            
            // Register the new action with our created edge.
            ((CreatingLPOEdgeAction) newAction).initialize(((CreatingEdgeAction) action).getGIDirectedEdge(), this);
            
            // Edges drawn by the user are marked as such.
            GILPODirectedEdge edge = (GILPODirectedEdge) ((CreatingLPOEdgeAction) newAction).getGIDirectedEdge();
            // Edges started here are marked as drawn by the user, but only when an edge exists.
            if (edge != null) {
            	edge.setIsUserDrawn(true);
            }
            
            action = newAction;
        }
        
        // Any other action from the super class is passed through unchanged.
        return action;
    }
} // end public class BeginLPOEdgeAction
