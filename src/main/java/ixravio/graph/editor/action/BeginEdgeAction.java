/*
 * Starts a new directed edge from the node the user left-clicks, then hands control to the
 * edge-creation action. The edge provider is fetched when the tool is activated and supplies both
 * the new edge and the cursor. Non-node targets are tinted with the cannot-perform colour and
 * leave this tool active, and a right click yields null.
 */
package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GINode;
import ixravio.util.resources.ResourceConstants;

/*
 * BeginEdgeAction - to start creating an edge
 *
 */

public class BeginEdgeAction extends Action
{
    private EdgeProvider edgeProvider_;

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // getCursor reads edgeProvider_, so it has to be set here on activation, before any mouse
        // event.
        edgeProvider_ = (EdgeProvider) ProviderManager.getInstance(getGraphEditor().
            getDirectedGraph().getId()).getProvider(getIdKey());

        super.actionPerformed(e);
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public Action perform(GIComponent giComponent, MouseEvent event)
    {
        if (isMouseRightClicked(event))
            return null;

        if (!canPerform(giComponent, event))
            return this;

        if (isMouseLeftClicked(event))
        {
            hoverComponent(giComponent, ResourceConstants.COLOR_CANNOTPERFORM_ACTION);

            // canPerform has already made sure the target is a GINode, which this cast relies on.
            GIDirectedEdge newEdge = edgeProvider_.beginEdge(
                    getGraphEditor().getGIDirectedGraph(), (Node) ((GINode) giComponent).getGraphElement());
            getGraphEditor().getGIDirectedGraph().add(newEdge);

            // The freshly released creation action receives the new edge and this action, and
            // becomes the action to continue with.
            CreatingEdgeAction action = (CreatingEdgeAction) getAction("graph.createedge");
            action.initialize(newEdge, this);

            return action;
        }

        // Events over a node other than a left click keep this action active without starting an
        // edge.
        return this;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public boolean canPerform(GIComponent giComponent, MouseEvent event)
    {
        // check if a starting node has been selected
        if (giComponent instanceof GINode)
        {
            hoverComponent(giComponent, ResourceConstants.COLOR_CANPERFORM_ACTION);
            return true;
        }
        else
        {
            hoverComponent(giComponent, ResourceConstants.COLOR_CANNOTPERFORM_ACTION);
            return false;
        }
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#getCursor()
     */
    public Cursor getCursor()
    {
        return edgeProvider_.getCursor();
    }

}
