package ixravio.base.error;

import ixravio.project.IAbstractFile;

/**
 * CannotOpenFileException signals that there was no supported editor for an
 * {@link IAbstractFile} implementation.
 * 
 */
public class CannotOpenFileException extends IxraVioException {

    /**
     * the problematic {@link IAbstractFile} implementation
     */
    private IAbstractFile file_;

    /**
     * @param file
     */
    public CannotOpenFileException(IAbstractFile file) {
        // No message and no cause are set, so getMessage returns null; the file is stored exactly
        // as passed, null included.
        super();
        file_ = file;
    }

    /**
     * @param file
     * @param message
     * @param cause
     */
    public CannotOpenFileException(IAbstractFile file, String message, Throwable cause) {
        super(message, cause);
        file_ = file;
    }

    /**
     * @param file
     * @param message
     */
    public CannotOpenFileException(IAbstractFile file, String message) {
        super(message);
        file_ = file;
    }

    /**
     * @param file
     * @param cause
     */
    public CannotOpenFileException(IAbstractFile file, Throwable cause) {
        super(cause);
        file_ = file;
    }

    /**
     * returns the problematic {@link IAbstractFile} implementatiob
     * 
     * @return the {@link IAbstractFile} implementation which triggered the
     *         exception
     */
    public IAbstractFile getAbstractFile() {
        // Returns the file given at construction, which may be null because no constructor checks
        // it.
        return file_;
    }
}
