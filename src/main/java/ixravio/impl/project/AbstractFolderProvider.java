package ixravio.impl.project;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.wizard.IWizard;
import ixravio.impl.base.Workbench;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IAbstractFolderProvider;
import ixravio.project.wizard.NewFolderWizard;

/**
 * This class is the default implementation of an <tt>IAbstractFolderProvider</tt>.
 * The description of the file is simple: "A folder in the file system." 
 * Nothing more and nothing less.<br>
 * <b>Please note!</b> It is important to know, that this class cannot construct 
 * an <tt>IFileInterpreter</tt> for an <tt>IAbstractFolder</tt> - 
 * it will throw a <tt>FileInterpreterProviderException</tt> when trying to.
 */
public class AbstractFolderProvider implements IAbstractFolderProvider
{
	@Override
	public IFileInterpreter createFromFile(IAbstractFile file)
		throws FileInterpreterProviderException 
	{
		// Folders have no file interpreter, so opening one as a file always fails.
		throw new FileInterpreterProviderException(this, new UnsupportedOperationException());
	}

	@Override
	public IFileInterpreter createNewFile(IAbstractFile file) 
		throws FileInterpreterProviderException 
	{
		if (!(file instanceof IAbstractFolder))
			throw new FileInterpreterProviderException(this, "You can only give folderpaths to create a new folder!");
		else
		{
			// create the folder
			if (!file.getFile().mkdirs())
				throw new FileInterpreterProviderException(this, "The folder cannot be created. Unknown reason!");
			else
			{
				// update the virtual tree
				if (file.getParentFolder() == null)
					file.getProject().updateFiles(false);
				else
					file.getParentFolder().update(false);
			}
		}
		// On success no interpreter is returned, so callers must accept null here.
		return null;
	}

	@Override
	public String getDescription() 
	{
		return "A folder in the file system";
	}

	@Override
	public String getFileType() 
	{
		return "Folder";
	}

	@Override
	public Icon getIcon() 
	{
		return ResourceLoader.getInstance().getIcon("icon/folder16");
	}
   	
	@Override
	public IWizard getNewFileWizard() 
	{
		return new NewFolderWizard(Workbench.getInstance(), this);
	}

	@Override
	public boolean hasNewFileWizard() 
	{
		return true;
	}

	@Override
	public boolean matchFormat(IAbstractFile file) 
		throws FileInterpreterProviderException 
	{
		return (file instanceof IAbstractFolder);
	}

	@Override
	public boolean canCreateNewFile(IWorkbench workbench)
	{
		// you can only construct folders in the workspace
		if (workbench.getCurrentWorkspace() != null
			&& workbench.getCurrentWorkspace().getProjectIterator().hasNext())
			return true;
		else
			return false;
	}
}
