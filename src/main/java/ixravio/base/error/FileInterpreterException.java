package ixravio.base.error;

import ixravio.base.io.IFileInterpreter;

/**
 * FileInterpreterException signals an erro in the {@link IFileInterpreter}
 * which was processing a file.
 */
public class FileInterpreterException extends IxraVioException {

    /**
     * the {@link IFileInterpreter} implementation which has thrown the
     * exception
     */
    private IFileInterpreter fileInterpreter_ = null;

    /**
     * Constructs a new exception with <code>null</code> as its detail
     * message. The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     * 
     * @param fileInterpreter
     *            the {@link IFileInterpreter} implementation which has thrown
     *            the exception
     */
    public FileInterpreterException(IFileInterpreter fileInterpreter) {
        // The cause stays uninitialized here, so initCause may still be called once later.
        // Constructors that take a cause set it, and Throwable then rejects initCause.
        super();
        fileInterpreter_ = fileInterpreter;
    }

    /**
     * Constructs a new exception with the specified detail message.
     * 
     * @param fileInterpreter
     *            the {@link IFileInterpreter} implementation which has thrown
     *            the exception
     * @param message
     *            the detail message (which is saved for later retrieval by the
     *            {@link #getMessage()} method).
     */
    public FileInterpreterException(IFileInterpreter fileInterpreter, String message) {
        // Like the bare constructor, this leaves the cause unset, so initCause remains available.
        super(message);
        fileInterpreter_ = fileInterpreter;
    }

    /**
     * Constructs a new exception with the specified cause.
     * 
     * @param fileInterpreter
     *            the {@link IFileInterpreter} implementation which has thrown
     *            the exception
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method).  (A <tt>null</tt> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public FileInterpreterException(IFileInterpreter fileInterpreter, Throwable cause) {
        // A non-null cause makes the message cause.toString(); a null cause leaves both the
        // message and the cause null.
        super(cause);
        fileInterpreter_ = fileInterpreter;
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param fileInterpreter
     *            the {@link IFileInterpreter} implementation which has thrown
     *            the exception
     * @param message
     *            the detail message. The detail message is saved for later
     *            retrieval by the {@link #getMessage()} method.
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method).  (A <tt>null</tt> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public FileInterpreterException(IFileInterpreter fileInterpreter, String message, Throwable cause) {
        super(message, cause);
        fileInterpreter_ = fileInterpreter;
    }

    /**
     * the {@link IFileInterpreter} which has thrown the exception
     *
     * @return the {@link IFileInterpreter} which has thrown the exception
     */
    public IFileInterpreter getFileInterpreter() {
        // Returns the interpreter as passed, which may be null.
        return fileInterpreter_;
    }
}
