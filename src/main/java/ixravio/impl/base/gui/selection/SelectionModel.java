/*
 * Keeps an ordered list of selection filters and accepts a selection only when every filter
 * accepts it. With no filters, every selection is accepted.
 */
package ixravio.impl.base.gui.selection;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.base.gui.selection.ISelection;
import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.base.gui.selection.ISelectionModel;
import ixravio.impl.logger.Logger;

/**
 * <code>SelectionModel</code> is the default implementation of
 * a selection model for menu entries.
 */
public class SelectionModel implements ISelectionModel
{
  /** List of the selection filters. */
  private ArrayList filters_;
  
  /**
   * Creates a new <code>SelectionModel</code>.
   */
  public SelectionModel()
  {
    // Create a new list for the filters.
    filters_ = new ArrayList();
  }
  
  /*
   * @see ixravio.base.gui.selection.ISelectionModel#isSelectionAccepted(ixravio.base.gui.selection.ISelection)
   */
  public boolean isSelectionAccepted(ISelection selection)
  {
    // The filters take an ArrayList, so the selection's elements are copied into a new list once.
    // That same list is then passed to each filter in the order the filters were added.
    ArrayList list = new ArrayList();
    list.addAll(selection);
    
    ISelectionFilter filter;
    
    Iterator it = filters_.iterator();
    
    while(it.hasNext())
    {
      filter = (ISelectionFilter)it.next();
      
      // The first filter that rejects the selection ends the check, and later filters are not
      // asked.
      if (! filter.isSeletcionAccepted(list))
      {
        return false;
      }
    }
    
    return true;
  }

  /*
   * @see ixravio.base.gui.selection.ISelectionModel#addSelectionFilter(ixravio.base.gui.selection.ISelectionFilter)
   */
  public void addSelectionFilter(ISelectionFilter selectionFilter)
  {
    // Null is refused here, which keeps null entries out of the list that the acceptance loop
    // casts and calls.
    if (selectionFilter != null)
    {
      filters_.add(selectionFilter);
    }
    else
    {
      Logger.getInstance().warning("null was given to " +
                                   "SelectionModel.addSelectionFilter. " +
                                   "The request is ignored.");
    }
  }

  /*
   * @see ixravio.base.gui.selection.ISelectionModel#removeSelectionFilter(ixravio.base.gui.selection.ISelectionFilter)
   */
  public void removeSelectionFilter(ISelectionFilter selectionFilter)
  {
    // ArrayList.remove uses equals and drops only the first match, so a filter added twice stays
    // once. Removing a filter that is absent does nothing.
    filters_.remove(selectionFilter);
  }
}
