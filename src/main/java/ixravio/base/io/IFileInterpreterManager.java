package ixravio.base.io;

import ixravio.project.IAbstractFile;

/**
 * Registry of providers. Adding twice or removing an absent provider is a no-op, and which
 * provider wins when several match is left to the implementation.
 */
public interface IFileInterpreterManager{
    /**
     * Add a fileprovider to the system.
     * If the object is already in the system, nothing will happen.
     * @param provider The fileprovider to add to the system
     */
    public void addFileInterpreterProvider(IFileInterpreterProvider provider);

    /**
     * Remove a fileprovider from the system.
     * If the object is not in the system, this does nothing.
     * @param provider The fileprovider to remove from the system
     */

    public void removeFileInterpreterProvider(IFileInterpreterProvider provider);

    /**
     * Get the fileprovider best suiting the extension of one file.
     * If there is more than one IFileImporter which can import a file, the one to
     * be returned is implementation dependent.
     * @param file The file to find a provider for
     * @return The fileProvider to use for this, used for showing new an edit dialogs
     */

    public IFileInterpreterProvider getDefaultFileInterpreterProvider(IAbstractFile file);

    /**
     * Get all fileproviders matching one file.
     * @param file The file to find a provider for
     * @return All providers matching the file
     */

    public IFileInterpreterProvider[] getMatchingFileInterpreterProviders(IAbstractFile file);

    /**
     * Get all fileproviders of the system
     * @return All fileproviders of the system
     */

    public IFileInterpreterProvider[] getFileInterpreterProviders();

    /**
     * Get the filepovider of(for) one type
     * @param type The file type to return the file provider for
     * @return The filepovider of(for) one type
     */

    public IFileInterpreterProvider getFileInterpreterProvider(Class type);
}
