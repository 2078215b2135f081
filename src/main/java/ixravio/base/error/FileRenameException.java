package ixravio.base.error;

import ixravio.project.IAbstractFile;

/**
 * Reports a rename that could not be done and keeps the file and the requested name.
 */
public class FileRenameException extends IxraVioException {

    /**
     * The {@link IAbstractFile} which's rename method has been called with
     * {@link #newName_} as an parameter
     */
    private IAbstractFile file_;

    /**
     * The new name of the above file - maybe contains some information
     * why the rename cannot be done
     */
    private String newName_;

    /**
     * creates a new FileRenameException for the specified file and nex name
     * 
     * @param file
     * @param newName
     *            TODO maybe contains some information why the rename cannot be
     *            done
     */
    public FileRenameException(IAbstractFile file, String newName) {
        // There is no message, so the requested name is reachable only through getNewName, not
        // getMessage.
        super();
        file_ = file;
        newName_ = newName;
    }

    /**
     * creates a new FileRenameException for the specified file and nex name
     * 
     * @param file
     * @param newName
     *            maybe a human readable or a programmed reason for the
     *            exception to occur
     */
    public FileRenameException(IAbstractFile file, String newName, Throwable cause) {
        // super(cause) makes the message cause.toString() for a non-null cause; newName is stored
        // verbatim.
        super(cause);
        file_ = file;
        newName_ = newName;
    }

    /**
     * returns the {@link IAbstractFile} object which has thrown the exception
     * 
     * @return the file which's rename operation was not possible
     */
    public IAbstractFile getAbstractFile() {
        return file_;
    }

    /**
     * returns the new name of the file
     * 
     * @return the new name
     */
    public String getNewName() {
        return newName_;
    }
}
