package ixravio.base.error;

import ixravio.base.editor.IEditor;
import ixravio.base.io.IFileInterpreter;

/**
 * Raised when an editor refuses a file interpreter. The editor is carried through EditorException
 * and the rejected interpreter is carried here.
 */
public class EditorNotAcceptedException extends EditorException {
    /**
     * The file involved in the process
     */
    private IFileInterpreter file_ = null;

    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param file
     *            The file which was not supported to be opened in some editor
     *            implementation
     */
    public EditorNotAcceptedException(IFileInterpreter file, IEditor editor) {
        // All constructors delegate to the four-argument form, which stores the interpreter after
        // the superclass has stored the editor.
        this(file, editor, null, (Throwable) null);
    }

    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param file
     *            The file which was not supported to be opened in some editor
     *            implementation
     */
    public EditorNotAcceptedException(IFileInterpreter file, IEditor editor, String message) {
        this(file, editor, message, (Throwable) null);
    }

    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param file
     *            The file which was not supported to be opened in some editor
     *            implementation
     */
    public EditorNotAcceptedException(IFileInterpreter file, IEditor editor, Throwable cause) {
        this(file, editor, null, cause);
    }

    /**
     * creates a new EditorException telling that this editor failed
     * 
     * @param file
     *            The file which was not supported to be opened in some editor
     *            implementation
     */
    public EditorNotAcceptedException(IFileInterpreter file, IEditor editor, String message, Throwable cause) {
        super(editor, message, cause);
        file_ = file;
    }

    /**
     * returns the problematic {@link IFileInterpreter}
     * 
     * @return the {@link IFileInterpreter} which opening was rejected by the
     *         editor implementation
     */
    public IFileInterpreter getAbstractFile() {
        // Shares its name with CannotOpenFileException.getAbstractFile but returns an
        // IFileInterpreter, not an IAbstractFile.
        return file_;
    }
}
