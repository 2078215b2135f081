package ixravio.impl.project.io;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.XMLException;
import ixravio.base.io.FileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.project.error.ChildNotAcceptedException;
import ixravio.project.event.IAbstractFolderListener;
import ixravio.project.event.IProjectListener;
import ixravio.project.event.ProjectFileEvent;
import ixravio.util.FileUtils;
import ixravio.util.XMLUtils;

/**
 * A project: the files and folders in the directory of its ".prj" file, minus hidden files
 * (FileUtils.isHiddenFile) and the files and name patterns on its blacklist. The ".prj" file
 * keeps the blacklist:
 * <pre>
 * &lt;project&gt;
 *   &lt;blacklist file="/abs/path/of/a/file"/&gt;
 *   &lt;blacklist pattern="regular expression for names"/&gt;
 * &lt;/project&gt;
 * </pre>
 * The project listens to the folders it shows and passes their changes on to its listeners, so
 * every shown file gets one fileAdded event, parents before their children.
 */
public class ProjectFile extends FileInterpreter implements IProject, IAbstractFolderListener
{
  /** The files directly in the project directory. */
  private ArrayList<IAbstractFile> files_ = new ArrayList<IAbstractFile>();
  /** All files for which a fileAdded event was fired. */
  private HashSet<IAbstractFile> shown_ = new HashSet<IAbstractFile>();
  /** Absolute paths of the blacklisted files. */
  private HashSet<String> blacklistFiles_ = new HashSet<String>();
  /** Regular expressions for the names of blacklisted files. */
  private ArrayList<String> blacklistPatterns_ = new ArrayList<String>();
  /**
   * A set, so a listener added twice is told once, in no fixed order.
   */
  private HashSet<IProjectListener> listeners_ = new HashSet<IProjectListener>();

  /**
   * @param provider The provider that created the project.
   * @param file     The ".prj" file.
   */
  public ProjectFile(IFileInterpreterProvider provider, IAbstractFile file)
  {
    super(provider, file);
  }

  /**
   * @return The directory holding the project file.
   */
  private File getDirectory()
  {
    // The project directory is the parent of the ".prj" file.
    return getAbstractFile().getFile().getParentFile();
  }

  public String getName()
  {
    return getAbstractFile().getTitle();
  }

  /**
   * The name is shown in the project tree.
   */
  public String toString()
  {
    return getName();
  }

  /**
   * Removes the project from the current workspace and deletes its project file. The files of
   * the project stay on disk.
   */
  public void delete()
  {
    // Without a current workspace only the project file is deleted.
    if (Workbench.getInstance().getCurrentWorkspace() != null)
    {
      Workbench.getInstance().getCurrentWorkspace().removeProject(this);
    }
    getAbstractFile().getFile().delete();
  }

  public void addProjectListener(IProjectListener listener)
  {
    if (listener != null)
    {
      listeners_.add(listener);
    }
  }

  public void removeProjectListener(IProjectListener listener)
  {
    listeners_.remove(listener);
  }

  private void fireFileAdded(ProjectFileEvent event)
  {
    // Iterates a copy, so a listener may add or remove listeners during the event.
    for (IProjectListener listener : new ArrayList<IProjectListener>(listeners_))
    {
      listener.fileAdded(event);
    }
  }

  private void fireFileRemoved(ProjectFileEvent event)
  {
    for (IProjectListener listener : new ArrayList<IProjectListener>(listeners_))
    {
      listener.fileRemoved(event);
    }
  }

  /**
   * Shows the file: fires fileAdded unless the file is hidden, blacklisted or already shown.
   * A file of the project directory is kept as child of its parent folder object (the project
   * directory), so a rename or removal there reaches the project.
   */
  private void show(IAbstractFile file)
  {
    // A second show of the same file does nothing, so each file gets one fileAdded event.
    if (shown_.contains(file) || FileUtils.isHiddenFile(file.getFile()) || isFileInBlacklist(file))
    {
      return;
    }
    // Marked before parent.add. If the folder reports the file back through fileAdded, show
    // returns at once instead of firing twice.
    shown_.add(file);
    IAbstractFolder parent = file.getParentFolder();
    if (getDirectory().equals(file.getFile().getParentFile()))
    {
      files_.add(file);
      parent.addAbstractFolderListener(this);
      try
      {
        parent.add(file);
      }
      catch (ChildNotAcceptedException exception)
      {
        // AbstractFolder accepts every child.
      }
    }
    // Listening to a folder makes its new children arrive through fileAdded and get shown.
    if (file instanceof IAbstractFolder)
    {
      ((IAbstractFolder) file).addAbstractFolderListener(this);
    }
    // Fired last, after the file is recorded and its folder is listened to.
    fireFileAdded(new ProjectFileEvent(this, parent, file));
  }

  /**
   * Fires fileRemoved for a shown file and forgets it together with its shown children.
   */
  private void hide(IAbstractFile file)
  {
    // Hiding a file that is not shown does nothing.
    if (!shown_.contains(file))
    {
      return;
    }
    // Children are forgotten without their own fileRemoved events. Only the top file is reported.
    forget(file);
    files_.remove(file);
    fireFileRemoved(new ProjectFileEvent(this, file.getParentFolder(), file));
  }

  private void forget(IAbstractFile file)
  {
    shown_.remove(file);
    if (file instanceof IAbstractFolder)
    {
      ((IAbstractFolder) file).removeAbstractFolderListener(this);
      IAbstractFile[] childs = ((IAbstractFolder) file).getChilds();
      for (int i = 0; i < childs.length; i++)
      {
        forget(childs[i]);
      }
    }
  }

  /**
   * Forgets all shown files, so the next updateFiles fires fileAdded for all of them again. Is
   * called when the project is added to a workspace, e.g. when a workspace is loaded again.
   */
  void clearFiles()
  {
    // forget stops listening to the folders first. The clear then drops any file still marked.
    for (IAbstractFile file : files_)
    {
      forget(file);
    }
    files_.clear();
    shown_.clear();
  }

  /**
   * Only files directly in the project directory are accepted.
   */
  public IAbstractFile addFile(IAbstractFile file) throws ChildNotAcceptedException
  {
    // A file in a subfolder is rejected, as is a file of another directory.
    if (!getDirectory().equals(file.getFile().getParentFile()))
    {
      throw new ChildNotAcceptedException(file, file.getFullPath() + " is not in the directory of project " + getName());
    }
    // An equal file already in the project is returned instead of the argument, so callers should
    // use the result.
    int index = files_.indexOf(file);
    if (index >= 0)
    {
      return files_.get(index);
    }
    // A hidden or blacklisted file is still returned but is not added to the project.
    show(file);
    return file;
  }

  public void removeFile(IAbstractFile file)
  {
    hide(file);
  }

  /**
   * Reads the project directory and all shown folders in it again. New files are shown;
   * with remove set, shown files that no longer exist are removed.
   * 
   * @return The new files of the project directory.
   */
  public IAbstractFile[] updateFiles(boolean remove)
  {
    ArrayList<IAbstractFile> newFiles = new ArrayList<IAbstractFile>();
    // listFiles returns null for a missing or unreadable directory. Then nothing is added or
    // removed, even with remove set.
    File[] entries = getDirectory().listFiles();
    if (entries == null)
    {
      return new IAbstractFile[0];
    }
    for (int i = 0; i < entries.length; i++)
    {
      IAbstractFile file;
      if (entries[i].isDirectory())
      {
        file = FileSystem.getInstance().createAbstractFolder(this, entries[i]);
      }
      else
      {
        file = FileSystem.getInstance().createAbstractFile(this, entries[i]);
      }
      // The check needs a fresh object to equal the earlier one for the same file.
      if (!shown_.contains(file))
      {
        show(file);
        // show may skip the file, so only files it really showed count as new.
        if (shown_.contains(file))
        {
          newFiles.add(file);
        }
      }
      // Shown folders are read again even when not new. Hidden or blacklisted folders are not
      // entered.
      if (shown_.contains(file) && file instanceof IAbstractFolder)
      {
        updateFolder((IAbstractFolder) file, remove);
      }
    }
    if (remove)
    {
      // Only files of the project directory are checked here. Deeper ones are checked in
      // updateFolder.
      IAbstractFile[] files = getFiles();
      for (int i = 0; i < files.length; i++)
      {
        if (!files[i].getFile().exists())
        {
          removeFile(files[i]);
        }
      }
    }
    return newFiles.toArray(new IAbstractFile[newFiles.size()]);
  }

  private void updateFolder(IAbstractFolder folder, boolean remove)
  {
    // New children are announced by the folder itself (fileAdded below).
    folder.update(false);
    IAbstractFile[] childs = folder.getChilds();
    for (int i = 0; i < childs.length; i++)
    {
      // A missing child is taken out of the folder and neither shown nor entered.
      if (remove && !childs[i].getFile().exists())
      {
        folder.remove(childs[i]);
        continue;
      }
      // Already shown children are skipped by show.
      show(childs[i]);
      if (shown_.contains(childs[i]) && childs[i] instanceof IAbstractFolder)
      {
        updateFolder((IAbstractFolder) childs[i], remove);
      }
    }
  }

  public IAbstractFile[] getFiles()
  {
    // A copy, so callers cannot change the project's list.
    return files_.toArray(new IAbstractFile[files_.size()]);
  }

  public IAbstractFile[] getFiles(Class search)
  {
    ArrayList<IAbstractFile> files = new ArrayList<IAbstractFile>();
    for (IAbstractFile file : files_)
    {
      // Subclasses match as well. Only files of the project directory are searched.
      if (search.isAssignableFrom(file.getClass()))
      {
        files.add(file);
      }
    }
    return files.toArray(new IAbstractFile[files.size()]);
  }

  public Iterator getFileIterator()
  {
    // The iterator fails with ConcurrentModificationException if files are shown or hidden while
    // it is used.
    return files_.iterator();
  }

  public int getSize()
  {
    return files_.size();
  }

  /**
   * Hides the file and stores the blacklist in the project file.
   */
  public void addFileToBlacklist(IAbstractFile file)
  {
    // Hidden first, so listeners hear of the removal before the blacklist is saved.
    hide(file);
    blacklistFiles_.add(file.getFile().getAbsolutePath());
    saveBlacklist();
  }

  public void addBlacklistPattern(String pattern)
  {
    // Files already shown that match the pattern stay shown. A pattern added twice is stored
    // twice.
    blacklistPatterns_.add(pattern);
    saveBlacklist();
  }

  public void removeFileFromBlacklist(IAbstractFile file)
  {
    // The file is not shown again until updateFiles or a folder reports it.
    blacklistFiles_.remove(file.getFile().getAbsolutePath());
    saveBlacklist();
  }

  public void removeBlacklistPattern(String pattern)
  {
    // Removes one occurrence only.
    blacklistPatterns_.remove(pattern);
    saveBlacklist();
  }

  public boolean isFileInBlacklist(IAbstractFile file)
  {
    // Paths are compared as absolute path strings.
    if (blacklistFiles_.contains(file.getFile().getAbsolutePath()))
    {
      return true;
    }
    for (String pattern : blacklistPatterns_)
    {
      // matches needs the whole name to fit. ".*\.bak" matches "a.bak", but "bak" does not. An
      // invalid pattern throws PatternSyntaxException.
      if (file.getName().matches(pattern))
      {
        return true;
      }
    }
    return false;
  }

  private void saveBlacklist()
  {
    try
    {
      // A failed write is logged only. The blacklist in memory keeps the change.
      save();
    }
    catch (FileInterpreterException exception)
    {
      Logger.getInstance().error(exception.getMessage());
    }
  }

  /**
   * Reads the blacklist from the project file.
   */
  public void load() throws FileInterpreterException
  {
    Document document;
    try
    {
      document = XMLUtils.parseXMLFile(getAbstractFile().getFile().toURI());
    }
    catch (XMLException exception)
    {
      throw new FileInterpreterException(this, "Project file " + getAbstractFile().getFullPath() + " cannot be read", exception);
    }
    // Cleared only after parsing succeeded, so a file that cannot be read keeps the old blacklist.
    blacklistFiles_.clear();
    blacklistPatterns_.clear();
    // Finds blacklist elements at any depth. An element with both attributes adds both a file and
    // a pattern.
    NodeList list = document.getDocumentElement().getElementsByTagName("blacklist");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element element = (Element) list.item(i);
      if (element.hasAttribute("file"))
      {
        blacklistFiles_.add(element.getAttribute("file"));
      }
      if (element.hasAttribute("pattern"))
      {
        blacklistPatterns_.add(element.getAttribute("pattern"));
      }
    }
    fireLoadEvent(null);
  }

  /**
   * Writes the blacklist to the project file.
   */
  public void save() throws FileInterpreterException
  {
    try
    {
      // The file is written from scratch, with the blacklist as its only content.
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = document.createElement("project");
      document.appendChild(root);
      // Files come before patterns. The files are in no fixed order.
      for (String file : blacklistFiles_)
      {
        Element element = document.createElement("blacklist");
        element.setAttribute("file", file);
        root.appendChild(element);
      }
      for (String pattern : blacklistPatterns_)
      {
        Element element = document.createElement("blacklist");
        element.setAttribute("pattern", pattern);
        root.appendChild(element);
      }
      XMLUtils.storeXMLFile(getAbstractFile().getFile().toURI(), document);
    }
    catch (Exception exception)
    {
      // Any failure, from building the document to writing it, is reported as a
      // FileInterpreterException.
      throw new FileInterpreterException(this, "Project file " + getAbstractFile().getFullPath() + " cannot be written", exception);
    }
    // Reached only after a successful write.
    fireSavedEvent(null);
  }

  /*
   * IAbstractFolderListener: changes in the shown folders.
   */

  public void fileAdded(IAbstractFile file)
  {
    // A child added to a shown folder is shown unless it is hidden or blacklisted.
    show(file);
  }

  public void fileRemoved(IAbstractFile file)
  {
    // A removed child is hidden together with its shown children.
    hide(file);
  }
}
