/*
 * Factory that wraps any project file in a TextFile. It accepts every format and offers no way to
 * create new files: there is no wizard and createNewFile returns null.
 */
package ixravio.impl.text.io;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;

public class TextFileProvider implements IFileInterpreterProvider {
		
	public TextFileProvider() {
		
	}
	
	public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException {
		
		return new TextFile( this, file );
	}
	
	public boolean matchFormat( IAbstractFile file ) throws FileInterpreterProviderException {
				
		// Always true, so any file can be opened as text.
		return true;
	}
	
	public IFileInterpreter createNewFile( IAbstractFile file ) throws FileInterpreterProviderException {

		return null;
	}
	
	public String getDescription() {
		
		return "empty file";
	}
	
	public String getFileType() {
		
		return "all files";
	}
	
	public Icon getIcon() {
		
		return ResourceLoader.getInstance().getIcon("icon/defaultFile16");
	}
	
	public boolean hasNewFileWizard() {
		
		return false;
	}
	
	public IWizard getNewFileWizard() {
		
		return null;
	}
	
	public boolean canCreateNewFile( IWorkbench workbench ) {
		
		// New files are allowed only when a workspace is open and it holds at least one project.
		if( workbench.getCurrentWorkspace() != null && workbench.getCurrentWorkspace().getProjectIterator().hasNext() == true )
			return true;
		else
			return false;
	}	
}
