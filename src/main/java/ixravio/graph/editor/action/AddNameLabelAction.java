/*
 * Attaches an empty name label to the graph component clicked while this tool is active, recording
 * each addition for undo. The label provider is looked up for this graph by the action's id key on
 * every perform and every cursor request. A right click yields null. A click on empty space, or on
 * a component without a graph element, leaves the tool active. A left click on an edge first adds
 * an anchor point at the click and labels that instead.
 */
package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import ixravio.base.action.undo.IUndoable;
import ixravio.graph.ProviderManager;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GILabel;
import ixravio.graph.graphics.GINameLabel;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.util.resources.ResourceConstants;

/*
 * AddNameLabelAction - adds a name label
 *
 */

public class AddNameLabelAction extends Action
{
    private NameLabelProvider provider_;
    
    public class UndoAction implements IUndoable
    {
        private GINameLabel nameLabel_;
        
        public UndoAction(GINameLabel nameLabel)
        {
            nameLabel_ = nameLabel;
        }
        
        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#undo()
         */
        public void undo()
        {
            // Undo and redo remove and re-add the same label object in the graphics graph.
            getGraphEditor().getGIDirectedGraph().remove(nameLabel_);
        }

        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#redo()
         */
        public void redo()
        {
            getGraphEditor().getGIDirectedGraph().add(nameLabel_);
        }

        public boolean shouldAttach(IUndoable undoable)
        {
            // Never joins with another edit, so each label is undone on its own.
            return false;
        }

        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#getDescription()
         */
        public String getDescription()
        {
            return new StringBuilder("Add name label to component ").append(nameLabel_.getGIComponent()).toString();
        }
    }
    
    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public Action perform(GIComponent giComponent, MouseEvent event)
    {
        provider_ = (NameLabelProvider) ProviderManager.getInstance(getGraphEditor().
                getDirectedGraph().getId()).getProvider(getIdKey());

        if (isMouseRightClicked(event))
            return null;

        if (!canPerform(giComponent, event))
            return this;
        
        if (isMouseLeftClicked(event))
        {
            if (giComponent instanceof GIDirectedEdge)
            {
                GIDirectedEdge giEdge = (GIDirectedEdge) giComponent;
                // The label is attached to an anchor added at the click point rather than to the
                // edge itself.
                giComponent = giEdge.addAnchorPoint(event.getPoint());
            }
            
            GILabel label = provider_.createGILabel(getGraphEditor().getGIDirectedGraph(), 
                    giComponent, "", ResourceConstants.FONT_DEFAULT_LABEL, null);
            getGraphEditor().getGIDirectedGraph().add(label);
            // The cast for the undo record requires the provider to return a GINameLabel.
            getGraphEditor().getUndoManager().addEdit(new UndoAction((GINameLabel) label));
            getGraphEditor().showChanges();
        }

        return this;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public boolean canPerform(GIComponent giComponent, MouseEvent event)
    {
        // Empty space, or a component without a graph element, fails and is tinted with the
        // cannot-perform colour.
        if (giComponent != null && giComponent.getGraphElement() != null)
        {
            hoverComponent(giComponent, ResourceConstants.COLOR_CANPERFORM_ACTION);
            return true;
        }

        hoverComponent(giComponent, ResourceConstants.COLOR_CANNOTPERFORM_ACTION);
        return false;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#getCursor()
     */
    public Cursor getCursor()
    {
        // Refreshes provider_ as well, so the cursor matches this graph's provider even before the
        // first perform.
        provider_ = (NameLabelProvider) ProviderManager.getInstance(getGraphEditor().
                getDirectedGraph().getId()).getProvider(getIdKey());
        return provider_.getCursor();
    }

}
