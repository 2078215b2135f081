package ixravio.base.io;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ixravio.base.editor.IEditor;
import ixravio.base.io.event.IFileIOEvent;
import ixravio.base.io.event.IFileInterpreterListener;
import ixravio.project.IAbstractFile;

/**
* Abstract class describing a instance loaded from a file.
*/

public abstract class FileInterpreter implements IFileInterpreter{
    /**Link to the abstract file the data are read from / written to*/
    private IAbstractFile abstractFile_;
    /**Link to the object that created this file*/
    private IFileInterpreterProvider provider_;
    /**All FileInterpreterListeners of this FileInterpreter*/
    private Set fileInterpreterListeners_;

    /**
    * Create a new file from a file
    * @param provider The provider that loaded the file
    * @param file The file this instance is loaded from
    */

    public FileInterpreter(IFileInterpreterProvider provider, IAbstractFile file){
        // The provider and file are kept as given; getProvider and getAbstractFile return these
        // same references.
        provider_ = provider;
        abstractFile_ = file;
        // A set, so adding the same listener twice registers it once and each listener is notified
        // once per event; notification order is not defined.
        fileInterpreterListeners_ = new HashSet();
    }

    //----------------------Events------------------------
    /**
    * To be called by a subclass to fire the load event for that subclass
    * @param editor An editor for this FileInterpreter, if any, or null
    */

    protected void fireLoadEvent(IEditor editor){
        // A fresh event object is built for every listener, so listeners never share one instance.
        // Adding or removing a listener from inside a callback changes the set while it is
        // iterated and fails fast.
        Iterator it = fileInterpreterListeners_.iterator();
        while(it.hasNext()){
            IFileInterpreterListener listener = (IFileInterpreterListener)it.next();
            listener.fileLoaded(
            new IFileIOEvent(abstractFile_,editor));
        }
    }

    /**
    * To be called by a subclass to fire the save event for that subclass
    * @param editor An editor for this FileInterpreter, if any, or null
    */

    protected void fireSavedEvent(IEditor editor){
        // Same rules as the load event: one new event per listener, and no listener changes during
        // the loop.
        Iterator it = fileInterpreterListeners_.iterator();
        while(it.hasNext()){
            IFileInterpreterListener listener = (IFileInterpreterListener)it.next();
            listener.fileSaved(
            new IFileIOEvent(abstractFile_,editor));
        }
    }

    //-------------------Accessors----------------------

    /**
    * Get the associated AbstractFile
    * @return The link to the AbstractFile read from / written to
    */

    public IAbstractFile getAbstractFile(){
        return abstractFile_;
    }

    /**
    * Get the class providing this instance
    * @return The class providing this instance of FileInterpreter
    */

    public IFileInterpreterProvider getProvider(){
        return provider_;
    }

    /**
    * Add a listener to the FileInterpreter
    * @param listener The listener to add
    */

    public void addFileInterpreterListener(IFileInterpreterListener listener){
        // Duplicates are ignored by the set; the set does not exclude null.
        fileInterpreterListeners_.add(listener);
    }

    /**
    * Remove a listener from the FileInterpreter
    * @param listener The listener to remove
    */

    public void removeFileInterpreterListener(IFileInterpreterListener listener){
        // Removing a listener that was never added does nothing.
        fileInterpreterListeners_.remove(listener);
    }
}
