/*
 * Recognizes, opens and creates labelled partial order files. matchFormat tests the file against
 * PATTERN, and createFromFile wraps an existing file in an LPOFile. createNewFile first overwrites
 * the file with an empty pnml/lpo document and then wraps it the same way. The icon and the
 * new-file wizard both take their resources from the LPOExtension singleton, so that extension has
 * to be set up before either is asked for.
 */
package ixravio.lpo.io;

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
import ixravio.lpo.LPOExtension;
import ixravio.lpo.resources.LPOResourceConstants;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;

/**
 * Reads, creates and recognizes LPO files (<code>&lt;pnml&gt;&lt;lpo&gt;</code>).
 */
public class LPOFileProvider implements IFileInterpreterProvider {

	/** Recognizes the header of an LPO file. */
	final static Pattern PATTERN = Pattern.compile(
			".*<\\?xml\\s*.*>\\s*"
					+ "<pnml>\\s*"
					+ "<lpo\\s*.*>\\s*.*",
			Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	public IFileInterpreter createFromFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		return new LPOFile(this, file);
	}

	public boolean matchFormat(IAbstractFile file)
			throws FileInterpreterProviderException {
		try {
			// PATTERN is DOTALL and case-insensitive, so a header such as <PNML>, then a newline,
			// then <lpo id="a"> also matches.
			return FileUtils.isFileOfType(file.getFile(), PATTERN);
		} catch (IOException exception) {
			throw new FileInterpreterProviderException(this, exception);
		}
	}

	public IFileInterpreter createNewFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		try {
			// Replaces any existing content with an empty LPO document.
			FileOutputStream ostream = new FileOutputStream(file.getFile());
			OutputStreamWriter writer = new OutputStreamWriter(ostream);
			BufferedWriter out = new BufferedWriter(writer);
			String text = "<?xml version=\"1.0\"?><pnml><lpo></lpo></pnml>";
			out.write(text, 0, text.length());
			// Closing the buffered writer flushes the text and closes the stream underneath;
			// without it the file could stay empty.
			out.close();
		} catch (Exception exception) {
			throw new FileInterpreterProviderException(this, exception);
		}
		file.getFile().setLastModified(new Date().getTime());
		return new LPOFile(this, file);
	}

	public String getDescription() {
		return "A file containing a labelled partial order";
	}

	public String getFileType() {
		return "LPO file";
	}

	public Icon getIcon() {
		return LPOExtension.getInstance().getResourceLoader().getIcon(
				LPOResourceConstants.ICON_LPO_FILE);
	}

	public IWizard getNewFileWizard() {
		return new NewFileWizard(LPOExtension.getInstance().getWorkbench(),
				this, "lpo", "lpo", "Create a new LPO", "New LPO file",
				LPOExtension.getInstance().getResourceLoader().getImage(
						LPOResourceConstants.ICON_LPO_FILE));
	}

	public boolean hasNewFileWizard() {
		return true;
	}

	public boolean canCreateNewFile(IWorkbench workbench) {
		// Allowed only with a current workspace holding at least one project; the null check must
		// come first.
		return workbench.getCurrentWorkspace() != null
				&& workbench.getCurrentWorkspace().getProjectIterator().hasNext();
	}
}
