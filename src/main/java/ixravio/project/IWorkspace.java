/*
 * Declares a workspace as a file interpreter that holds projects, with listeners for added and
 * removed projects, array and iterator access, a size and an update step.
 */
package ixravio.project;

import java.util.Iterator;

import ixravio.base.io.IFileInterpreter;
import ixravio.project.event.IWorkspaceListener;

public interface IWorkspace extends IFileInterpreter
{
  public void addWorkspaceListener(IWorkspaceListener listener);
  public void removeWorkspaceListener(IWorkspaceListener listener);
  public void addProject(IProject project);
  public void removeProject(IProject project);
  public IProject[] getProjects();
  public Iterator getProjectIterator();
  public int getSize();
  public void update();
}
