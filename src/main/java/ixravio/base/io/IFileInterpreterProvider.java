package ixravio.base.io;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.wizard.IWizard;
import ixravio.project.IAbstractFile;

/**
* Interface providing a way for loading and saving files to a FileInterpreter.
*/

public interface IFileInterpreterProvider{
    /**
    * Test if one File matching the data this instancce can open
    * @param file The AbstractIeFile to check
    * @return True if the AbstractFile is opened by this instance
    * @exception FileInterpreterProviderException cannot import the file
    */
    public boolean matchFormat(IAbstractFile file) throws FileInterpreterProviderException;

    /**
    * Create a file from an AbstractFile
    * @param file The file to import
    * @return The FileInterpreter created from the file
    * @exception FileInterpreterProviderException cannot import the file
    */

    public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException;

    /**
    * Create a new file in this instances file type
    * @param file The file to create
    * @return The FileInterpreter created from the file
    * @exception FileInterpreterProviderException cannot create the file
    */

    public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException;

    /**
    * Get the filetype created by this object as a String. This is for 3rd Party
    * developers to identify their file in a way different objects can identify
    * one file.
    * @return The type of file returned by this IFileImporter
    */

    public String getFileType();

    /**
    * Get the description of this FileInterpreterProvider
    * @return The description of this FileInterpreterProvider
    */

    public String getDescription();

    /**
    * Get the icon representing the data this instance uses
    * @return The icon representing the data this instance uses, or null.
    */

    public Icon getIcon();

    /**
    * Get the wizard to be used to create a new file
    * @return The wizard to be used to create a new file
    */

    public IWizard getNewFileWizard();


    /**
    * Test if this FileInterpreterProvider provides a new file wizard
    * @return True if this FileInterpreterProvider provides a new file wizard
    */

    public boolean hasNewFileWizard();

    /**
    * Test if this FileInterpreterProvider is ready for use.
    * This is for example a sign if all requirements for this FileProvider is
    * met, e.g. a server system like an SQL-Server is running, if required.
    * @param workbench The current workbench
    * @return true if this FileInterpreterProvider is ready for use
    */

   public boolean canCreateNewFile(IWorkbench workbench);
}
