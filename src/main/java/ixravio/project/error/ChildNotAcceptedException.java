/*
 * Exception for a file that was refused as a child, for example by IProject.addFile. Each of the
 * four constructors passes its arguments to the matching superclass constructor and also stores
 * the refused file, which getChild returns so a handler can tell which file failed.
 */
package ixravio.project.error;

import ixravio.base.error.IxraVioException;
import ixravio.project.IAbstractFile;

public class ChildNotAcceptedException extends IxraVioException
{
  // Instanzvariablen
  private IAbstractFile file_;
  
  // Konstruktoren
  public ChildNotAcceptedException(IAbstractFile file)
  {
    super();
    
    file_=file;
  }
  
  public ChildNotAcceptedException(IAbstractFile file,String message)
  {
    super(message);
    
    file_=file;
  }
  
  public ChildNotAcceptedException(IAbstractFile file,Throwable cause)
  {
    super(cause);
    
    file_=file;
  }
  
  public ChildNotAcceptedException(IAbstractFile file,
                                   String message,
                                   Throwable cause)
  {
    super(message,cause);
    
    file_=file;
  }
  
  // Zugriff
  public IAbstractFile getChild()
  {
    return file_;
  }
}
