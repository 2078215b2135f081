package ixravio.base.error;

import java.io.File;

/**
 * Exception to signal that the format of this file is not supported
 */
public class FileFormatException extends IxraVioException {

    /**
     * the problematic file
     */
    private File file_;

    /**
     * Constructs a new FileFormatException with the specified file and no detail
     * message and a null cause.
     * 
     * @param file
     *            the problematic file
     */
    public FileFormatException(File file) {
        // With no message and no cause, getMessage returns null, so reports have to rely on
        // getFile.
        super();
        file_ = file;
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     * <p>
     * Note that the detail message associated with cause is not automatically
     * incorporated into this exception's detail message.
     * 
     * @param file
     *            the problematic file
     * @param message
     *            the detail message (which is saved for later retrieval by the
     *            {@link #getMessage()} method).
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method). (A <tt>null</tt> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public FileFormatException(File file, String message, Throwable cause) {
        super(message, cause);
        file_ = file;
    }

    /**
     * Constructs a new exception with the specified detail message and
     * null cause.
     * 
     * @param file
     *            the problematic file
     * @param message
     *            the detail message. The detail message is saved for later
     *            retrieval by the {@link #getMessage()} method.
     */
    public FileFormatException(File file, String message) {
        super(message);
        file_ = file;
    }

    /**
     * Constructs a new exception with the detail message of
     * <tt>(cause==null ? null : cause.toString())</tt>
     * (which typically contains the class and detail message of cause).
     * This constructor is useful for exceptions that are little more
     * than wrappers for other throwables (for example,
     * {@link java.security.PrivilegedActionException}).
     * 
     * @param file
     *            the problematic file
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method). (A <tt>null</tt> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public FileFormatException(File file, Throwable cause) {
        // Exception(Throwable) sets the message to cause.toString() when the cause is not null,
        // unlike the other constructors here.
        super(cause);
        file_ = file;
    }

    /**
     * Returns the problematic file
     * 
     * @return the file which signaled the problem
     */
    public File getFile() {
        // Returns the file exactly as passed; null is accepted by every constructor.
        return file_;
    }
}
