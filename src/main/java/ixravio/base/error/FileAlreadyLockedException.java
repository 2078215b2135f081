package ixravio.base.error;

import ixravio.base.io.IFileLocker;

/**
 * This exception signals that a file can not be locked because it is already
 * locked. It contains a reference to the file's [previous] locker.
 * 
 *  
 */
public class FileAlreadyLockedException extends IxraVioException {

    private IFileLocker fileLocker_;

    /**
     * creates a new {@link FileAlreadyLockedException} with a
     * {@link IFileLocker} reference
     */
    public FileAlreadyLockedException(String message, IFileLocker locker) {

        // The locker is appended through its toString. For example, message "a.txt" and a locker
        // printing "L" give "a.txt Locked by L".
        super(message + " Locked by " + locker);
        fileLocker_ = locker;
    }

    /**
     * The {@link IFileLocker} which had locked the file at the time the
     * exception has been thrown.
     * 
     * @return the locked
     */
    public IFileLocker getFileLocker() {
        return fileLocker_;
    }
}
