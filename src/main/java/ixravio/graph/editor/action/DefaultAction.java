package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import ixravio.base.action.INonModAction;
import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.WeightedEdge;
import ixravio.graph.graphics.Draggable;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GIWeightedEdge;
import ixravio.graph.graphics.Resizeable;
import ixravio.graph.graphics.Selection;
import ixravio.util.MultiLineRenamer;
import ixravio.util.Renameable;
import ixravio.util.SingleLineRenamer;
import ixravio.util.resources.ResourceConstants;

/**
 * Idle editor action. It handles selection, renaming and weight changes, and hands drags over to
 * the drag, resize, drag-point and selection actions.
 */
public class DefaultAction extends Action implements INonModAction {

	/*
	 * Weighted Edges
	 */

	private GIWeightedEdge giWeightedEdge_;

	/**
	 * Edge and delta of the last weightChange, replayed by redo and negated by undo.
	 */
	private int changeWeightAbout_;

	/*
	 * The cursor to display
	 */
	private Cursor cursor_ = Cursor.getDefaultCursor();
	
	/*
	 * dragging begins
	 */
	private boolean dragBegin_ = false;
	
	/*
	 * the component we want to drag or resize
	 */
	private GIComponent componentToDrag_ = null;
	
	/*
	 * the border that we want to use for resizing
	 */
	private int resizeBorder_ = -1;
	
	


	/**
	 * Changes the weight of the <tt>GIWeightedEdge</tt> about the given value.
	 */
	private void weightChange(GIWeightedEdge giWeightedEdge,
			int changeWeightAbout, boolean registerAtUndoManager) {
		// With delta 3 and weight 5 the weight becomes 8; undo then applies -3, giving 5 again.
		giWeightedEdge_ = giWeightedEdge;
		changeWeightAbout_ = changeWeightAbout;
		WeightedEdge weightedEdge = (WeightedEdge) giWeightedEdge_
				.getGraphElement();
		weightedEdge.setWeight(weightedEdge.getWeight() + changeWeightAbout);
	}


	
	/**
	 * @see ixravio.base.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
	 */
	public Action perform(GIComponent giComponent, MouseEvent mouseEvent) {

		//we have pressed ctrl -> update
		if(isMouseLeftClicked(mouseEvent) && mouseEvent.isControlDown()) {
			getGraphEditor().repaint();
		}
		
		//we have clicked on the graph editor not on a component
			//iff we have a selection we want to remove the selection
		if(giComponent == null && getGraphEditor().getCurrentSelection() != null ) {
				getGraphEditor().getCurrentSelection().clear();
				getGraphEditor().setNewSelection(null);
				getGraphEditor().repaint();
		}
		
		//we have pressed shift -> changing selection
		if(isMouseLeftClicked(mouseEvent) && mouseEvent.isShiftDown() && giComponent != null) {
				// Shift-click toggles membership; the selection is only created when the first
				// component is added.
				if(giComponent.isInSelection())
					getGraphEditor().getCurrentSelection().remove(giComponent);
				else {
					if(getGraphEditor().getCurrentSelection() == null)
							getGraphEditor().setNewSelection(new Selection());
					//since the component is selectable we add it to the selection
					getGraphEditor().getCurrentSelection().add(giComponent);
				}
				getGraphEditor().repaint();
		}
		
		
		// Every event on an edge is forwarded to the drag-point action after any wheel weight
		// change, so edges never reach the drag, resize or rename handling below.
		if (giComponent instanceof GIDirectedEdge) {
			int mouseWheels = -getMouseWheels(mouseEvent);
			if (mouseEvent instanceof MouseWheelEvent
					&& giComponent instanceof GIWeightedEdge) {
				GIWeightedEdge giWeightedEdge = (GIWeightedEdge)giComponent;
				weightChange(giWeightedEdge, mouseWheels, true);
				getGraphEditor().setModified(true);
			}
			if (isMouseRightClicked(mouseEvent)) {

			}
			// Delegates without changing the editor's current action.
			Action newAction = getAction("graph.dragpoint");
			return newAction.perform(giComponent, mouseEvent);
		}

		//we want to drag the component
		if (isMouseLeftDragged(mouseEvent)) {
				//we have to resize our component
				if( ( giComponent instanceof Resizeable &&  getBorderIntersection(giComponent,mouseEvent) != -1) || (dragBegin_ && componentToDrag_ instanceof Resizeable && resizeBorder_ >= 0) ) {
						Action newAction = getAction("graph.resize");
						
						if(dragBegin_)
							((ResizeAction)newAction).initialize(componentToDrag_, resizeBorder_);
						else
							((ResizeAction)newAction).initialize(getBorderIntersection(giComponent, mouseEvent));
					
						getGraphEditor().changeCurrentAction(newAction);
						return newAction.perform(giComponent, mouseEvent);
				}
				else if(giComponent instanceof Draggable || (dragBegin_ && componentToDrag_ instanceof Draggable) ) {
						Action newAction = getAction("graph.drag");
						if(dragBegin_)
							((DragAction) newAction).setDragComponent((Draggable)componentToDrag_);
						getGraphEditor().changeCurrentAction(newAction);
						return newAction.perform(giComponent, mouseEvent);
				}
				else if (giComponent == null) { //no component is pressed -> we want to select
						Action newAction = getAction("graph.selection");
						((CreatingSelectionAction)newAction).initialize(mouseEvent.getX(),mouseEvent.getY());
						getGraphEditor().changeCurrentAction(newAction);
						return newAction.perform(giComponent, mouseEvent);
				}
		}
		
		/*
		 * Rename
		 */
		if (isMouseRightClicked(mouseEvent)) {
		}
		// A left double click opens an in-place editor; multi-line components get the multi-line
		// one.
		if (giComponent instanceof Renameable && isMouseLeftClicked(mouseEvent)
				&& mouseEvent.getClickCount() == 2) {
			Rectangle rectangle = giComponent.getBounds();
			if(((Renameable) giComponent).isMultiLine()) {
					new MultiLineRenamer(GraphExtension
						.getInstance().getWorkbench(), rectangle,
						(Renameable) giComponent, getGraphEditor()
								.getGIDirectedGraph(), null);
			}
			else {
					new SingleLineRenamer(GraphExtension
							.getInstance().getWorkbench(), rectangle,
							(Renameable) giComponent, getGraphEditor()
									.getGIDirectedGraph(), null);
			}
		}
		
		/*
		 * we pressed on a component we want to drag or do not know (maybe resize)
		 */
		if(isMouseLeftPressed(mouseEvent) && giComponent != null && (giComponent instanceof Draggable || (giComponent instanceof Resizeable && getBorderIntersection(giComponent, mouseEvent) != -1)) ) {
				// Records the press so a later event can switch to dragging or resizing.
				// resizeBorder_ is -1 when the press is not on a border.
				dragBegin_ = true;
				componentToDrag_ = giComponent;
				resizeBorder_ = getBorderIntersection(giComponent,mouseEvent);
		}
		// Clears the press state so the next drag does not reuse a stale component.
		if(isMouseLeftReleased(mouseEvent)) {
				dragBegin_ = false;
				componentToDrag_ = null;
		}
		return this;

	}

	/**
	 * @see ixravio.base.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
	 */
	public boolean canPerform(GIComponent giComponent, MouseEvent mouseEvent) {
		hoverComponent(giComponent, ResourceConstants.COLOR_COMPONENT_MOUSEOVER);
		if(giComponent instanceof Resizeable) {
			//we check if the mouse is on the border of the rectangle, then the resize-action can start
			int border = getBorderIntersection(giComponent, mouseEvent);
			// Opposite borders and corners share one of the four cursors.
			if(border != BORDER_NONE) {
					//yes it can start -> paint the cursor with the correct shape
					switch(border) {
						case BORDER_TOP:
						case BORDER_DOWN: cursor_ = GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeVertical");
								break; //resize vertical
								
						case BORDER_TOP_RIGHT:
						case BORDER_DOWN_LEFT: cursor_ = GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeTopRightBottomLeft");
								break; //resize_top_right_bottom_left
								
						case BORDER_RIGHT:
						case BORDER_LEFT: cursor_ = GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeHorizontal");
								break; //resize_horizontal
								
						case BORDER_DOWN_RIGHT:
						case BORDER_TOP_LEFT: cursor_ = GraphExtension.getInstance().getResourceLoader().getCursor("cursor/resizeTopLeftBottomRight");
								break; //resize_top_left_bottom_right
					}
					getGraphEditor().updateCursor();
			}
			else { //end of resize or area where we cannot resize, but are still within a GIComponent
					// The cursor is only updated when it actually changes.
					if(cursor_ != Cursor.getDefaultCursor()) {
						cursor_ = Cursor.getDefaultCursor();
						getGraphEditor().updateCursor();
					}
			}
		}
		else { //end of drag or area where we cannot resize, as we are not within a resizeable GIComponent
			if(cursor_ != Cursor.getDefaultCursor()) {
				cursor_ = Cursor.getDefaultCursor();
				getGraphEditor().updateCursor();
			}
		}
		
		//do we have any additional information for our draggable-action or resize-action
		if(dragBegin_ && componentToDrag_ != null) { //the dragging has started
				//some clean-up and switch to the Drag or Resize Action
				if(componentToDrag_ instanceof Draggable && (resizeBorder_ < 0 || !(componentToDrag_ instanceof Resizeable))) {
						Action newAction = getAction("graph.drag");
						((DragAction)newAction).setDragComponent((Draggable)componentToDrag_);
						getGraphEditor().changeCurrentAction(newAction);
						release();
				}	
				if(componentToDrag_ instanceof Resizeable) {
					Action newAction = getAction("graph.resize");
					((ResizeAction)newAction).initialize(componentToDrag_,resizeBorder_);
					getGraphEditor().changeCurrentAction(newAction);
					release();
				}
				
		}
		// Returns false in every case.
		return false;
	}

	/**
	 * @see ixravio.base.action.Action#getCursor()
	 */
	public Cursor getCursor() {
		return cursor_;
	}

	/**
	 * @see javax.swing.undo.UndoableEdit#getPresentationName()
	 */
	public String getPresentationName() {
		return "change edge weight";
	}

	/**
	 * @see javax.swing.undo.UndoableEdit#canRedo()
	 */
	public boolean canRedo() {
		// Both always return true, so redo and undo always replay the stored change; they need an
		// earlier weightChange to have set giWeightedEdge_.
		return true;
	}

	/**
	 * @see javax.swing.undo.UndoableEdit#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * @see javax.swing.undo.UndoableEdit#redo()
	 */
	public void redo() throws CannotRedoException {
		if (canRedo())
			weightChange(giWeightedEdge_, changeWeightAbout_, false);
	}

	/**
	 * @see javax.swing.undo.UndoableEdit#undo()
	 */
	public void undo() throws CannotUndoException {
		if (canUndo())
			weightChange(giWeightedEdge_, -changeWeightAbout_, false);
	}


	
	/**
	 * @see ixravio.base.action.Action#release()
	 */
	public void release()  {
			// Also called from canPerform after the handover, so the press is not acted on twice.
			dragBegin_ = false;
			componentToDrag_ = null;
	}
		
	
}
