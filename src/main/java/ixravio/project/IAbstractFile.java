package ixravio.project;

import java.io.File;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileAlreadyLockedException;
import ixravio.base.error.FileRenameException;
import ixravio.base.io.IFileLocker;
import ixravio.project.event.IAbstractFileListener;

/**
 * This interface defines a file in VIP Tool that has project specific features. It is
 * related to a physical file on the harddrive.
 *
 */
public interface IAbstractFile {

	/**
	 * If this file does not exist returns 0L.
	 * 
	 * @return Time in milliseconds
	 */
	public long getLastModified();
	
	/**
	 * Get the parent folder of this abstract file. Get the root folder by the projects file.
	 * 
	 * @return parent folder. If this is the root folder it will be null
	 */
	public IAbstractFolder getParentFolder();
	
	/**
	 * Get the project this file belongs to.
	 * 
	 * @return project. If it is no project file, then null will be returned.
	 */
	public IProject getProject();
	
	/**
	 * Lock this file for the given locker. Only if the locker have a lock,
	 * changes can done at this file. If another locker is already registered
	 * on this abstract file, the lock can not be done.
	 * 
	 * @param locker
	 * @throws FileAlreadyLockedException
	 */
	public void requestLock(IFileLocker locker) throws FileAlreadyLockedException;
	
	/**
	 * Release the lock of this file for the given file locker. 
	 * 
	 * @param locker
	 */
	public void releaseLock(IFileLocker locker);
	
	/**
     * Get the registered file locker of this abstract file if isLocked is set to
     * true.
     * 
     * @return FileLocker
     */
    public IFileLocker getFileLocker();
    
    /**
     * If a locker holds the lock of this file true will be returned. Otherwise
     * false will be returned.
     * 
     * @return boolean
     */
    public boolean isLocked();
    
    /**
     * In AbstractFile, listeners receive fileLocked after a lock is taken, and fileReleased with a
     * modified flag after the holder releases it. Null listeners are ignored, and adding the same
     * listener twice registers it once.
     */
    public void addAbstractFileListener(IAbstractFileListener listener);
    public void removeAbstractFileListener(IAbstractFileListener listener);

    /**
     * The java standard java.io.File class.
     * 
     * @return file
     */
    public File getFile();
    
    /**
     * The parent of this file.
     * 
     * @return path file
     */
    public File getPathFile();
    
    /**
     * The full path to this file.
     * 
     * @return String
     */
    public String getFullPath();
    
    /**
     * The filename without suffix.
     * 
     * @return title
     */
    public String getTitle();
    
    /**
     * The filename.
     * 
     * @return name
     */
    public String getName();
    
    /**
     * Set the new file filename and reload the name.
     * 
     * @param name
     * @param workbench
     */
    public void setName(String name, IWorkbench workbench) throws FileRenameException;
}
