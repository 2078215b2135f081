/*
 * Accepts a selection only when every element is a workspace file for which the workbench finds no
 * open editor, and the element count lies between the minimum and maximum. Both bounds stay 0
 * until the setters are called, so at first only an empty selection passes.
 */
package ixravio.impl.base.gui.selection;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.project.IAbstractFile;

/**
 * <code>FileClosedFilter</code> checks if the files in a selection
 * have no opened editors in IxraVio.
 */
public class FileClosedFilter implements ISelectionFilter
{
  /** The number of minimum matches. */
  private int min_;
  /** The number of maximum macthes. */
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
      
      // Any element that is not an IAbstractFile rejects the whole selection at once, without
      // checking the rest.
      if (! (object instanceof IAbstractFile))
      {
        Logger.getInstance().warning("The given selection to " +
        		"FileClosedFilter.isSelectionAccepted is not an " +
        		"IAbstractFileException so the selection is not accepted.");
        return false;
      }
      
      if (Workbench.getInstance().findEditors((IAbstractFile)object).length == 0)
      {
        matchCount++;
      }
    }
    
    // Because the count must equal the selection size, one open file rejects all of them: three
    // files with one open give 2, and 2 is not 3.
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
    // A negative maximum, such as -1, is stored as Integer.MAX_VALUE, so there is no upper limit.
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
