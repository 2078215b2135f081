package ixravio.graph.editor.action;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.border.LineBorder;

import ixravio.base.action.INonModAction;
import ixravio.graph.GraphExtension;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.Selection;
import ixravio.util.resources.ResourceConstants;

/**
 * Rubber-band selection; it does not modify the graph and always ends by returning null.
 */
public class CreatingSelectionAction extends Action implements INonModAction {

	private SelectionRectangle rectangle_ = null;
	
	/**
	 * Auxiliary class for showing the selection rectangle to the user.
	 */
	private class SelectionRectangle extends JComponent {
		
	
	
	//fields------------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------------
	
			private int originX_; //the point, where the mouse was pressed
			/**
			 * The press point is kept in fields so the rectangle can be re-derived on every drag,
			 * whichever way the mouse moves.
			 */
			private int originY_; //the point, where the mouse was pressed
			
	//constructor-------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------------
	
			public SelectionRectangle (int x, int y) {
					originX_ = x;
					originY_ = y;
					
					// Starts as a 1x1 box in DRAG_LAYER, above the graph components.
					setBounds(originX_,originY_,1,1);
					setBorder(LineBorder.createGrayLineBorder());
					getGraphEditor().getGIDirectedGraph().add(this, JLayeredPane.DRAG_LAYER);
			}
	
	//methods-----------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------------	
			
			public void updateSelectionRectangle (int eventX, int eventY) {	
					// Writes through rectangle_, which is this instance once initialize has
					// assigned it. Origin (50,50) and mouse (20,80) give bounds (20,50,30,30).
					if(originX_ <= eventX && originY_ <= eventY) {
							//mouse goes down and right
							rectangle_.setSize(eventX - originX_, eventY - originY_);
					}
					else if(originX_ > eventX && originY_ <= eventY) {
							//mouse goes down and left
							rectangle_.setBounds(eventX,originY_,originX_ - eventX, eventY - originY_);
					}
					else if(originX_ <= eventX && originY_ > eventY) {
							//mouse goes up and right
							rectangle_.setBounds(originX_,eventY,eventX - originX_, originY_ - eventY);
					}
					else if(originX_ > eventX && originY_ > eventY) {
							//mouse goes up and left
							rectangle_.setBounds(eventX,eventY,originX_ - eventX, originY_ - eventY);
					}		
			}
	
			/**
			 * Sets the color for the components and marks them as selectable or unselectable depending if their bounds are in the selection rectangle.
			 */
			public void updateObjectsInsideRectangle () {
					//searching of all objects within the rectangle's bounds
					Component[] components = getGraphEditor().getGIDirectedGraph().getComponents();
					
					for (int i=0; i < components.length; i++) {
						if(components[i] instanceof GIComponent ) {
							
							
								GIComponent giComponent = (GIComponent)components[i];
								// Any overlap counts, not only full containment.
								if(giComponent.intersectsContent(rectangle_.getBounds())) {
										//the component is in th selection rectangle and so will be selected
										giComponent.setForeground(ResourceConstants.COLOR_IN_SELECTION);
										
										//we'll have the DragPoints of an edge visible if their edge could be in the selection
										if(giComponent instanceof GIDirectedEdge.DragPoint)
										  ((GIDirectedEdge.DragPoint) giComponent).show();
								}
								else {
										//component isn't currently in the selection rectangl -> will not be selected
										giComponent.setForeground(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND);
										
										//hide the DragPoints of an edge that aren't in the selection...
										if(giComponent instanceof GIDirectedEdge.DragPoint)
									    	 ((GIDirectedEdge.DragPoint) giComponent).hide();
								}//else (for the selection)
						}//if
					}//for		
			}

		
	} //SelectionRectangle
	
	
	
	
	
	
	/**
	 * Must be called before perform, which dereferences rectangle_.
	 */
	public void initialize (int x, int y) {
			rectangle_ = new SelectionRectangle(x,y);
			
	}
	
	
	/**
	 * @see ixravio.base.action.Action#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		GraphExtension.getInstance().getLogger().warning("Creating Selection Action has not to be called out of a menu");
	}

	/**
	 * @see ixravio.base.action.Action#perform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
	 */
	public Action perform(GIComponent giComponent, MouseEvent mouseEvent) {
		// canPerform always returns true, so this never returns here.
		if(!canPerform(giComponent,mouseEvent)) //this methode won't fail
				return null;
		
		if(isMouseLeftReleased(mouseEvent)) //selection is completed
		{
					//creation of the selection and setting of all objects within the rectangle as selected
					Selection selection = new Selection();
					Component[] components = getGraphEditor().getGIDirectedGraph().getComponents();
					for(int i=0; i < components.length; i++) {
							if(components[i] instanceof GIComponent) {
									giComponent = (GIComponent)components[i];
										
								// Uses the same overlap test as the live preview, so the selection
								// matches what was highlighted while dragging.
								if(giComponent.intersectsContent(rectangle_.getBounds())) 
									selection.add(giComponent);
									
							 }//if
					}//for
					// Replaces any previous selection instead of extending it.
					getGraphEditor().setNewSelection(selection);
					getGraphEditor().getGIDirectedGraph().remove(rectangle_);
					getGraphEditor().repaint();
					rectangle_ = null;
					
					return null; //the action won't do anything else
		}
		else { //Update of selectionRectangle und color states of the objects inside
				rectangle_.updateSelectionRectangle(mouseEvent.getX(), mouseEvent.getY());
				rectangle_.updateObjectsInsideRectangle();	
				rectangle_.repaint();
		}
		
		return this; //selection never fails here
	}

	/**
	 * @see ixravio.base.action.Action#canPerform(ixravio.graph.graphics.GIComponent, java.awt.event.MouseEvent)
	 */
	public boolean canPerform(GIComponent giComponent, MouseEvent mouseEvent) {
			return true;
	}

	/**
	 * @see ixravio.base.action.Action#getCursor()
	 */
	public Cursor getCursor() {
		return Cursor.getDefaultCursor();
	}	
	
	
	
}
