/*
 * Inserts a bend point into an unselected directed edge and switches straight to dragging it. A
 * left press only records the edge and the press point. On the next event, canPerform adds the
 * point there and records an undoable edit. It then makes the drag action, already performed with
 * that event, the editor's current action. The undo record asks to be joined by the later drag
 * edit of the same point.
 */
package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import ixravio.base.action.undo.IUndoable;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.util.GeneralUtils;

/*
 * AddDragPointAction - adds a drag point
 *
 */

public class AddDragPointAction extends Action
{
    private GIComponent giComponent_;
    /**
     * Set by a left press and cleared by release or by any other event reaching perform; while
     * set, the next canPerform call starts the drag.
     */
    private boolean beginDrag_;
    private Point point_;
    
    public class UndoAction implements IUndoable 
    {
        private GIComponent dragPoint_;
        private GIDirectedEdge giDirectedEdge_;
        
        public UndoAction(GIDirectedEdge giDirectedEdge, GIComponent dragPoint)
        {
            giDirectedEdge_ = giDirectedEdge;
            dragPoint_ = dragPoint;
        }
        
        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#undo()
         */
        public void undo()
        {
            giDirectedEdge_.removeDragPoint(dragPoint_);
        }

        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#redo()
         */
        public void redo()
        {
            // Keeps the component addDragPoint returns, so a later undo removes the instance
            // actually held by the edge.
            dragPoint_ = giDirectedEdge_.addDragPoint((GIDirectedEdge.DragPoint) dragPoint_);
        }
        
        public boolean shouldAttach(IUndoable undoable)
        {
            // Only a drag edit for this very point qualifies, so the move that follows the
            // insertion can attach to this record.
            if ((undoable instanceof DragAction.UndoAction) && 
                    ((DragAction.UndoAction) undoable).getDragComponent() == dragPoint_)
                    return true;
            
            return false;
        }

        /* (non-Javadoc)
         * @see ixravio.base.action.undo.IUndoable#getDescription()
         */
        public String getDescription()
        {
            return new StringBuilder("Add drag point at ").append(
                    GeneralUtils.toString(dragPoint_.getPosition())).toString();
        }
    }
    
    private GIComponent addDragPoint(GIComponent giComponent, Point point, boolean registerAtUndoManager)
    {
        GIDirectedEdge edge = (GIDirectedEdge) giComponent;
        GIComponent dragPoint = edge.addDragPoint(point);
        
        if (registerAtUndoManager)
            getGraphEditor().getUndoManager().addEdit(new UndoAction(edge, dragPoint));
        
        return dragPoint;
    }
    
    private Action createDragAction(GIComponent giComponent, Point point, MouseEvent event)
    {
        // The point is placed where the press happened, not where the current event is; a null
        // result from the edge means no drag action is returned.
        GIComponent dragPoint = addDragPoint(giComponent, point, true);
        
        if (dragPoint != null)
        {
            Action dragAction = (DragAction) getAction("graph.drag");
            return dragAction.perform(dragPoint, event);
        }
        
        return null;
    }
    
    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public Action perform(GIComponent giComponent, MouseEvent event)
    {
        // When canPerform has just switched to the drag action it returns false, so this returns
        // that new current action instead of this one.
        if (!canPerform(giComponent, event))
            return getGraphEditor().getCurrentAction();

        if (isMouseLeftPressed(event))
        {
            beginDrag_ = true;
            giComponent_ = giComponent;
            point_ = event.getPoint();
            return this;
        }

        // Any other event that reaches here drops the pending drag and yields null.
        beginDrag_ = false;
        giComponent_ = null;
        return null;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
     */
    public boolean canPerform(GIComponent giComponent, MouseEvent event)
    {
        if (beginDrag_)
        {
            getGraphEditor().changeCurrentAction(createDragAction(giComponent_, point_, event));
            return false;
        }
        
        if (giComponent instanceof GIDirectedEdge && !giComponent.isInSelection())
            return true;
        
        return false;
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#getCursor()
     */
    public Cursor getCursor()
    {
        return Cursor.getDefaultCursor();
    }

    /* (non-Javadoc)
     * @see ixravio.graph.editor.action.Action#release()
     */
    public void release()
    {
        beginDrag_ = false;
        giComponent_ = null;
    }

}
