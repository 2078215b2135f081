/*
 * Event for a project change in a workspace; the workspace is the EventObject source, which
 * getWorkspace reads back with a cast, and the project is stored separately.
 */
package ixravio.project.event;

import java.util.EventObject;

import ixravio.project.IProject;
import ixravio.project.IWorkspace;

public class WorkspaceEvent extends EventObject
{
  // Instanzvariablen
  private IProject project_;
  
  // Konstruktoren
  public WorkspaceEvent(IWorkspace workspace,IProject project)
  {
    super(workspace);
    
    project_=project;
  }
  
  // Zugriff
  public IWorkspace getWorkspace()
  {
    return (IWorkspace)getSource();
  }
  
  public IProject getProject()
  {
    return project_;
  }
}
