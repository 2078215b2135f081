/*
 * Callbacks for when a file is added to or removed from a folder.
 */
package ixravio.project.event;

import ixravio.project.IAbstractFile;

public interface IAbstractFolderListener
{
  public void fileAdded(IAbstractFile file);
  public void fileRemoved(IAbstractFile file);
}
