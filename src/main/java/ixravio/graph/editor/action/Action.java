/*
 * Base class for the graph editor's mouse tools. For each mouse event, canPerform decides whether
 * the pointed component suits the tool, and perform returns the action to continue with: this to
 * stay, a sibling fetched through getAction to hand over, or null. actionPerformed makes the tool
 * the editor's current action. Shared helpers tint the hovered component and find where the mouse
 * sits on a component's outline.
 */
package ixravio.graph.editor.action;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import ixravio.base.action.WindowAction;
import ixravio.graph.GraphExtension;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIContainer;

/*
 * Action - to deal with user operations in graph editor part.
 *
 */

public abstract class Action extends WindowAction
{
    /**
     * Outline positions returned by getBorderIntersection, numbered clockwise from the top edge
     * starting at 0; BORDER_NONE means off the outline.
     */
    protected static final int BORDER_NONE       = -1;
    protected static final int BORDER_TOP        = 0;
    protected static final int BORDER_TOP_RIGHT  = 1;
    protected static final int BORDER_RIGHT      = 2;
    protected static final int BORDER_DOWN_RIGHT = 3;
    protected static final int BORDER_DOWN       = 4;
    protected static final int BORDER_DOWN_LEFT  = 5;
    protected static final int BORDER_LEFT       = 6;
    protected static final int BORDER_TOP_LEFT   = 7;

    /**
     * Component last tinted by hoverComponent, kept so its colour can be restored when the hover
     * moves on; null when nothing is hovered.
     */
    private GIComponent hoverComponent_ = null;
    
    public abstract Action perform(GIComponent giComponent, MouseEvent event);
    public abstract boolean canPerform(GIComponent giComponent, MouseEvent event);

    public void release() 
    {
    }
    
    public abstract Cursor getCursor();

    public GraphEditor getGraphEditor()
    {
        return (GraphEditor) getChildWindow();
    }

    public Action getAction(String idKey)
    {
        return getAction(idKey, true);
    }

    /**
     * Actions are looked up per editor, keyed by the editor's hashCode and idKey. With release
     * true, which is what the one-argument form passes, the fetched action's state is reset before
     * it is returned.
     */
    public Action getAction(String idKey, boolean release)
    {
        Action action = (Action) GraphExtension.getInstance().getActionHandler().
                getAction(getGraphEditor().hashCode(), idKey);
        
        if (release)
            action.release();
        
        return action;
    }

    /**
     * Selected components keep their colour both ways: the previous one is reset only if
     * unselected, and the new one is tinted only if unselected. Passing null just clears the
     * hover.
     */
    protected void hoverComponent(GIComponent giComponent, Color color)
    {
        if (hoverComponent_ != null && !hoverComponent_.isInSelection())
            hoverComponent_.setForeground(hoverComponent_.getDefaultForeground());
        
        hoverComponent_ = giComponent;
        if (giComponent != null && !giComponent.isInSelection())
            giComponent.setForeground(color);
    }
    
    protected int getBorderIntersection(GIComponent giComponent, MouseEvent event)
    {
        int mouseX = event.getX();
        int mouseY = event.getY();
        // The square has side 2*tolerance+1 and is centred on the mouse, and corners are tested
        // before edges. Example with a tolerance of 3 and a 20x20 component at (10,10): mouse
        // (31,21) covers x 28..34 and y 18..24. That square holds no corner but meets the
        // one-pixel right line at x 30, giving BORDER_RIGHT.
        Rectangle mouse = new Rectangle(mouseX-GIContainer.MOUSE_TOLERANCE, 
                        mouseY-GIContainer.MOUSE_TOLERANCE, 
                        2*GIContainer.MOUSE_TOLERANCE+1,
                        2*GIContainer.MOUSE_TOLERANCE+1);

        if (mouse.contains(giComponent.getLocation()))
            return BORDER_TOP_LEFT;
        
        if (mouse.contains(new Point(giComponent.getX()+giComponent.getWidth(), giComponent.getY())))
            return BORDER_TOP_RIGHT;
        
        if (mouse.contains(new Point(giComponent.getX()+giComponent.getWidth(), 
                        giComponent.getY()+giComponent.getHeight())))
            return BORDER_DOWN_RIGHT;
        
        if (mouse.contains(new Point(giComponent.getX(), giComponent.getY()+giComponent.getHeight())))
            return BORDER_DOWN_LEFT;
        
        Rectangle line = new Rectangle(giComponent.getX(), giComponent.getY(), 
                        giComponent.getWidth(), 1);
        
        if (mouse.intersects(line))
            return BORDER_TOP;
        
        line = new Rectangle(giComponent.getX()+giComponent.getWidth(), giComponent.getY(), 1, 
                giComponent.getHeight());

        if (mouse.intersects(line))
            return BORDER_RIGHT;

        line = new Rectangle(giComponent.getX(), giComponent.getY()+giComponent.getHeight(), 
                giComponent.getWidth(), 1);

        if (mouse.intersects(line))
            return BORDER_DOWN;
        
        line = new Rectangle(giComponent.getX(), giComponent.getY(), 1, giComponent.getHeight());

        if (mouse.intersects(line))
            return BORDER_LEFT;
        
        return BORDER_NONE;
    }
    
    public void actionPerformed(ActionEvent event)
    {
        ((GraphEditor) getChildWindow()).changeCurrentAction(this);
    }

    /**
     * Undo support in the style of <code>javax.swing.undo.UndoableEdit</code>; by default an
     * action has nothing to undo or redo.
     */
    public String getPresentationName()
    {
        return "";
    }

    public boolean canUndo()
    {
        return false;
    }

    public boolean canRedo()
    {
        return false;
    }

    public void undo() throws CannotUndoException
    {
    }

    public void redo() throws CannotRedoException
    {
    }
}
