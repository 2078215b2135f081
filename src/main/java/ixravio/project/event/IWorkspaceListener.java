/*
 * Callbacks for projects that are added to or removed from a workspace.
 */
package ixravio.project.event;

public interface IWorkspaceListener
{
  public void projectAdded(WorkspaceEvent event);
  public void projectRemoved(WorkspaceEvent event);
}
