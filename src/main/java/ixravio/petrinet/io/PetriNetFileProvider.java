/*
 * Recognizes, opens and creates Petri net files, each read and written by a PetriNetFile.
 * matchFormat tests the file against PATTERN, and createNewFile overwrites the file with a minimal
 * PNML document before wrapping it. NameTextFilterProvider looks this provider up by its exact
 * class. It hands this provider file creation, description, type and icon, while files with <text>
 * labels go to that filter instead.
 */
package ixravio.petrinet.io;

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
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.resources.PetriNetResourceConstants;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;

/**
 * Reads and creates Petri net files (<code>.pnml</code>), which are
 * interpreted by a <code>PetriNetFile</code>.
 */
public class PetriNetFileProvider implements IFileInterpreterProvider {

	/**
	 * Recognizes the header of a Petri net file: an XML declaration, then pnml, then a net
	 * element, ignoring case and surrounding whitespace. Files with <text> labels are left to
	 * the NameTextFilterProvider.
	 */
	final static Pattern PATTERN = Pattern.compile(
			"(?!.*<text>).*<\\?xml\\s*.*>\\s*<pnml>\\s*<net\\s*.*>\\s*.*",
			Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	public IFileInterpreter createFromFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		return new PetriNetFile(this, file);
	}

	public boolean matchFormat(IAbstractFile file)
			throws FileInterpreterProviderException {
		try {
			// The pnml tag must be bare: <pnml><net id="n1"> matches, while <pnml xmlns="...">
			// does not, although NameTextFilterProvider's pattern accepts attributes there.
			return FileUtils.isFileOfType(file.getFile(), PATTERN);
		} catch (IOException exception) {
			throw new FileInterpreterProviderException(this, exception);
		}
	}

	public IFileInterpreter createNewFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		try {
			// Replaces any existing content with an empty Petri net.
			FileOutputStream ostream = new FileOutputStream(file.getFile());
			OutputStreamWriter writer = new OutputStreamWriter(ostream);
			BufferedWriter out = new BufferedWriter(writer);
			// PetriNetFile.load needs a pnml root with a net child, so this minimal text loads as
			// an empty net; the net gets no id here, and save later takes it from the file name.
			String text = "<?xml version=\"1.0\"?><pnml><net></net></pnml>";
			out.write(text, 0, text.length());
			// Closing flushes the buffered text; without it the file could stay empty.
			out.close();
		} catch (Exception exception) {
			throw new FileInterpreterProviderException(this, exception);
		}
		file.getFile().setLastModified(new Date().getTime());
		return new PetriNetFile(this, file);
	}

	public String getDescription() {
		return "A file containing a Petri net";
	}

	public String getFileType() {
		return "Petri net file";
	}

	public Icon getIcon() {
		return PetriNetExtension.getInstance().getResourceLoader().getIcon(
				PetriNetResourceConstants.ICON_PETRINET_FILE);
	}

	public IWizard getNewFileWizard() {
		return new NewFileWizard(PetriNetExtension.getInstance().getWorkbench(),
				this, "petrinet", "pnml", "Create a new Petri net", "New Petri net file",
				PetriNetExtension.getInstance().getResourceLoader().getImage(
						PetriNetResourceConstants.ICON_PETRINET_FILE));
	}

	public boolean hasNewFileWizard() {
		return true;
	}

	public boolean canCreateNewFile(IWorkbench workbench) {
		// Same condition as for LPO files: a current workspace with at least one project.
		return workbench.getCurrentWorkspace() != null
				&& workbench.getCurrentWorkspace().getProjectIterator().hasNext();
	}
}
