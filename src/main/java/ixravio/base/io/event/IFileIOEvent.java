package ixravio.base.io.event;

import ixravio.base.editor.IEditor;
import ixravio.project.IAbstractFile;

/**
 * Class describing an event that happens when a file is loaded / saved
 */

public class IFileIOEvent{
    /** The file, which was loaded from */
    private IAbstractFile file_;
    /** The editor associated with this file, if any and available, or null */
    private IEditor editor_;

    /**
     * Create a new IFileIOEvent
     * @param file The file this event occured on
     * @param editor The editor of this event, or null
     */

    public IFileIOEvent(IAbstractFile file, IEditor editor){
        // Both values are stored as given and never replaced, so the event stays fixed once built;
        // editor may be null.
        file_ = file;
        editor_ = editor;
    }

    /**
     * Get the editor of this instance, if any
     * @return The editor of this instance, if any, or null
     */

    public IEditor getEditor(){
        // May be null when the file was loaded or saved without an editor.
        return editor_;
    }

    /**
     * Get the file associated with this event
     * @return The file associated with this event
     */

    public IAbstractFile getAbstractFile(){
        return file_;
    }
}
