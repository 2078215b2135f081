package ixravio.project;

import java.util.Iterator;

import ixravio.project.error.ChildNotAcceptedException;
import ixravio.project.event.IAbstractFolderListener;

/**
 * The folder interface of IAbstractFile. It provides access to all external files in the folder
 * and use the internal file representations.
 *
 */
public interface IAbstractFolder extends IAbstractFile {

    /**
     * Add a new abstract child to this folder.
     * 
     * @param file
     * @return file
     * @throws ChildNotAcceptedException
     */
    public IAbstractFile add(IAbstractFile file) throws ChildNotAcceptedException;
    
    /**
     * Remove a child file from this folder.
     * 
     * @param file
     */
    public void remove(IAbstractFile file);
    
    /**
     * Update this folder.
     * Reloads the physical file list from the os and update the internal structure of the
     * abstract file representation.
     * 
     * @param recursive
     * @return newFiles
     */
    public IAbstractFile[] update(boolean recursive);
    
    /**
     * Get the child list of this folder.
     * 
     * @return files
     */
    public IAbstractFile[] getChilds();
    /**
     * Get the children of this folder whose class is assignable to the given class.
     * 
     * @param cl
     * @return files
     */
    public IAbstractFile[] getChilds(Class cl);
    /**
     * Get the files as iterator.
     * 
     * @return iterator
     */
    public Iterator getChildIterator();
    
    /**
     * Get the size of this folder.
     * 
     * @return size
     */
    public int getSize();

    
    /**
     * In AbstractFolder, fileAdded fires only when add stores a new child, and fileRemoved only
     * when remove actually removed one. Null listeners are ignored.
     */
    public void addAbstractFolderListener(IAbstractFolderListener listener);
    public void removeAbstractFolderListener(IAbstractFolderListener listener);
}
