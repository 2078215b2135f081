package ixravio.impl.project.io;

import java.util.HashMap;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.impl.project.wizard.NewProjectWizard;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;

/**
 * Provider for project files (".prj"). There is one ProjectFile for each project file, because
 * the abstract files of the FileSystem keep the project they were created with.
 */
public class ProjectFileProvider implements IFileInterpreterProvider
{
  /** The suffix of project files. */
  public static final String SUFFIX = ".prj";

  /** The projects created so far, by project file. */
  private static HashMap<IAbstractFile, ProjectFile> projects_ = new HashMap<IAbstractFile, ProjectFile>();

  public ProjectFileProvider()
  {
  }

  public boolean matchFormat(IAbstractFile file) throws FileInterpreterProviderException
  {
    // Folders never count as project files, even when their name ends with the suffix. The suffix
    // check is case-sensitive, so "A.PRJ" does not match.
    return !(file instanceof IAbstractFolder) && file.getName().endsWith(SUFFIX);
  }

  /**
   * Returns the project of the file with its blacklist read from the file.
   */
  public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException
  {
    // The cached instance is loaded again rather than replaced, so anything already holding this
    // ProjectFile sees the reloaded content.
    ProjectFile project = getProject(file);
    try
    {
      project.load();
    }
    catch (FileInterpreterException exception)
    {
      throw new FileInterpreterProviderException(this, exception);
    }
    return project;
  }

  /**
   * Writes a new, empty project file. An existing file is not overwritten.
   */
  public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException
  {
    // This checks the file on disk, so a new project never replaces an existing one.
    if (file.getFile().exists())
    {
      throw new FileInterpreterProviderException(this, "The project " + file.getFullPath() + " already exists!");
    }
    ProjectFile project = getProject(file);
    try
    {
      project.save();
    }
    catch (FileInterpreterException exception)
    {
      throw new FileInterpreterProviderException(this, exception);
    }
    return project;
  }

  /**
   * The map is static and shared by every provider, including the ones WorkspaceFile.load creates,
   * so access is synchronized. Entries are never removed, so one file always maps to the same
   * ProjectFile.
   */
  private synchronized ProjectFile getProject(IAbstractFile file)
  {
    ProjectFile project = projects_.get(file);
    if (project == null)
    {
      project = new ProjectFile(this, file);
      projects_.put(file, project);
    }
    return project;
  }

  public String getFileType()
  {
    return "Project";
  }

  public String getDescription()
  {
    return "IxraVio project (*" + SUFFIX + ")";
  }

  public Icon getIcon()
  {
    return ResourceLoader.getInstance().getIcon("icon/project16");
  }

  public IWizard getNewFileWizard()
  {
    return new NewProjectWizard(this);
  }

  public boolean hasNewFileWizard()
  {
    return true;
  }

  /**
   * Projects are added to the current workspace, so there must be one.
   */
  public boolean canCreateNewFile(IWorkbench workbench)
  {
    return workbench.getCurrentWorkspace() != null;
  }
}
