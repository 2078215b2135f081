/*
 * Recognises EPML files that start with an XML declaration followed by a bare <epml> tag, and
 * rewrites their <text> tags to <value> before opening them as EpcFile. Description, file type,
 * icon and new-file creation are delegated to the registered EpcFileProvider when one is found,
 * with local fallbacks otherwise.
 */
package ixravio.epc.io;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.epc.EpcExtension;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;
import ixravio.util.GeneralUtils;

public class EpcFileFilterProvider implements IFileInterpreterProvider {

	/**
	 * Only an <epml> tag without attributes fits here; DOTALL lets the leading .* run across line
	 * breaks.
	 */
	final static Pattern PATTERN = Pattern.compile(".*<\\?xml\\s*.*>\\s*<epml>\\s*",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	
	private EpcFileProvider epcFileProvider_ = null;

	/**
	 * Looks up the registered EpcFileProvider, if not already done.
	 */
	private void getPetriNetFileProvider() {
		// Stays null if no provider is registered, so the lookup repeats on every later call.
		if (epcFileProvider_ == null) {
			IFileInterpreterProvider[] providers = 
				EpcExtension.getInstance().getWorkbench().getFileInterpreterManager().getFileInterpreterProviders();
			// Compares exact classes, so subclasses of EpcFileProvider are skipped; if several
			// match, the last one wins.
			for (int i = 0; i < providers.length; i++)
				if (providers[i].getClass() == EpcFileProvider.class)
					epcFileProvider_ = (EpcFileProvider) providers[i];			
		}
	}

	public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException {
		try {
			// Both tag forms are replaced before the EpcFile is built; any failure becomes a
			// provider exception and no EpcFile is returned.
			GeneralUtils.replaceInFile(file.getFile(), "<text>", "<value>");
			GeneralUtils.replaceInFile(file.getFile(), "</text>", "</value>");
		} catch (Exception e) {
			throw new FileInterpreterProviderException(this, e);
		}
		return new EpcFile(this, file);
	}

	public boolean matchFormat(IAbstractFile file) throws FileInterpreterProviderException {
		try {
			return FileUtils.isFileOfType(file.getFile(), PATTERN);
		} catch (IOException e) {
			throw new FileInterpreterProviderException(this, e);
		}
	}

	public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException {
		// Returns null when no EpcFileProvider is registered.
		getPetriNetFileProvider();
		if (epcFileProvider_ != null)
			return epcFileProvider_.createNewFile(file);
		else
			return null;
	}

	public String getDescription() {
		getPetriNetFileProvider();
		if (epcFileProvider_ != null)
			return epcFileProvider_.getDescription();
		else
			return "filter for epc files (replacing <text> nodes " + 
			"with <value> nodes.";
	}

	public String getFileType() {
		getPetriNetFileProvider();
		if (epcFileProvider_ != null)
			return epcFileProvider_.getFileType();
		else
			return "epc files";
	}

	public Icon getIcon() {
		getPetriNetFileProvider();
		if (epcFileProvider_ != null)
			return epcFileProvider_.getIcon();
		else
			return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultFile16");
	}

	public IWizard getNewFileWizard() {
		return null;
	}

	public boolean hasNewFileWizard() {
		return false;
	}

	/**
	 * True only when a workspace is open and holds at least one project.
	 */
	public boolean canCreateNewFile(IWorkbench workbench) {
		if (workbench.getCurrentWorkspace() != null &&
				workbench.getCurrentWorkspace().getProjectIterator().hasNext())
				return true;
		return false;
	}

}
