/*
 * Holds every draw object of a net drawing in one hash set: nodes, their offset labels, arcs and
 * arc drag points. Removal keeps node-arc links consistent by unlinking arcs from the nodes at
 * their ends. It also finds the object under a point, selects by rectangle, and makes a deep copy
 * that rebuilds the arc links. Zooming is applied to all other objects first, then to offsets,
 * then arcs are updated.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/*
    collection of draw objects
*/

class VipObjectSet extends HashSet {

	/**
	 * Holds the factor last passed to setZoom; setZoomCorrect sets it to 1.0 instead.
	 */
	double zoom=1.0;
	
	// add object to set
	void add(VipDrawObject obj) {
		super.add(obj);
	}
	
	void remove(VipDrawObject obj) {
		
		// Dispatches on the runtime type to the matching overload; an object of none of these
		// three types stays in the set.
		if (obj instanceof VipArc) remove((VipArc)obj);
		if (obj instanceof VipNetNode) remove((VipNetNode)obj);
		if (obj instanceof VipDragPoint) remove((VipDragPoint)obj);
	}
	
	void remove(VipArc obj) {
		// Unlinks the arc from both end nodes, so neither node still lists it once it leaves the
		// set.
		obj.getFrom().removeArcOut(obj);
		obj.getTo().removeArcIn(obj);

		// remove Breakpoints
		super.removeAll(obj.getDragPoints());
		
	    super.remove(obj);
	}
	
	void remove(VipNetNode obj) {
		// A node's offset label is a separate member of the set, so it has to go with the node.
		super.remove(obj.getOffset());
		super.remove(obj);
		
		// remove outgoing Arcs
	    for (Iterator it = obj.getArcsOut().iterator();it.hasNext();) {
	    	VipArc arc;
	    	// Only the far end of each arc is unlinked; the removed node's own arc lists are left
	    	// unchanged.
	    	super.remove(arc=(VipArc)it.next());
	    	
			// remove Breakpoints
			super.removeAll(arc.getDragPoints());
	    	
	    	((VipArc)arc).getTo().removeArcIn(((VipArc)arc));
	    }

		// remove incomming Arcs
	    for (Iterator it = obj.getArcsIn().iterator();it.hasNext();) {
	    	VipArc arc;
	      	super.remove(arc=(VipArc)it.next());

      		// remove Dragpoints
	      	super.removeAll(arc.getDragPoints());

	        ((VipArc)arc).getFrom().removeArcOut((VipArc)arc);

	    }
	   
	}
	
	void remove(VipDragPoint obj) {
	 	// The drag point is first taken off its father arc, then out of the set.
	 	obj.getFather().remove(obj);
	 	super.remove(obj);
	}
	
	boolean removeAll(VipSelection selection) {
		// Arcs of selected nodes are gathered into one set first, so an arc between two selected
		// nodes is removed once, and the node lists are not iterated while remove(VipArc) changes
		// them. Always returns true.
		HashSet arcs = new HashSet();
		
		// remove Arcs at nodes
		for (Iterator i = selection.iterator();i.hasNext();) {
			Object obj;
			if ((obj=i.next()) instanceof VipNetNode) {
				arcs.addAll(((VipNetNode)obj).getArcsOut());
				arcs.addAll(((VipNetNode)obj).getArcsIn());
			}
		}
		for (Iterator it = arcs.iterator();it.hasNext();) {
			remove((VipArc)it.next());
		}
		
		// remove selected objects
		for (Iterator i = selection.iterator();i.hasNext();) {
			// Arcs are already gone with their nodes, so this pass handles only drag points and
			// nodes; any other selected type is ignored.
			Object obj;
			if ((obj=i.next()) instanceof VipDragPoint) {
				remove((VipDragPoint)obj);
			} else
			if (obj instanceof VipNetNode) {
				super.remove(((VipNetNode)obj).getOffset());
			    super.remove(obj);
			}
	    }
		
		return true;
	}
	
	// returns the object that is hit by the rectangle
	VipDrawObject mouseOver(Rectangle rect) {
		VipDrawObject current;
		// Returns the first intersecting object in hash-set order, so which of several overlapping
		// objects wins is not fixed; null if none is hit.
		for (VipIterator it = objectSetIterator();it.hasNext();) {
			if ((current=it.next()).intersects(rect)) {
				return current;
			}
		}
		return null;
	}
	
	VipSelection getSelection(Rectangle rect) {
		VipSelection selection = new VipSelection();
		VipDrawObject current;
		
		// add objects with rectangle
		for (VipIterator it = objectSetIterator();it.hasNext();) {
			// Only VipDragObject instances are picked by the rectangle.
			if ((current=it.next()).intersects(rect) && current instanceof VipDragObject) {
				selection.add(current);
			}
		}
		
		// add arcs that connect these objects
		for (VipIterator it = objectSetIterator();it.hasNext();) {
			// An arc joins the selection only if both its end nodes were picked.
			if ((current=it.next()) instanceof VipArc) {
				if (selection.contains(((VipArc)current).getTo()) &&
					selection.contains(((VipArc)current).getFrom()) ) {
					selection.add(current);
				}
			}
		}
		
		return selection;
	}
	
	public VipIterator objectSetIterator() {
		return new VipIterator(this);
	}
	
	// number of objects of same class to obj
	int getCount(VipDrawObject obj) {
		int count=0;
		
		VipIterator it = objectSetIterator();
		while (it.hasNext()) {
			// isInstance also counts subclasses: for a VipPlace, every VipPlace and subclass
			// instance counts.
			if (obj.getClass().isInstance(it.next())) count++;
		}
		
		return count;
	}
	
	// returns clone of object set
	public Object clone() {
		VipObjectSet clone = new VipObjectSet();
		// Maps each original node to its copy; nodes are cloned first so the arc pass can find
		// both new ends here.
		Hashtable mirror = new Hashtable();
		
		// clone nodes
		VipIterator it = objectSetIterator();
		while (it.hasNext()) {
			VipDrawObject obj;
			if ((obj=it.next()) instanceof VipNetNode) {
				VipNetNode nodeCloned = (VipNetNode)((VipNetNode)obj).clone();

				// add to net
				clone.add(nodeCloned);
				
				// save new node because clone() does not copy nodes arc relations
				mirror.put(obj,nodeCloned);

				// copy other nodes information
				nodeCloned.getOffset().setNetNode(nodeCloned);
				// The offset copy made by the node clone is pointed at the new node and added as
				// its own member.
				clone.add(nodeCloned.getOffset());
			}
		}
		
		// clone arcs
		it = objectSetIterator();
		while (it.hasNext()) {
			VipDrawObject obj;
			if ((obj=it.next()) instanceof VipArc) {
				// An arc whose end is not a node of this set gets null from the map.
				VipArc arcCloned = new VipArc((VipNetNode)mirror.get(((VipArc)obj).getFrom()),
											  (VipNetNode)mirror.get(((VipArc)obj).getTo()));
				
				// copy other arc information
				arcCloned.weight = ((VipArc)obj).weight;
				arcCloned.getFrom().addArcOut(arcCloned);
				arcCloned.getTo().addArcIn(arcCloned);
				arcCloned.setColor(((VipArc)obj).getColor());
				arcCloned.setArcTipSize(((VipArc)obj).getArcTipSize());
				
				// copy breakpoints
				ArrayList dragPoints = ((VipArc)obj).getDragPoints();
				for (int i=dragPoints.size()-1;i>=0;i--) {
					VipDragPoint dragCloned = new VipDragPoint(((VipDragPoint)dragPoints.get(i)).getCenterX(),
															   ((VipDragPoint)dragPoints.get(i)).getCenterY(),
															   ((VipDragPoint)dragPoints.get(i)).getWidth(),
															   ((VipDragPoint)dragPoints.get(i)).getHeight(),
															   arcCloned);
					arcCloned.add(dragCloned);
					clone.add(dragCloned);
				}
				
				arcCloned.update();
				clone.add(arcCloned);
			}	
		}
		
		return clone;
	}

	// set zoom
	void setZoom(double zoom) {
		this.zoom = zoom;
		
		// Arcs are collected in the first pass and updated last, once nodes and offsets have their
		// new geometry.
		HashSet arcs = new HashSet(); 
		
		// set zoom of all objects except offsets
		for (VipIterator it = objectSetIterator();it.hasNext();) {
			VipDrawObject current = it.next();
			if (!(current instanceof VipOffset)) current.setZoom(zoom);
			if (current instanceof VipArc) arcs.add(current);
		}
		
		// set offsets
		for (VipIterator it = objectSetIterator();it.hasNext();) {
			// Offsets come after every other object because VipOffset.setZoom calls setRel, which
			// reads the already-zoomed node position.
			VipDrawObject current = it.next();
			if (current instanceof VipOffset) current.setZoom(zoom);
		}
		
		// reconnect arcs with nodes
		for (Iterator ait = arcs.iterator();ait.hasNext();) {
			((VipArc)ait.next()).update();
		}
	}
	
	void setZoomCorrect(double zoom) {
		// The stored zoom becomes 1.0 whatever factor the objects receive.
		this.zoom=1.0;
		HashSet arcs = new HashSet(); 
		
		// set zoom of all objects except offsets
		for (VipIterator it = objectSetIterator();it.hasNext();) {
			VipDrawObject current = it.next();
			if (!(current instanceof VipOffset)) current.setZoom(zoom);
			if (current instanceof VipArc) arcs.add(current);
		}
		
		// set offsets
		for (VipIterator it = objectSetIterator();it.hasNext();) {
			VipDrawObject current = it.next();
			if (current instanceof VipOffset) current.setZoom(zoom);
		}
		
		// reconnect arcs with nodes
		for (Iterator ait = arcs.iterator();ait.hasNext();) {
			((VipArc)ait.next()).update();
		}
	}
	
}
