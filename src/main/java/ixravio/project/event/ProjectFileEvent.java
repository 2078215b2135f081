/*
 * Event for a file change within a project. The project is passed to EventObject as the source,
 * and getProject reads it back with a cast; the containing folder and the file have their own
 * fields.
 */
package ixravio.project.event;

import java.util.EventObject;

import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;

public class ProjectFileEvent extends EventObject
{
  // Instanzvariablen
  private IAbstractFolder folder_;
  private IAbstractFile file_;
  
  // Konstruktoren
  public ProjectFileEvent(IProject project,IAbstractFolder folder,
                          IAbstractFile file)
  {
    super(project);
    
    folder_=folder;
    file_=file;
  }
  
  // Zugriff
  public IProject getProject()
  {
    return (IProject)getSource();
  }
  
  public IAbstractFolder getAbstractFolder()
  {
    return folder_;
  }
  
  public IAbstractFile getAbstractFile()
  {
    return file_;
  }
}
