/*
 * Unchecked exception whose four constructors pass straight to IxraVioRuntimeException, so callers
 * need not declare it, and catching IxraVioException misses it.
 */
package ixravio.base.error;

public class ResourceLocateException extends IxraVioRuntimeException {

    public ResourceLocateException() {
        super();
    }

    public ResourceLocateException(String message) {
        super(message);
    }

    public ResourceLocateException(Throwable cause) {
        super(cause);
    }

    public ResourceLocateException(String message, Throwable cause) {
        super(message, cause);
    }

}
