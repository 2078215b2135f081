/*
 * Callbacks for when a file locker is locked and released, with a changed flag.
 */
package ixravio.project.event;

import ixravio.base.io.IFileLocker;

public interface IAbstractFileListener
{
  public void fileLocked(IFileLocker source);
  public void fileReleased(IFileLocker source,boolean changed);
}
