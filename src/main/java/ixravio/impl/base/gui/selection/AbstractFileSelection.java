package ixravio.impl.base.gui.selection;

import java.util.ArrayList;

import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;

/**
 * <code>AbstractFileSelection</code> is a selection of
 * files of a workspace.
 */
public class AbstractFileSelection extends Selection
    implements IAbstractFileSelection
{
  /**
   * Creates a new <code>AbstractFileSelection</code> with the given
   * array <code>files</code> of <code>IAbstractFile</code> objects.
   * 
   * @param files An array with <code>IAbstractFile</code> objects.
   */
  public AbstractFileSelection(IAbstractFile[] files)
  {
    super(files);
  }
  
  /*
   * @see ixravio.base.gui.selection.IAbstractFileSelection#getAllElements()
   */
  public IAbstractFile[] getAllElements()
  {
    // The cast is valid only because Selection was built from an IAbstractFile array and the typed
    // target array decides the runtime type.
    return (IAbstractFile[]) toArray(new IAbstractFile[size()]);
  }

  /*
   * @see ixravio.base.gui.selection.IAbstractFileSelection#getFileElements()
   */
  public IAbstractFile[] getFileElements()
  {
    ArrayList fileList = new ArrayList();
    IAbstractFile[] files = getAllElements();
    
    for (int i = 0; i < files.length; i++)
    {
      // Anything that is not a folder counts as a file, so the two getters split the selection
      // without overlap.
      if (! (files[i] instanceof IAbstractFolder))
      {
        fileList.add(files[i]);
      }
    }
    
    return (IAbstractFile[])fileList.toArray(new IAbstractFile[fileList.size()]);
  }

  /*
   * @see ixravio.base.gui.selection.IAbstractFileSelection#getFolderElements()
   */
  public IAbstractFolder[] getFolderElements()
  {
    ArrayList folderList = new ArrayList();
    IAbstractFile[] files = getAllElements();
    
    for (int i = 0; i < files.length; i++)
    {
      if (files[i] instanceof IAbstractFolder)
      {
        folderList.add(files[i]);
      }
    }
    
    // Sizing the target to the list makes toArray fill it and return it unchanged; an empty
    // selection gives an empty array.
    return (IAbstractFolder[])folderList.toArray(new IAbstractFolder[folderList.size()]);
  }

}
