package ixravio.base.error;

/**
 * A Base-Exception which is that to signal all errors occuring in the program
 */
public class IxraVioException extends Exception {

    /**
     * Constructs a new exception with <code>null</code> as its detail
     * message. The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public IxraVioException() {
        // Checked base for the program's errors. Subclasses add the object involved and leave
        // message and cause handling to this class.
        super();
    }

    /**
     * Constructs a new exception with the specified detail message.
     * 
     * @param message
     *            the detail message (which is saved for later retrieval by the
     *            {@link #getMessage()} method).
     */
    public IxraVioException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified cause.
     * 
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method).  (A <tt>null</tt> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public IxraVioException(Throwable cause) {
        // Delegates to Exception(Throwable), which sets the message to cause.toString() for a
        // non-null cause; every subclass calling this inherits that.
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param message
     *            the detail message. The detail message is saved for later
     *            retrieval by the {@link #getMessage()} method.
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method).  (A <tt>null</tt> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public IxraVioException(String message, Throwable cause) {
        super(message, cause);
    }
}
