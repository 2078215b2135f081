/*
 * Starts drawing a label. A left drag that begins over empty canvas hands control to the
 * label-creation action, seeded with the provider, this action, the alignment target and the drag
 * point. Pointing at any component tints it with the cannot-perform colour, and a right click
 * yields null.
 */
package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import ixravio.graph.ProviderManager;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.LabelProvider;
import ixravio.util.resources.ResourceConstants;

/*
 * BeginLabelAction - to start creating a label
 *
 */

public class BeginLabelAction extends Action
{
    private LabelProvider provider_;
    private GIComponent alignAt_;

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // Reset on each activation so no alignment target carries over from an earlier use.
        alignAt_ = null;
        provider_ = (LabelProvider) ProviderManager.getInstance(getGraphEditor().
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

        // Plain clicks do nothing; only a drag starts a label.
        if (isMouseLeftDragged(event))
        {
            CreatingLabelAction action = (CreatingLabelAction) getAction("graph.createlabel");
            action.initialize(provider_, this, alignAt_, event.getPoint());
            return action;
        }

        return this;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public boolean canPerform(GIComponent giComponent, MouseEvent event)
    {
        // Only empty canvas qualifies; with a null component, hoverComponent merely restores the
        // previously hovered one.
        if (giComponent == null)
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
        // Set in actionPerformed, so the cursor depends on the tool having been activated first.
        return provider_.getCursor();
    }

}
