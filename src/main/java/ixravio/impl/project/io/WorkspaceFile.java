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
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.error.XMLException;
import ixravio.base.io.FileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.logger.Logger;
import ixravio.project.FileSystem;
import ixravio.project.IProject;
import ixravio.project.IAbstractFile;
import ixravio.project.IWorkspace;
import ixravio.project.event.IWorkspaceListener;
import ixravio.project.event.WorkspaceEvent;
import ixravio.util.XMLUtils;

/**
 * A workspace: the list of its projects. The ".wks" file keeps their project files:
 * <pre>
 * &lt;workspace&gt;
 *   &lt;project file="/abs/path/name.prj"/&gt;
 * &lt;/workspace&gt;
 * </pre>
 */
public class WorkspaceFile extends FileInterpreter implements IWorkspace
{
  private ArrayList<IProject> projects_ = new ArrayList<IProject>();
  /**
   * A set, so a listener added twice is notified only once.
   */
  private HashSet<IWorkspaceListener> listeners_ = new HashSet<IWorkspaceListener>();

  /**
   * @param provider The provider that created the workspace.
   * @param file     The ".wks" file.
   */
  public WorkspaceFile(IFileInterpreterProvider provider, IAbstractFile file)
  {
    super(provider, file);
  }

  /**
   * The name is shown as root of the project tree.
   */
  public String toString()
  {
    return getAbstractFile().getTitle();
  }

  public void addWorkspaceListener(IWorkspaceListener listener)
  {
    if (listener != null)
    {
      listeners_.add(listener);
    }
  }

  public void removeWorkspaceListener(IWorkspaceListener listener)
  {
    listeners_.remove(listener);
  }

  /**
   * A project that is already in the workspace is not added again.
   */
  public void addProject(IProject project)
  {
    // Because the provider caches projects, a file listed twice yields the same instance, and that
    // instance is skipped here.
    if (projects_.contains(project))
    {
      return;
    }
    if (project instanceof ProjectFile)
    {
      ((ProjectFile) project).clearFiles();
    }
    projects_.add(project);
    // Listeners are notified from a copy, so a listener may add or remove listeners during the
    // call.
    for (IWorkspaceListener listener : new ArrayList<IWorkspaceListener>(listeners_))
    {
      listener.projectAdded(new WorkspaceEvent(this, project));
    }
  }

  public void removeProject(IProject project)
  {
    // Listeners hear about a removal only if the project was actually in the list.
    if (projects_.remove(project))
    {
      for (IWorkspaceListener listener : new ArrayList<IWorkspaceListener>(listeners_))
      {
        listener.projectRemoved(new WorkspaceEvent(this, project));
      }
    }
  }

  public IProject[] getProjects()
  {
    // Returns a copy. Changing the array does not change the workspace.
    return projects_.toArray(new IProject[projects_.size()]);
  }

  public Iterator getProjectIterator()
  {
    // This iterates over the live list. Removing through the iterator changes the workspace
    // without sending events.
    return projects_.iterator();
  }

  public int getSize()
  {
    return projects_.size();
  }

  /**
   * Reads the files of all projects again.
   */
  public void update()
  {
    // This runs over a copy of the list.
    for (IProject project : getProjects())
    {
      project.updateFiles(true);
    }
  }

  /**
   * Reads the workspace file and adds its projects. Project files that are missing or cannot be
   * read are left out with an error in the log.
   */
  public void load() throws FileInterpreterException
  {
    Document document;
    try
    {
      // The file is parsed before the list is cleared. If it cannot be read, the current projects
      // stay as they are.
      document = XMLUtils.parseXMLFile(getAbstractFile().getFile().toURI());
    }
    catch (XMLException exception)
    {
      throw new FileInterpreterException(this, "Workspace file " + getAbstractFile().getFullPath() + " cannot be read", exception);
    }
    // Cleared without projectRemoved events. The projects read below each fire projectAdded.
    projects_.clear();
    // A fresh provider is enough, because the project cache is static and returns the same
    // ProjectFile for a known file.
    ProjectFileProvider provider = new ProjectFileProvider();
    NodeList list = document.getDocumentElement().getElementsByTagName("project");
    for (int i = 0; i < list.getLength(); i++)
    {
      // The path is taken as written. A relative path resolves against the working directory.
      File file = new File(((Element) list.item(i)).getAttribute("file"));
      if (!file.isFile())
      {
        Logger.getInstance().error("Project file " + file + " of workspace " + this + " not found.");
        continue;
      }
      try
      {
        addProject((IProject) provider.createFromFile(FileSystem.getInstance().createAbstractFile(file)));
      }
      catch (FileInterpreterProviderException exception)
      {
        Logger.getInstance().error(exception.getMessage());
      }
    }
    // Fired only after every readable project has been added.
    fireLoadEvent(null);
  }

  /**
   * Writes the project files of the workspace to the workspace file.
   */
  public void save() throws FileInterpreterException
  {
    try
    {
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = document.createElement("workspace");
      document.appendChild(root);
      for (IProject project : projects_)
      {
        Element element = document.createElement("project");
        // The full path is stored, so the workspace file depends on the absolute location of each
        // project.
        element.setAttribute("file", project.getAbstractFile().getFullPath());
        root.appendChild(element);
      }
      XMLUtils.storeXMLFile(getAbstractFile().getFile().toURI(), document);
    }
    catch (Exception exception)
    {
      // Any failure while building or writing the document ends up here. The saved event fires
      // only on success.
      throw new FileInterpreterException(this, "Workspace file " + getAbstractFile().getFullPath() + " cannot be written", exception);
    }
    fireSavedEvent(null);
  }
}
