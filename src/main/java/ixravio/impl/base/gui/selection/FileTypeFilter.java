package ixravio.impl.base.gui.selection;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.selection.IFileTypeFilter;
import ixravio.impl.base.io.FileInterpreterManager;
import ixravio.impl.extension.extensionloader.ExtensionLoader;
import ixravio.impl.logger.Logger;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;

/**
 * <code>FileTypeFilter</code> filters for different
 * file types.
 */
public class FileTypeFilter implements IFileTypeFilter
{
  /** The number of minimum matches. */
  private int min_;
  /** The number of maximum matches. */
  private int max_;
  /** The allowed type: 1 for files, 2 for folders, 3 for both. */
  private int type_;
  /** A regular expression for the name of thought file. */
  private String name_;
  /** The content for the file, i.e. the class name for the interpreter. */
  private String content_;
  
  /**
   * FileTypeFilter class constructor.
   * 
   * @param name      Regular expression for the allowed name.
   * @param type      "f" for files, "d" for folders, anything else for both.
   * @param content   The unique class name of the file interpreter
   *                  class for the wanted interpreted file.
   * @param min       The minimum number of matches.
   * @param max       The maximum number of matches.
   */
  public FileTypeFilter(String name, String type, String content,
                        int min, int max)
  {
    name_ = name;
    content_ = content;

    // A null type throws here; only the exact strings "f" and "d" narrow the type.
    if (type.equals("f"))
    {
      type_ = 1;
    }
    else if (type.equals("d"))
    {
      type_ = 2;
    }
    else
    {
      type_ = 3;
    }

    // Set the minimum number of matches.
    setMinimumMatches(min);
    // Set the maximum number of matches.
    setMaximumMatches(max);
  }

  /**
   * The type for files.
   * 
   * @param file  The file.
   * @return      2 for a folder, 1 for a file.
   */
  private int getFileType(IAbstractFile file)
  {
    return file instanceof IAbstractFolder ? 2 : 1;
  }
  
  /*
   * @see ixravio.base.gui.selection.IFileTypeFilter#getAllowedContent()
   */
  public String getAllowedContent()
  {
    return content_;
  }

  /*
   * @see ixravio.base.gui.selection.IFileTypeFilter#getAllowedName()
   */
  public String getAllowedName()
  {
    return name_;
  }

  /*
   * @see ixravio.base.gui.selection.IFileTypeFilter#getAllowedType()
   */
  public int getAllowedType()
  {
    return type_;
  }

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
   * @see ixravio.base.gui.selection.ISelectionFilter#setMinimumMatches(int)
   */
  public void setMinimumMatches(int min)
  {
    min_ = min;
  }
  
  /*
   * @see ixravio.base.gui.selection.ISelectionFilter#setMaximumMatches(int)
   */
  public void setMaximumMatches(int max)
  {
    // Only exactly -1 means unlimited here; other negative values reject every selection, unlike
    // the open and closed filters.
    max_ = max == -1 ? Integer.MAX_VALUE : max;
  }

  /*
   * @see ixravio.base.gui.selection.ISelectionFilter#isSeletcionAccepted(java.util.ArrayList)
   */
  public boolean isSeletcionAccepted(ArrayList selection)
  {
    int matchCount = 0;
    boolean matches;
    Iterator it = selection.iterator();
    Object object;
    IAbstractFile file;
    int fileType;
    
    while(it.hasNext())
    {
      object = it.next();
      
      if (! (object instanceof IAbstractFile))
      {
        Logger.getInstance().warning("The given selection to " +
                                     "FileTypeFilter.isSelectionAccepted " +
                                     "is not an " +
                                     "IAbstractFileSelection so the " +
                                     "selection is not accepted.");
        return false;
      }
      
      matches = true;
      file = (IAbstractFile)object;
      
      // Check the type of the file. It must be fullfilled.
      fileType = getFileType(file);
      // Bit test against the allowed mask: a folder (2) passes for 2 or 3, a file (1) for 1 or 3.
      if ((fileType & getAllowedType()) != fileType)
      {
        matches = false;
      }
      
      // Check the name of the file. It's a regular expression,
      // so it can contain "no name" too, for matching everything.
      if (! file.getName().matches(getAllowedName()))
      {
        matches = false;
      }
      
      // Check if the file is of the given typ.
      try
      {
        // Load the file interpreter class.
        if (getAllowedContent().length() > 0)
        {
          // The short-circuit avoids loading the interpreter when type or name already failed.
          matches = matches && FileInterpreterManager.getInstance().
              getFileInterpreterProvider(ExtensionLoader.getInstance().
                                         loadClass(getAllowedContent())).
                  matchFormat(file);
        }
      }
      catch (ClassNotFoundException exception)
      {
        Logger.getInstance().debug(exception.getMessage() + "");
        // A missing interpreter class or provider makes this element fail instead of aborting the
        // whole check.
        matches = false;
      }
      catch (FileInterpreterProviderException exception)
      {
        Logger.getInstance().debug(exception.getMessage() + "");
        matches = false;
      }
      
      // Increase the match counter if everything is ok.
      if (matches)
      {
        matchCount++;
      }
    }
    
    // matchCount must equal the size, so a single mismatching element rejects the selection.
    if (matchCount >= getMinimumMatches() &&
        matchCount <= getMaximumMatches() &&
        matchCount == selection.size())
    {
      return true;
    }
    
    return false;
  }
}
