/*
 * Links the cLPO format to the workbench. matchFormat recognises a file by its leading XML,
 * createNewFile writes an empty clpo document, and createFromFile wraps an existing file. Both
 * creating methods return a ComposedLPOFile, whose load and save do the reading and writing.
 */
package ixravio.composedlpo.io;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.base.wizard.NewFileWizard;
import ixravio.composedlpo.ComposedLPOEditorExtension;
import ixravio.composedlpo.resources.ComposedLPOEditorResourceConstants;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;

/**
 * Creates a composed lpo file interpreter from a given file. 
 */
public class ComposedLPOFileProvider implements IFileInterpreterProvider
{
	/** A pattern to identify a cLPO file. */
	final static Pattern PATTERN = Pattern.compile(".*<\\?xml\\s*.*>\\s*<clpo>.*",
			Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	
	
	@Override
	public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException
	{
		// Nothing is read here; the returned interpreter reads the file only when its load is
		// called.
		return new ComposedLPOFile(this, file);
	}

	@Override
	public boolean matchFormat(IAbstractFile file) throws FileInterpreterProviderException
	{
		try
		{
			// PATTERN needs an XML declaration, optional whitespace and then a clpo tag, matched
			// case-insensitively; DOTALL lets the pattern span line breaks.
			return FileUtils.isFileOfType(file.getFile(), PATTERN);
		}
		catch(IOException exception)
		{
			throw new FileInterpreterProviderException(this, exception);
		}
	}

	@Override
	public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException
	{
		try
		{
			FileOutputStream ostream = new FileOutputStream(file.getFile());
			OutputStreamWriter writer = new OutputStreamWriter(ostream);
			BufferedWriter out = new BufferedWriter(writer);
			// This is the text ComposedLPOFile.save writes for empty text, so a later load gives
			// an empty string and matchFormat accepts the file.
			String text = "<?xml version=\"1.0\"?><clpo></clpo>";
			out.write(text, 0, text.length());
			out.close();

		}
		catch(Exception exception)
		{
			throw new FileInterpreterProviderException(this, exception);
		}
		// This line is reached only when writing and closing threw nothing; any failure leaves the
		// method through the exception above.
		file.getFile().setLastModified(new Date().getTime());
		return new ComposedLPOFile(this, file);
	}

	@Override
	public String getDescription()
	{
		return "A file containing a composed lpo";
	}

	@Override
	public String getFileType()
	{
		return "Composed Lpo file";
	}

	@Override
	public Icon getIcon()
	{
		return ComposedLPOEditorExtension.getInstance().getResourceLoader()
			.getIcon(ComposedLPOEditorResourceConstants.ICON_CLPO_FILE);
	}

	@Override
	public IWizard getNewFileWizard()
	{
		return new NewFileWizard(ComposedLPOEditorExtension.getInstance().getWorkbench(), this,
				"clpos", "clpo", "Create a composed LPO", "New composed LPO file", 
				ComposedLPOEditorExtension.getInstance().getResourceLoader()
					.getImage(ComposedLPOEditorResourceConstants.ICON_CLPO_FILE)
		);
	}

	@Override
	public boolean hasNewFileWizard()
	{
		return true;
	}

	@Override
	public boolean canCreateNewFile(IWorkbench workbench)
	{
		// The workspace is checked for null first, so getProjectIterator is never called on a
		// missing one; an empty workspace also returns false.
		if((workbench.getCurrentWorkspace() != null) &&
				workbench.getCurrentWorkspace()
					.getProjectIterator().hasNext())
			return true;
		else
			return false;
	}
	
}
