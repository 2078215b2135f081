/*
 * Accepts a selection only when each element is a workspace file that has at least one editor open
 * in the workbench, and the element count lies within the minimum and maximum bounds. Until the
 * setters run, both bounds are 0.
 */
package ixravio.impl.base.gui.selection;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.project.IAbstractFile;

/**
 * <code>FileOpenedFilter</code> checks if all files in the current selection
 * have opened editors in IxraVio.
 */
public class FileOpenedFilter implements ISelectionFilter
{
  /** The number of minimum macthes. */
  private int min_;
  /** The number of maximum matches. */
  private int max_;
  
  /*
   * @see ixravio.base.gui.selection.ISelectionFilter#getMaximumMatches()
   */
  public int getMaximumMatches()
  {
    return max_;
  }

  /*
   * @see ixravio.base.gui.selection.ISelectionFilter#getMinimumMatches()
   */
  public int getMinimumMatches()
  {
    return min_;
  }

  /*
   * @see ixravio.base.gui.selection.ISelectionFilter#isSeletcionAccepted(java.util.ArrayList)
   */
  public boolean isSeletcionAccepted(ArrayList selection)
  {
    Iterator it = selection.iterator();
    int matchCount = 0;
    
    while(it.hasNext())
    {
      Object object = it.next();
      
      // The check returns false at the first element that is not an IAbstractFile.
      if (! (object instanceof IAbstractFile))
      {
        Logger.getInstance().warning("The given selection to " +
        		"FileOpenedFilter.isSelectionAccepted is not an " +
        		"IAbstractFileException so the selection is not accepted.");
        return false;
      }
      
      if (Workbench.getInstance().findEditors((IAbstractFile)object).length > 0)
      {
        matchCount++;
      }
    }
    
    // The count must also equal the selection size, so a single closed file fails the test. An
    // empty selection gives 0 and passes only when the minimum is 0 or below.
    if (matchCount >= getMinimumMatches() &&
        matchCount <= getMaximumMatches() &&
        matchCount == selection.size())
    {
      return true;
    }
    
    return false;
  }

  /*
   * @see ixravio.base.gui.selection.ISelectionFilter#setMaximumMatches(int)
   */
  public void setMaximumMatches(int maximumMatches)
  {
    // Any value below zero, such as -1, becomes Integer.MAX_VALUE, so the number of matches has no
    // upper bound.
    max_ = maximumMatches >= 0 ? maximumMatches : Integer.MAX_VALUE;
  }

  /*
   * @see ixravio.base.gui.selection.ISelectionFilter#setMinimumMatches(int)
   */
  public void setMinimumMatches(int minimumMatches)
  {
    min_ = minimumMatches;
  }

}
