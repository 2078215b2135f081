/*
 * Declares a project: a named, deletable collection of abstract files that also acts as a file
 * interpreter, tells registered project listeners about changes, and keeps a blacklist of single
 * files and string patterns.
 */
package ixravio.project;

import java.util.Iterator;

import ixravio.base.io.IFileInterpreter;
import ixravio.project.error.ChildNotAcceptedException;
import ixravio.project.event.IProjectListener;

public interface IProject extends IFileInterpreter
{
  public String getName();
  public void delete();
  public void addProjectListener(IProjectListener listener);
  public void removeProjectListener(IProjectListener listener);
  /**
   * Throws ChildNotAcceptedException, which carries the refused file, when the project does not
   * accept the given file.
   */
  public IAbstractFile addFile(IAbstractFile file)
    throws ChildNotAcceptedException;
  public void removeFile(IAbstractFile file);
  public IAbstractFile[] updateFiles(boolean remove);
  public IAbstractFile[] getFiles();
  public IAbstractFile[] getFiles(Class search);
  public Iterator getFileIterator();
  public int getSize();
  
  public void addFileToBlacklist(IAbstractFile file);
  public void addBlacklistPattern(String pattern);
  public void removeFileFromBlacklist(IAbstractFile file);
  public void removeBlacklistPattern(String pattern);
  public boolean isFileInBlacklist(IAbstractFile file);
}
