package ixravio.export.graph.png.extension.io;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.FileInterpreter;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.project.IAbstractFile;

/**
 * Returns the reference PNG interpretation strategy.
 */
public class PNGFileProvider implements IFileInterpreterProvider
{
    /**
     * Allow creating a new file only if a workspace with a project is open to add the file to
     */
    public boolean canCreateNewFile(IWorkbench workbench)
    {
        // Both conditions are required: a workspace must be open and it must contain at least one
        // project.
        if (workbench.getCurrentWorkspace() != null && workbench.getCurrentWorkspace().getProjectIterator().hasNext())
        {
            return true;
        }
        return false;
    }

    /**
     * Return the appropriate PNG file interpreter
     * 
     * @see ixravio.base.io.IFileInterpreterProvider#createFromFile(ixravio.project.IAbstractFile)
     */
    public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        return new PNGFile(this, file);
    }

    /**
     * Return a new PNG file interpreter bound to file.
     */
    public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        FileInterpreter interpreter = new PNGFile(this, file);
        try
        {
            // The new file is written at once, holding the 1x1 placeholder image, so it exists on
            // disk before the caller sets the real image.
            interpreter.save();
        }
        catch (FileInterpreterException fie)
        {
            // Save errors are rewrapped as provider exceptions to match this method's declared
            // exception.
            throw new FileInterpreterProviderException(this, fie);
        }
        return interpreter;
    }

    /** Report a description to the workbench */
    public String getDescription()
    {
        return "A file containing a PNG bitmap";
    }

    /** Report a short name for the file type to the workbench */
    public String getFileType()
    {
        return "PNG bitmap";
    }

    public Icon getIcon()
    {
        return null;
    }

    /** Report to the workbench that there is no wizard. */
    public IWizard getNewFileWizard()
    {
        return null;
    }

    /** Report to the workbench that there is no wizard. */
    public boolean hasNewFileWizard()
    {
        return false;
    }

    /** Indicate that the given file is not compatible with this interpreter */
    public boolean matchFormat(IAbstractFile arg) throws FileInterpreterProviderException
    {
        // Always false, so this provider never claims existing files by format; PNG files are only
        // produced through export.
        return false;
    }

}
