package ixravio.graph.graphics;

import java.util.HashSet;
import java.util.Iterator;

import ixravio.util.resources.ResourceConstants;

/**
 * A <code>Selection</code> represents the currently selected objects of a 
 * <code>GIContainer</code>. It is used for dragged multiple graphical
 * elements in the same way as single elements are dragged.
 *
 */
public class Selection extends HashSet implements Draggable {
    
    /**
     * Searches for all entries in the Selection, that match the class
     * filter. The result is returned as a list (a new 
     * <code>Selection</code> object is produced).
     * 
     * @param filter the class, that should be searched for.
     * @return a Selection object that contains all objects of this
     * Selection, that satisfy the filter criterion.
     */
    public Selection getFilteredSelection(Class filter) {
        // Copies go through add, so every matched component is marked selected and recolored
        // again. The filter also matches subclasses.
        Selection newSelection = new Selection();
        Object obj;
        Iterator itr = iterator();
        while (itr.hasNext()) {
            obj = itr.next();
            if (filter.isAssignableFrom(obj.getClass())) {
                newSelection.add(obj);
            }
        }
        return newSelection;
    }
    
    
    /**
     * Adds a <code>GIComponent</code> to this <code>Selection</code> and
     * colors it in the according selection color.
     */
    public boolean add(Object toAdd) {
        // Non-GIComponents are silently rejected. This keeps the casts in clear, dragAbout and
        // dragTo valid.
        if (!(toAdd instanceof GIComponent)) {
            return false;
        }
        // A duplicate returns false and leaves the component untouched.
        if (super.add(toAdd)) {
            GIComponent giComponent = (GIComponent)toAdd;
            giComponent.setInSelection(true);
            giComponent.setForeground(ResourceConstants.COLOR_IN_SELECTION);
            return true;
        }
        return false;
    }
    
    
    /**
     * Removes an object from this <code>Selection</code>, and changes its
     * graphical representation appropriately.
     */
    public boolean remove(Object toRemove) {
        // Absent objects are left alone. A removed component returns to the default foreground,
        // not to its earlier color.
        if (super.remove(toRemove)) {
            GIComponent giComponent = (GIComponent)toRemove;
            giComponent.setInSelection(false);
            giComponent.setForeground(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND);
            return true;
        }
        return false;
    }
    
    
    /**
     * Removes all objects from the selections and changes their graphical
     * representation appropriately.
     */
    public void clear() {
        // Components must be reset before super.clear empties the set.
        Iterator itr = iterator();
        GIComponent giComponent;
        while(itr.hasNext()) {
            giComponent = (GIComponent)itr.next();
            giComponent.setInSelection(false);
            giComponent.setForeground(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND);
        }
        super.clear();
    }
        
    
    /**
     * Dragges all selected objects.
     */
    public void dragAbout(int dx, int dy) {
        Iterator itr = iterator();
        GIComponent giComponent;
        while (itr.hasNext()) {
            giComponent = (GIComponent)itr.next();
            // Members that are not Draggable are skipped.
            if (giComponent instanceof Draggable) {
                ((Draggable)giComponent).dragAbout(dx, dy);
            }
        }
    }
    
    
    /**
     * Drags all selected objects to the given position.
     */
    public void dragTo(int x, int y) {
        // Every Draggable member is moved to the same position.
        Iterator itr = iterator();
        GIComponent giComponent;
        while (itr.hasNext()) {
            giComponent = (GIComponent)itr.next();
            if (giComponent instanceof Draggable) {
                ((Draggable)giComponent).dragTo(x, y);
            }
        }
    }
    

}
