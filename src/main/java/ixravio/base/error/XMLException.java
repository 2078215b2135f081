/*
 * Checked IxraVioException built from either a cause or a message; no constructor here takes both.
 */
package ixravio.base.error;

public class XMLException extends IxraVioException {

    /**
     * @param cause
     */
    public XMLException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message
     */
    public XMLException(String message) {
        super(message);
    }

}
