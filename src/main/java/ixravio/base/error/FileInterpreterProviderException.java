package ixravio.base.error;

import ixravio.base.io.IFileInterpreterProvider;

/**
 * Signals a failure inside an IFileInterpreterProvider and carries the failing provider to the
 * handler.
 */
public class FileInterpreterProviderException extends IxraVioException {
    /**
     * the {@link IFileInterpreterProvider} which has thrown the exception
     */
    private IFileInterpreterProvider provider_ = null;

    /**
     * Constructs a new exception wither the specified {@link IFileInterpreterProvider}
     * and no details about the exception.
     * 
     * @param provider
     */
    public FileInterpreterProviderException(IFileInterpreterProvider provider) {
        // Passing nulls to the three-argument constructor leaves both the message and the cause
        // null.
        this(provider, null, null);
    }

    /**
     * Constructs a new exception wither the specified {@link IFileInterpreterProvider},
     * the error message and the cause.
     * 
     * @param provider
     * @param message
     * @param cause
     */
    public FileInterpreterProviderException(IFileInterpreterProvider provider, String message, Throwable cause) {
        super(message, cause);
        provider_ = provider;
    }

    /**
     * Constructs a new exception wither the specified {@link IFileInterpreterProvider}
     * and the error message
     * 
     * @param provider
     * @param message
     */
    public FileInterpreterProviderException(IFileInterpreterProvider provider, String message) {
        this(provider, message, null);
    }

    /**
     * Constructs a new exception wither the specified {@link IFileInterpreterProvider}
     * and the thrown exception which caused this exception to occur.
     * 
     * @param provider
     * @param cause
     */
    public FileInterpreterProviderException(IFileInterpreterProvider provider, Throwable cause) {
        // This goes through super(message, cause) with a null message, so getMessage stays null
        // even when a cause is set.
        this(provider, null, cause);
    }

    /**
     * returns the {@link IFileInterpreterProvider} which has thrown this exception
     *
     * @return returns the {@link IFileInterpreterProvider} which has thrown this exception
     */
    public IFileInterpreterProvider getAbstractFileProvider() {
        // The getter name differs from the field's type; it returns the provider as passed.
        return provider_;
    }
}
