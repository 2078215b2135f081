/*
 * Adds a node at each left click while this tool is active, using the node provider registered
 * under the action's id key for the current graph. From activation until release, the action is
 * registered on the graphics graph as a GIInformationProvider. Its getGIComponent builds a node's
 * figure at the stored click point, and addNode reads that figure after the provider creates the
 * node. A name label is then attached and the addition is recorded for undo. On redo, the undo
 * record registers itself as provider so that the original figure can be supplied.
 */
package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import ixravio.base.action.undo.IUndoable;
import ixravio.graph.GraphExtension;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.error.NodeNameNotUniqueException;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.GILabel;
import ixravio.graph.graphics.GINameLabel;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.util.resources.ResourceConstants;

/*
 * AddNodeAction - adds a node (according specified provider type)
 *
 */

public class AddNodeAction extends Action implements GIInformationProvider
{
    /**
     * Figure last built by getGIComponent; addNode reads it right after createNode to attach the
     * label and the undo record.
     */
    private GINode giNode_;
    private NodeProvider nodeProvider_;
    /**
     * Click position for the next figure; it must be set before createNode, and release clears it.
     */
    private Point point_;
    
    public class UndoAction implements IUndoable, GIInformationProvider
    {
        private GINode giNode_;
        private Node node_;
        private GILabel label_;
        
        public UndoAction(Node node, GINode giNode, GILabel label)
        {
            node_ = node;
            giNode_ = giNode;
            label_ = label;
        }
        
        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#undo()
         */
        public void undo()
        {
            getGraphEditor().getDirectedGraph().removeNode(node_);
        }

        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#redo()
         */
        public void redo()
        {
            // Registering the record first lets the original giNode_ be supplied for node_ while
            // the node is re-added. The record is removed again once the node and its label are
            // back.
            getGraphEditor().getGIDirectedGraph().addGIInformationProvider(this, null);
            getGraphEditor().getDirectedGraph().addNode(node_);
            getGraphEditor().getGIDirectedGraph().add(label_);
            getGraphEditor().getGIDirectedGraph().removeGIInformationProvider(this);
        }

        public boolean shouldAttach(IUndoable undoable)
        {
            return false;
        }

        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#getDescription()
         */
        public String getDescription()
        {
            return new StringBuilder("Add node ").append(node_).toString();
        }

        /* (non-Javadoc)
         * @see ixravio.graph.graphics.GIInformationProvider#getGIComponent(ixravio.graph.datastructure.GraphElement, java.lang.Object)
         */
        public GIComponent getGIComponent(GraphElement graphElement, Object information)
        {
            // Matches by identity, so only the very node this record added is served.
            if (graphElement == node_)
                return giNode_;

            return null;
        }
    }
    
    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        // Registered before the action becomes current so that nodes created from perform can get
        // their figure here; release removes it.
        getGraphEditor().getGIDirectedGraph().addGIInformationProvider(this, null);
        super.actionPerformed(event);
    }
    
    public void addNode(Point point, boolean registerAtUndoManager)
    {
        NameLabelProvider nameLabelProvider = (NameLabelProvider) ProviderManager.getInstance(
                getGraphEditor().getDirectedGraph().getId()).getProvider(
                        "graph.provider.namelabel");
        point_ = point;

        try
        {
            // The node gets an empty name. A name clash raises NodeNameNotUniqueException, which
            // is shown in a dialog and skips the label and the undo record, while showChanges
            // still runs.
            nodeProvider_.createNode(getGraphEditor().getGIDirectedGraph().getGraph(), "");
            
            // giNode_ here is the figure built for the new node, as only getGIComponent assigns
            // it.
            GILabel giLabel = new GINameLabel(nameLabelProvider, ResourceConstants.FONT_DEFAULT_LABEL, giNode_);
            getGraphEditor().getGIDirectedGraph().add(giLabel);

            getGraphEditor().getUndoManager().addEdit(new UndoAction((Node) giNode_.getGraphElement(), giNode_, giLabel));
        }
        catch (NodeNameNotUniqueException exception)
        {
            GraphExtension.getInstance().getWorkbench().showExceptionInDialog(exception);
        }

        getGraphEditor().showChanges();
    }
    
    /* (non-Javadoc)
     * @see ixravio.graph.graphics.GIInformationProvider#getGIComponent(ixravio.graph.datastructure.GraphElement, java.lang.Object)
     */
    public GIComponent getGIComponent(GraphElement graphElement, Object information)
    {
        if (graphElement instanceof Node)
        {
            giNode_ = nodeProvider_.createGINode(getGraphEditor().getGIDirectedGraph(), (Node) graphElement, point_);
            return giNode_;
        }

        return null;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public Action perform(GIComponent giComponent, MouseEvent event)
    {
        // The provider is looked up again on each call; a right click yields null, and every other
        // event keeps this action.
        nodeProvider_ = (NodeProvider) ProviderManager.getInstance(getGraphEditor().
                getDirectedGraph().getId()).getProvider(getIdKey());

        if (isMouseLeftClicked(event))
            addNode(event.getPoint(), true);
        else if (isMouseRightClicked(event))
            return null;

        return this;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public boolean canPerform(GIComponent giComponent, MouseEvent event)
    {
        return true;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#release()
     */
    public void release()
    {
        // Clears the click point and stops serving figures, pairing the registration made in
        // actionPerformed.
        point_ = null;
        getGraphEditor().getGIDirectedGraph().removeGIInformationProvider(this);
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#getCursor()
     */
    public Cursor getCursor() {
        String id = getGraphEditor().getDirectedGraph().getId();
        nodeProvider_ = (NodeProvider) ProviderManager.getInstance(id).getProvider(getIdKey());
        return nodeProvider_.getCursor();
    }
}
