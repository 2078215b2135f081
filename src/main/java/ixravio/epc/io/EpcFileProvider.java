/*
 * Recognises EPML files by their leading XML declaration and <epml> tag and opens them as EpcFile.
 * New files start as a skeleton holding an empty Root directory.
 */
package ixravio.epc.io;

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
import ixravio.epc.EpcExtension;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;

public class EpcFileProvider implements IFileInterpreterProvider
{

	/**
	 * Unlike the filter provider's pattern, this one accepts attributes on the <epml> tag and any
	 * content after it.
	 */
	final static Pattern PATTERN = Pattern.compile(".*<\\?xml\\s*.*>\\s*<epml.*>\\s*.*", 
		Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
		
	public IFileInterpreter createFromFile(IAbstractFile pFile) throws FileInterpreterProviderException
	{
		// No content is read here; parsing happens later in EpcFile.load.
		return new EpcFile(this, pFile);
	}

	public boolean matchFormat(IAbstractFile pFile) throws FileInterpreterProviderException
	{
		try{
			return FileUtils.isFileOfType(pFile.getFile(), PATTERN);
		}catch (IOException ex){
			throw new FileInterpreterProviderException(this, ex);
		}
	}

	public IFileInterpreter createNewFile(IAbstractFile pFile) throws FileInterpreterProviderException
	{
		try{
			// The skeleton holds no <epc> element, so EpcFile.load finds no epc node and loads an
			// empty graph.
			FileOutputStream ostream = new FileOutputStream(pFile.getFile());
			OutputStreamWriter writer = new OutputStreamWriter(ostream);
			BufferedWriter out = new BufferedWriter(writer);
			String text = "<?xml version=\"1.0\"?>\n" +
					"<epml>\n" +
					"  <directory name=\"Root\">\n" +
					"  </directory>\n" +
					"</epml>";
			out.write(text, 0, text.length());
			out.close();
		}catch(Exception ex){
			// Any write failure is wrapped as a provider exception, so no EpcFile is returned for
			// a partly written file.
			throw new FileInterpreterProviderException(this, ex);
		}
		// make sure the modification date is updated
		pFile.getFile().setLastModified(new Date().getTime());
		return new EpcFile(this, pFile);
	}

	public String getDescription()
	{
		return "A file containing a simple Event driven Process Chain";
	}

	public String getFileType()
	{
		return "epc file";
	}

	public Icon getIcon()
	{
		return EpcExtension.getInstance().getResourceLoader().getIcon("icon/EPCFile16");
	}

	public IWizard getNewFileWizard(){
		return new NewFileWizard(EpcExtension.getInstance().getWorkbench(), 
			this, "epc", "epml", "Create a new epc", "New epc file",
			EpcExtension.getInstance().getResourceLoader().getImage("icon/EPCFile16"));
	}
	
	public boolean hasNewFileWizard(){
		return true;
	}
		
	public boolean canCreateNewFile(IWorkbench workbench)
	{
		// Same rule as the filter provider: a workspace must be open and contain at least one
		// project.
		if (workbench.getCurrentWorkspace() != null &&
		workbench.getCurrentWorkspace().getProjectIterator().hasNext())
		return true;
		return false;
	}
	
}
