/*
 * Extends AbstractFile with a set of child wrappers and a set of folder listeners. update lists
 * the directory on disk, obtains a wrapper for each entry from FileSystem and passes it through
 * add, which returns the existing child when an equal one is already stored; with recursive set it
 * also descends into subfolders. setName renames the directory and replaces this wrapper either in
 * its parent folder or in the project, then rescans the new folder. isLocked always reports false
 * here, and the IEditor overloads do nothing.
 */
package ixravio.project;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditor;
import ixravio.base.error.FileAlreadyLockedException;
import ixravio.base.error.FileRenameException;
import ixravio.project.error.ChildNotAcceptedException;
import ixravio.project.event.IAbstractFolderListener;

/**
 * Standard implementation for abstract folders.
 * 
 * @see AbstractFile
 *
 */
public class AbstractFolder extends AbstractFile implements IAbstractFolder {

	/**
	 * A HashSet, so membership is decided by the children's equals and hashCode.
	 */
	private Set childrens_ = new HashSet();
    /**
     * Folder listeners, kept separately from the file listeners this class inherits from
     * AbstractFile.
     */
    private Set listeners_ = new HashSet();
    
    /*package*/ AbstractFolder(IProject project, String pathname) {
		super(project, pathname);
	}
    /*package*/ AbstractFolder(IProject project, File file) {
		this(project, file.getAbsolutePath());
	}
    /*package*/ AbstractFolder(IProject project, IAbstractFolder folder, String pathname) {
		super(project, folder, pathname);
	}
    /*package*/ AbstractFolder(IProject project, IAbstractFolder folder, File file) {
		this(project, folder, file.getAbsolutePath());
	}
	
    protected void fireFileAddEvent(IAbstractFile file){
        Iterator it = listeners_.iterator();
        
        while(it.hasNext()){
            ((IAbstractFolderListener)it.next()).fileAdded(file);
        }
    }
    
    protected void fireFileRemoveEvent(IAbstractFile file){
        Iterator it = listeners_.iterator();
        
        while(it.hasNext()){
            ((IAbstractFolderListener)it.next()).fileRemoved(file);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFolder#add(ixravio.project.IAbstractFile)
     */
    public IAbstractFile add(IAbstractFile file) throws ChildNotAcceptedException {
        if(file != null){
            // A false result means an equal child is already stored. The loop finds it and returns
            // that instance instead of the argument, and no add event fires, so callers should
            // keep the returned wrapper. A null argument returns null.
            if(!childrens_.add(file)){
	            for(Iterator it=childrens_.iterator();it.hasNext();){
	                IAbstractFile oldFile = (IAbstractFile)it.next();
	                if(file.equals(oldFile)){
	                	file = oldFile;
	                	return file;
	                }
	            }
			}else{
	            fireFileAddEvent(file);
	        }
        }
        return file;
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFolder#getChildIterator()
     */
    public Iterator getChildIterator(){
        return childrens_.iterator();
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFolder#getChilds()
     */
    public IAbstractFile[] getChilds(){
    	// Returns a new array, so later adds or removes do not change it.
    	return (IAbstractFile[])childrens_.toArray(new IAbstractFile[childrens_.size()]);
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFolder#getChilds(java.lang.Class)
     */
    public IAbstractFile[] getChilds(Class filter) {
        HashSet childrens = new HashSet();
        IAbstractFile file = null;
        for (Iterator it = getChildIterator(); it.hasNext();) {
            file = (IAbstractFile)it.next();
            // Keeps children whose runtime class is the filter or a subtype of it; for example,
            // IAbstractFolder.class keeps only folder wrappers.
            if (filter.isAssignableFrom(file.getClass()))
               childrens.add(file);
        }
        return (IAbstractFile[])childrens.toArray(new IAbstractFile[childrens.size()]);
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFolder#getSize()
     */
    public int getSize(){
        return childrens_.size();
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFolder#remove(ixravio.project.IAbstractFile)
     */
    public void remove(IAbstractFile file) {
        // The remove event fires only when the file really was a child.
        if(childrens_.remove(file)){
            fireFileRemoveEvent(file);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFolder#update(boolean)
     */
    public IAbstractFile[] update(boolean recursive) {
        // listFiles returns null when the path is not a directory or cannot be read, and an empty
        // array is returned in that case. Children that are no longer on disk are not removed by
        // this scan.
        File[] files = getFile().listFiles();
        IAbstractFile newfiles[] = null;
        if(files == null){
            return new IAbstractFile[0];
        }
        // The array is sized for every listed entry, but only directories and regular files fill
        // slots, so any other entries leave trailing null slots.
        newfiles = new IAbstractFile[files.length];
        int newCount = 0;
        for(int i=0;i<files.length; i++){
			IAbstractFile file = null;
			if(files[i].isDirectory()){
			    file = FileSystem.getInstance().createAbstractFolder(this.getProject(),this,files[i]);
			    newfiles[newCount++] = file;
			}else if(files[i].isFile()){
			    file = FileSystem.getInstance().createAbstractFile(this.getProject(),this,files[i]);
			    newfiles[newCount++] = file;
			}
			try {
				if(file != null){
					// Reassigned to the instance actually stored, so the recursive scan descends
					// into the existing child rather than a duplicate.
					file = add(file);
					if(recursive && file instanceof IAbstractFolder){
					    ((IAbstractFolder)file).update(true);
					}
				}
			}
			catch (ChildNotAcceptedException e) {
				//Ignore this
			}
		}
        // Lists every directory or file found on disk in this scan, not only those newly added to
        // the children.
        return newfiles;
    }
	
	/*
	 * (non-Javadoc)
	 * @see ixravio.project.IAbstractFolder#addAbstractFolderListener(ixravio.project.event.IAbstractFolderListener)
	 */
	public void addAbstractFolderListener(IAbstractFolderListener listener){
		if (listener != null)
			listeners_.add(listener);
	}
	
	/*
	 * (non-Javadoc)
	 * @see ixravio.project.IAbstractFolder#removeAbstractFolderListener(ixravio.project.event.IAbstractFolderListener)
	 */
	public void removeAbstractFolderListener(IAbstractFolderListener listener){
		listeners_.remove(listener);
	}
    
    /*
     * (non-Javadoc)
     * @see ixravio.project.IAbstractFile#setName(java.lang.String, ixravio.base.IWorkbench)
     */
    public void setName(String name, IWorkbench workbench) throws FileRenameException {
        boolean proj = false;
        // Example: for a folder directly under the project directory, the parent's parent is null,
        // so proj is true and the project, not the parent folder, drops and re-adds it.
        if(this.getParentFolder().getParentFolder() == null){
            proj = true; //Parent folder of this parent is null -> parent is the project itself
        }
        File file = new File(this.getFile().getParentFile(),name);
        // Unlike AbstractFile.setName, no editors are closed and no save prompt is shown before
        // the rename.
        if(!this.renameTo(file)){
            throw new FileRenameException(this,name);
        }
        // This folder leaves its parent or project only after the rename succeeds.
        if(!proj){
            this.getParentFolder().remove(this);
        }else{
            this.getProject().removeFile(this);
        }
        // The old parent is passed because the renamed directory still sits in the same parent
        // directory.
        IAbstractFolder abstractFolder = FileSystem.getInstance().createAbstractFolder(this.getProject(),getParentFolder(),file);
        try {
            if(!proj){
                getParentFolder().add(abstractFolder);
            }else{
                this.getProject().addFile(abstractFolder);
            }
            // Rescans recursively so the new wrapper gets children for the contents moved with the
            // directory; if add throws, this rescan is skipped as well.
            abstractFolder.update(true);
        }
        catch (ChildNotAcceptedException e) {
            //Ignore this
        }
    }
	/*
     * Folders have no editors and no locks, so these methods do nothing.
     */
	public void addEditor(IEditor editor) {
		
	}
	public IEditor getCurrentEditor() {
		return null;
	}
	public IEditor[] getEditors() {
		return new IEditor[0];
	}
	/**
	 * Overrides the inherited lock state, so a folder always reports itself as unlocked.
	 */
	public boolean isLocked() {
		return false;
	}
	public void releaseLock(IEditor editor) {
		
	}
	public void removeEditor(IEditor editor) {
		
	}
	public void requestLock(IEditor editor) throws FileAlreadyLockedException {
		
	}
}
