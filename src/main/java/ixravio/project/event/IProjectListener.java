/*
 * Callbacks for files that are added, removed or changed within a project.
 */
package ixravio.project.event;

public interface IProjectListener
{
  public void fileAdded(ProjectFileEvent event);
  public void fileRemoved(ProjectFileEvent event);
  public void fileChanged(ProjectFileEvent event);
}
