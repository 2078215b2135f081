/*
 * Wraps a java.io.File with a project, a parent folder, a single-holder lock and file listeners.
 * FileSystem's factory methods call the package-private constructors and may later fill in the
 * project and parent through setProject and setParent. requestLock records the modification time,
 * and releaseLock compares it with the current time so listeners learn whether the file changed
 * while it was held. setName closes editors, optionally saves, renames the file on disk and
 * replaces this wrapper in its parent folder with a new one.
 */
package ixravio.project;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import javax.swing.JOptionPane;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditor;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileAlreadyLockedException;
import ixravio.base.error.FileRenameException;
import ixravio.base.error.IxraVioException;
import ixravio.base.io.IFileLocker;
import ixravio.project.error.ChildNotAcceptedException;
import ixravio.project.event.IAbstractFileListener;

/**
 * Standard implementation for abstract files.
 *
 */
public class AbstractFile extends File implements IAbstractFile {

	private IProject project_ = null;
    
    private IAbstractFolder parent_ = null;
    
    private IFileLocker currentLocker_ = null;
    
    /**
     * Modification time captured when the current lock was granted; releaseLock compares against
     * it.
     */
    private long lastModified_ = 0;
    
    private final HashSet<IAbstractFileListener> listeners_ = new HashSet<IAbstractFileListener>();
    
    /*package*/ AbstractFile(String pathname) {
		super(pathname);
		parent_ = null;
		project_ = null;
	}
    
    /*package*/ AbstractFile(File file) {
		// The absolute path is used, so a relative File is resolved against the working directory
		// at construction time.
		this(file.getAbsolutePath());
	}
    
    /*package*/ AbstractFile(IProject project, String pathname) {
		super(pathname);
		if(project == null){
			throw new IllegalArgumentException("The project must not be null");
		}
		project_ = project;
		// A parent is derived unless the path equals the directory holding the project file.
		// Because AbstractFolder uses this same constructor, building the parent builds its parent
		// in turn, walking up until that project directory is reached.
		if(!project.getAbstractFile().getFile().getParentFile().getAbsolutePath().equals(pathname))parent_ = new AbstractFolder(project,getParent());
	}
    
    /*package*/ AbstractFile(IProject project, File file) {
		this(project, file.getAbsolutePath());
	}
    
    /*package*/ AbstractFile(IProject project, IAbstractFolder folder, String pathname) {
		// The delegated constructor may already have derived a parent from the path; the given
		// folder replaces it.
		this(project, pathname);
		parent_ = folder;
	}
	
    /*package*/ AbstractFile(IProject project, IAbstractFolder folder, File file) {
		this(project, folder, file.getAbsolutePath());
	}
	
    /*package*/ void setProject(IProject project){
		project_ = project;
	}
	
    /*package*/ void setParent(IAbstractFolder folder){
		parent_ = folder;
	}
	
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#addAbstractFileListener(ixravio.project.event.IAbstractFileListener)
     */
    public void addAbstractFileListener(IAbstractFileListener listener){
    	if (listener != null)
    		listeners_.add(listener);
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#removeAbstractFileListener(ixravio.project.event.IAbstractFileListener)
     */
    public void removeAbstractFileListener(IAbstractFileListener listener){
    	listeners_.remove(listener);
    }
    
    protected void fireFileLockedEvent(IFileLocker locker) {
    	for (IAbstractFileListener listener : listeners_)
    		listener.fileLocked(locker);
    }
    
    protected void fireFileReleasedEvent(IFileLocker locker, boolean modified) {
    	for (IAbstractFileListener listener : listeners_)
    		listener.fileReleased(locker, modified);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return super.hashCode();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
    	boolean ret;
        try {
        	// Any File, including another wrapper, is compared by canonical path, so wrappers for
        	// "a/../b.txt" and "b.txt" that resolve to the same file are equal.
        	if (object instanceof File || object instanceof AbstractFile)
        		ret = getCanonicalFile().equals(((File) object).getCanonicalFile());
        	else
        		ret = super.equals(object);
		} catch (IOException exception) {
			// in case of a IOException the defined "super.equals(object)" is executed as fall back option
			ret = super.equals(object);
		}
		return ret;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#getParentFolder()
     */
    public IAbstractFolder getParentFolder(){
        return parent_;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#getProject()
     */
    public IProject getProject() {
        return project_;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#getFile()
     */
    public File getFile() {
        return this;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#getPathFile()
     */
    public File getPathFile(){
        return this.getParentFile();
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#getFullPath()
     */
    public String getFullPath(){
        return getAbsolutePath();
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#getTitle()
     */
    public String getTitle() {
        // Example: "model.xml" gives "model", "a.b.c" gives "a.b", and ".hidden" is returned
        // unchanged because a dot at index 0 is not treated as a suffix separator.
        String name = getName();
        int index = name.lastIndexOf('.');
        if (index > 0)
            name = name.substring(0, index);
        return name;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#setName(java.lang.String, ixravio.base.IWorkbench)
     */
    public void setName(String name, IWorkbench workbench) throws FileRenameException {
        // Editors on this file are closed before anything is renamed.
        workbench.closeAllEditors(this, true);
        //TODO: Only if this file has an open editor you should ask for saving first
        IFileLocker locker = getFileLocker();
        // Reached only when a locker still holds the file after the editors are closed and that
        // locker is an editor.
        if(locker != null && locker instanceof IEditor){
            int answer = JOptionPane.showConfirmDialog(null, "Save changes before rename?", "File changed", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
            // Cancel only skips the save; the rename below still runs.
            if(answer == JOptionPane.OK_OPTION){
	            try {
					((IEditor)getFileLocker()).save();
				} catch (EditorNotOpenedException e) {
					workbench.showExceptionInDialog(new IxraVioException(e));
				}
            }
        }
        // The new name is taken as a plain file name in the same directory as the current file.
        File file = new File(this.getFile().getParentFile(),name);
        // A false result from renameTo becomes a FileRenameException, and the parent folder is
        // left untouched.
        if(!this.renameTo(file)){
            throw new FileRenameException(this,name);
        }
        // The parent folder must not be null. This object leaves its parent only after the rename
        // succeeds.
        this.getParentFolder().remove(this);
        // After renameTo this object still holds the old path, because File paths are immutable.
        // The wrapper for the new path therefore comes from FileSystem, which reuses a wrapper
        // already registered for that path.
        IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(getProject(),getParentFolder(),file);
        try {
            // A rejected child is ignored, leaving the renamed file out of the folder's children.
            getParentFolder().add(abstractFile);
        }
        catch (ChildNotAcceptedException e) {
            //Ignore this
        }
    }
    
    public long getLastModified(){
    	// On Windows this is always 0, so releaseLock never reports a modification there (0 < 0 is
    	// false).
    	if (System.getProperty("os.name").startsWith("Windows")){
    		return 0;
    	}
    	else {
    		return lastModified();
    	}
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#isLocked()
     */
    public boolean isLocked(){
    	if (currentLocker_ != null)
    		return true;
    	else
    		return false;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#releaseLock(ixravio.base.io.IFileLocker)
     */
    public void releaseLock(IFileLocker locker){
    	// A release from any locker other than the current holder is ignored and fires no event.
    	if (locker == currentLocker_) {
    		currentLocker_ = null;
    		// The modified flag is true only when the file's time is now later than at lock time;
    		// for example, locked at 1000 and released at 2500 reports true.
    		fireFileReleasedEvent(locker, lastModified_ < getLastModified());
    		// The baseline is refreshed after the event, so the next comparison starts from the
    		// current file time.
    		lastModified_ = getLastModified();
    	}
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#getFileLocker()
     */
    public IFileLocker getFileLocker(){
    	return currentLocker_;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#requestLock(ixravio.base.io.IFileLocker)
     */
    public void requestLock(IFileLocker locker) throws FileAlreadyLockedException{
    	// A repeated request by the holder returns without refreshing the baseline or firing
    	// another event.
    	if (currentLocker_ == locker) // this locker already has the lock, so ignore
    		return;
    	if (currentLocker_ == null) {
    		// Set locker that accesses the file now
    		currentLocker_ = locker;
    		// This sets the baseline for the change check in releaseLock before listeners are told
    		// about the lock.
    		lastModified_ = getLastModified();
    		fireFileLockedEvent(locker);
    	} else {
    		// The exception carries the current holder, so the caller can see who has the file.
    		throw new FileAlreadyLockedException("File is already locked.", currentLocker_);
    	}
    }
}
