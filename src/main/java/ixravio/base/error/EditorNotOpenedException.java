package ixravio.base.error;

import ixravio.base.editor.IEditor;

/**
 * Adds no state of its own. It only marks the kind of failure, so callers can catch it apart from
 * other EditorException subclasses while getEditor still works.
 */
public class EditorNotOpenedException extends EditorException {
    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param editor
     *            The editor which could not be opened
     */
    public EditorNotOpenedException(IEditor editor) {
        super(editor);
    }

    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param editor
     *            The editor which could not be opened
     */
    public EditorNotOpenedException(IEditor editor, String message) {
        super(editor, message);
    }

    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param editor
     *            The editor which could not be opened
     */
    public EditorNotOpenedException(IEditor editor, Throwable cause) {
        super(editor, cause);
    }

    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param editor
     *            The editor which could not be opened
     */
    public EditorNotOpenedException(IEditor editor, String message, Throwable cause) {
        super(editor, message, cause);
    }
}
