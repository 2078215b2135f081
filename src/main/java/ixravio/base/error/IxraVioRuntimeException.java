package ixravio.base.error;

/**
 * Unchecked counterpart of IxraVioException; it is not a subclass of it, so catching
 * IxraVioException does not catch this.
 */
public class IxraVioRuntimeException extends RuntimeException {

    public IxraVioRuntimeException() {
        super();
    }

    /**
     * @param message
     */
    public IxraVioRuntimeException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public IxraVioRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message
     * @param cause
     */
    public IxraVioRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
