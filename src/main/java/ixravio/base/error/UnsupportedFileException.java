package ixravio.base.error;

import java.io.File;

/**
 * this exception is thrown if a file is not supported
 * 
 */
public class UnsupportedFileException extends IxraVioException {

    /**
     * The errorcode which signals that the file could not be found
     */
    public static int FILENOTFOUND = 0;

    /**
     * The errorcode which signals that it was not possible to read from
     * file
     */
    public static int IOEXCEPTION = 1;

    /**
     * The errorcode which signals that the file has not a supported format
     */
    public static int UNKOWNFORMAT = 2;

    /**
     * The problematic file
     */
    private File file_;

    /**
     * The errorcode related to the exception
     */
    private int errorcode_;

    /**
     * creates a new UnsupportedFileException
     * 
     * @param file
     *            the problematic File
     * @param errorcode
     *            the errorcode which signals the reason of the error
     */
    public UnsupportedFileException(File file, Exception e, int errorcode) {
        // The message comes from e.toString() when e is not null.
        super(e);
        file_ = file;
        errorcode_ = errorcode;
    }

    /**
     * creates a new Exception with a specified message
     * 
     * @param file
     * @param message
     * @param errorcode
     */
    public UnsupportedFileException(File file, String message, int errorcode) {
        super(message);
        file_ = file;
        errorcode_ = errorcode;
    }

    /**
     * returns the problematic file
     * 
     * @return the file which caused the exception "unsupported"
     */
    public File getFile() {
        return file_;
    }

    /**
     * returns the errorcode of the exceptionwhich signales which kind of error occured
     * 
     * @return the errorcode of the exception
     */
    public int getErrorcode() {
        // Returns whatever int was passed in; values other than FILENOTFOUND, IOEXCEPTION and
        // UNKOWNFORMAT are not rejected.
        return errorcode_;
    }
}
