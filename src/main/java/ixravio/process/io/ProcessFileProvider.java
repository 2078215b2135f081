/*
 * Registers the process file type. matchFormat recognises a file by its header through PATTERN,
 * createFromFile wraps an existing file, and createNewFile writes a minimal skeleton and returns a
 * ProcessFile for it. No new-file wizard is offered, and files can be created only when the
 * current workspace has a project.
 */
package ixravio.process.io;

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
import ixravio.process.ProcessExtension;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;

public class ProcessFileProvider implements IFileInterpreterProvider {

	/** Recognizes the header of a process file. */
	@SuppressWarnings("nls")
	final static Pattern PATTERN = Pattern.compile(
			// @formatter:off
			".*<\\?xml\\s*.*>\\s*"
					+ "<pnml>\\s*"
					+ "<process\\s*.*>\\s*.*",
			// @formatter:on
			Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	public IFileInterpreter createFromFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		return new ProcessFile(this, file);
	}

	public boolean matchFormat(IAbstractFile file)
			throws FileInterpreterProviderException {
		try {
			// For example, a file starting with <?xml version="1.0"?> followed by <pnml> and
			// <process> matches. Case and line breaks between the tags do not matter.
			return FileUtils.isFileOfType(file.getFile(), PATTERN);
		} catch (IOException exception) {
			// I/O failures while reading the header are wrapped rather than treated as a mismatch.
			throw new FileInterpreterProviderException(this, exception);
		}
	}

	public IFileInterpreter createNewFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		FileOutputStream ostream;
		String text;
		try {
			// Opening the stream truncates any existing content of the file.
			ostream = new FileOutputStream(file.getFile());
			OutputStreamWriter writer = new OutputStreamWriter(ostream);
			BufferedWriter out = new BufferedWriter(writer);
			// This skeleton passes both the PATTERN check and ProcessFile.load's check for a
			// process element, so a new file can be reopened at once.
			text = "<?xml version=\"1.0\"?><pnml><process></process></pnml>";
			out.write(text, 0, text.length());
			out.close();
		} catch (Exception exception) {
			throw new FileInterpreterProviderException(this, exception);
		}
		// The modification time is set only after the writer is closed and the content written.
		file.getFile().setLastModified(new Date().getTime());
		return new ProcessFile(this, file);
	}

	public String getDescription() {
		return "A file containing a simple process";
	}

	public String getFileType() {
		return "Process file";
	}

	public Icon getIcon() {
		return ProcessExtension.getInstance().getResourceLoader().getIcon(
				"icon/processFile16");
	}

	public IWizard getNewFileWizard() {
		return null;
	}

	public boolean hasNewFileWizard() {
		return false;
	}

	public boolean canCreateNewFile(IWorkbench workbench) {
		// True only when a workspace is open and it contains at least one project.
		if (workbench.getCurrentWorkspace() != null && 
				workbench.getCurrentWorkspace().getProjectIterator().hasNext()) {
			return true;
		}
		return false;
	}

}
