package ixravio.base.error;

import ixravio.base.editor.IEditor;

/**
 * return-> {@link #getEditor()}<br>
 * call getEditor().isCorrectlyInitialized() returns true even if the open
 * process was not successful<br>
 * it is sure if it was not initialised correctly if the internal editor object
 * in this error is null<br>
 * call getEditor().isOpen() - if this yields true you have confirmation that
 * the editor could not open or initialise<br>
 * TODO editor never "isOpen" except exception
 * 
 *  
 */
public class EditorException extends IxraVioException {

    /**
     * The Editor which threw this exception during a call to
     * {@link IEditor#open()} or {@link IEditor#create()}
     */
    private IEditor editor_ = null;

    /**
     * creates a new EditorException telling that this editor failed
     */
    public EditorException(IEditor editor) {
        // Every shorter constructor funnels into the four-argument one, so the editor is stored in
        // a single place.
        this(editor, null, (Throwable) null);
    }

    /**
     * creates a new EditorException telling that this editor failed
     */
    public EditorException(IEditor editor, String message) {
        this(editor, message, (Throwable) null);
    }

    /**
     * creates a new EditorException telling that this editor failed
     */
    public EditorException(IEditor editor, Throwable cause) {
        this(editor, null, cause);
    }

    /**
     * creates a new EditorException telling that this editor failed
     */
    public EditorException(IEditor editor, String message, Throwable cause) {
        super(message, cause);
        // The editor is kept as passed; a null editor is what getEditor reports when no editor was
        // involved.
        editor_ = editor;
    }

    /**
     * returns the editor involved in this exception or null if a
     * {@link IFileInterpreterProvider} threw an exception - in this case the
     * internal editor object is always null
     */
    public IEditor getEditor() {
        return editor_;
    }
}
