/*
 * Recognises workspace files by suffix and creates a WorkspaceFile for each request.
 * createFromFile only wraps the file, so the caller must call load() on the result before its
 * project list is filled. createNewFile instead writes a new, empty workspace at once. Each call
 * builds a new WorkspaceFile, with no per-file cache like the one in ProjectFileProvider.
 */
package ixravio.impl.project.io;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.impl.project.wizard.NewWorkspaceWizard;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;

/**
 * Provider for workspace files (".wks"). createFromFile does not read the file: the workspace
 * is loaded when it becomes the current one (ProjectGuiLinker.workspaceChanged).
 */
public class WorkspaceFileProvider implements IFileInterpreterProvider
{
  /** The suffix of workspace files. */
  public static final String SUFFIX = ".wks";

  public WorkspaceFileProvider()
  {
  }

  public boolean matchFormat(IAbstractFile file) throws FileInterpreterProviderException
  {
    // Folders never match, even if their name ends with the suffix, and the suffix test is
    // case-sensitive, so "a.WKS" is not matched.
    return !(file instanceof IAbstractFolder) && file.getName().endsWith(SUFFIX);
  }

  public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException
  {
    return new WorkspaceFile(this, file);
  }

  /**
   * Writes a new workspace file without projects. An existing file is not overwritten.
   */
  public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException
  {
    // Checked before anything is written, so an existing workspace keeps its list of projects.
    if (file.getFile().exists())
    {
      throw new FileInterpreterProviderException(this, "The workspace " + file.getFullPath() + " already exists!");
    }
    WorkspaceFile workspace = new WorkspaceFile(this, file);
    try
    {
      // Writes a workspace root with no project elements, since the new workspace holds no
      // projects yet.
      workspace.save();
    }
    catch (FileInterpreterException exception)
    {
      throw new FileInterpreterProviderException(this, exception);
    }
    return workspace;
  }

  public String getFileType()
  {
    return "Workspace";
  }

  public String getDescription()
  {
    return "IxraVio workspace (*" + SUFFIX + ")";
  }

  public Icon getIcon()
  {
    return ResourceLoader.getInstance().getIcon("icon/ixravio16");
  }

  public IWizard getNewFileWizard()
  {
    return new NewWorkspaceWizard(this);
  }

  public boolean hasNewFileWizard()
  {
    return true;
  }

  public boolean canCreateNewFile(IWorkbench workbench)
  {
    // Unlike a project, a workspace does not need a current workspace, so creation is always
    // allowed.
    return true;
  }
}
