package ixravio.petrinet.io;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.petrinet.PetriNetExtension;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;
import ixravio.util.GeneralUtils;

/**
 * Opens PNML Petri nets whose labels are written as <code>&lt;text&gt;</code>
 * elements (as in standard PNML) instead of <code>&lt;value&gt;</code>
 * elements: the file is rewritten to use <code>&lt;value&gt;</code> and then
 * read as a Petri net file.
 */
public class NameTextFilterProvider implements IFileInterpreterProvider {

	/**
	 * Accepts pnml (with or without attributes) holding a net element, with a <text> element
	 * in the header.
	 */
	final static Pattern PATTERN = Pattern.compile(
			".*<\\?xml\\s*.*>\\s*<pnml.*>\\s*<net\\s*.*<text>.*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/**
	 * Filled in on first use by getPetriNetFileProvider; stays null if no PetriNetFileProvider
	 * is registered.
	 */
	private PetriNetFileProvider petriNetFileProvider_ = null;

	/**
	 * Looks up the registered PetriNetFileProvider, if not already done.
	 */
	private void getPetriNetFileProvider() {
		// Null means not found yet, so the lookup is repeated on every call until a provider is
		// registered.
		if (petriNetFileProvider_ == null) {
			IFileInterpreterProvider[] providers =
				PetriNetExtension.getInstance().getWorkbench().getFileInterpreterManager().getFileInterpreterProviders();
			// Exact class comparison, so subclasses of PetriNetFileProvider are not taken; if
			// several match, the last one wins.
			for (int i = 0; i < providers.length; i++)
				if (providers[i].getClass() == PetriNetFileProvider.class)
					petriNetFileProvider_ = (PetriNetFileProvider) providers[i];
		}
	}

	/**
	 * The file on disk is rewritten before loading, turning every <text> tag into <value>. The
	 * Petri net file gets the PetriNetFileProvider, so the Petri net editor opens it.
	 */
	public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException {
		try {
			// The file is changed on disk for good. Afterwards it holds no <text>, so this
			// filter's pattern no longer matches it, and the PetriNetFileProvider pattern can.
			GeneralUtils.replaceInFile(file.getFile(), "<text>", "<value>");
			GeneralUtils.replaceInFile(file.getFile(), "</text>", "</value>");
		} catch (Exception e) {
			throw new FileInterpreterProviderException(this, e);
		}
		getPetriNetFileProvider();
		// Without a registered PetriNetFileProvider the file is still read as a Petri net, but
		// owned by this filter.
		if (petriNetFileProvider_ != null)
			return new PetriNetFile(petriNetFileProvider_, file);
		else
			return new PetriNetFile(this, file);
	}

	public boolean matchFormat(IAbstractFile file) throws FileInterpreterProviderException {
		try {
			return FileUtils.isFileOfType(file.getFile(), PATTERN);
		} catch (IOException e) {
			throw new FileInterpreterProviderException(this, e);
		}
	}

	public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException {
		// Returns null when no PetriNetFileProvider is registered.
		getPetriNetFileProvider();
		// This filter cannot write new files itself.
		if (petriNetFileProvider_ != null)
			return petriNetFileProvider_.createNewFile(file);
		else
			return null;
	}

	public String getDescription() {
		getPetriNetFileProvider();
		// The fixed texts are used only when no PetriNetFileProvider is registered; otherwise the
		// filter shows as the Petri net file type.
		if (petriNetFileProvider_ != null)
			return petriNetFileProvider_.getDescription();
		else
			return "filter for Petri net files (replacing <text> nodes " +
			"with <value> nodes.";
	}

	public String getFileType() {
		getPetriNetFileProvider();
		if (petriNetFileProvider_ != null)
			return petriNetFileProvider_.getFileType();
		else
			return "Petri net files";
	}

	public Icon getIcon() {
		getPetriNetFileProvider();
		if (petriNetFileProvider_ != null)
			return petriNetFileProvider_.getIcon();
		else
			return PetriNetExtension.getInstance().getResourceLoader().getIcon("icon/defaultFile16");
	}

	public IWizard getNewFileWizard() {
		return null;
	}

	public boolean hasNewFileWizard() {
		return false;
	}

	/**
	 * A new file needs a workspace holding at least one project.
	 */
	public boolean canCreateNewFile(IWorkbench workbench) {
		return workbench.getCurrentWorkspace() != null
				&& workbench.getCurrentWorkspace().getProjectIterator().hasNext();
	}
}
