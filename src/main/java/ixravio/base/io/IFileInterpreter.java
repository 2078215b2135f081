package ixravio.base.io;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.event.IFileInterpreterListener;
import ixravio.project.IAbstractFile;

/**
* Class describing a instance loaded from a file.
*/

public interface IFileInterpreter{
    /**
    * Get the associated FileProvider
    * @return The IFileProvider that created this file loader
    */

    public IFileInterpreterProvider getProvider();

    /**
    * Get the associated AbstractFile
    * @return The link to the AbstractFile read from / written to
    */

    public IAbstractFile getAbstractFile();

    /**
    * Load the file
    * @exception FileInterpreterException cannot open the file
    */

    public void load() throws FileInterpreterException;

    /**
    * Save the file
    * @exception FileInterpreterException cannot save the file
    */

    public void save() throws FileInterpreterException;

    /**
    * Add a listener to the FileInterpreter
    * @param listener The listener to add
    */

    public void addFileInterpreterListener(IFileInterpreterListener listener);

    /**
    * Remove a listener from the FileInterpreter
    * @param listener The listener to remove
    */

    public void removeFileInterpreterListener(IFileInterpreterListener listener);
}
