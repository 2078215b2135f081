/*
 * Recognizes, creates and opens flow network files for the workbench. matchFormat hands the file
 * and PATTERN to FileUtils.isFileOfType, while createFromFile wraps any file in a FlowNetworkFile
 * without checking it. createNewFile overwrites the file with an empty network skeleton before
 * wrapping it. The icon and the new-file wizard come from the FlowNetworksExtension singleton, and
 * canCreateNewFile allows creation only when a workspace with at least one project is open.
 */
package ixravio.flowNetworks.io;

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
import ixravio.flowNetworks.FlowNetworksExtension;
import ixravio.flowNetworks.resources.icon.IconConstants;
import ixravio.project.IAbstractFile;
import ixravio.util.FileUtils;

/**
 * Recognizes, creates and opens flow network files.
 */
public class FlowNetworkFileProvider implements IFileInterpreterProvider {

	/** Recognizes the header of a flow network file. */
	final static Pattern PATTERN = Pattern.compile(".*<\\?xml\\s*.*>\\s*<pnml>\\s*<flowNetwork\\s*.*>\\s*.*",
			Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	public IFileInterpreter createFromFile(IAbstractFile file) throws FileInterpreterProviderException {
		return new FlowNetworkFile(this, file);
	}

	public boolean matchFormat(IAbstractFile file) throws FileInterpreterProviderException {
		try {
			// PATTERN needs an XML declaration, then pnml, then a flowNetwork tag, matched
			// case-insensitively with DOTALL so that .* also spans line breaks; an I/O failure
			// becomes a FileInterpreterProviderException.
			return FileUtils.isFileOfType(file.getFile(), PATTERN);
		} catch (IOException exception) {
			throw new FileInterpreterProviderException(this, exception);
		}
	}

	public IFileInterpreter createNewFile(IAbstractFile file) throws FileInterpreterProviderException {
		try {
			// Replaces any existing content with an empty flow network.
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getFile())));
			// This skeleton matches PATTERN: "<?xml version="1.0"?>" fits the declaration part,
			// and "<flowNetwork></flowNetwork></pnml>" fits the flowNetwork part, so a created
			// file is recognized later.
			String text = "<?xml version=\"1.0\"?><pnml><flowNetwork></flowNetwork></pnml>";
			out.write(text, 0, text.length());
			out.close();
		} catch (Exception exception) {
			// Any failure while opening or writing the file is reported as a provider exception,
			// and no FlowNetworkFile is returned.
			throw new FileInterpreterProviderException(this, exception);
		}
		// The current time is written as the modification time once the content has been written.
		file.getFile().setLastModified(new Date().getTime());
		return new FlowNetworkFile(this, file);
	}

	public String getDescription() {
		return "A file containing a flow network";
	}

	public String getFileType() {
		return "Flow network file";
	}

	public Icon getIcon() {
		return FlowNetworksExtension.getInstance().getResourceLoader().getIcon(IconConstants.ICON_FLOW_FILE);
	}

	public IWizard getNewFileWizard() {
		return new NewFileWizard(FlowNetworksExtension.getInstance().getWorkbench(), this,
				"flowNetworks", "fn", "Create a new flow network", "New flow network file",
				FlowNetworksExtension.getInstance().getResourceLoader().getImage(IconConstants.ICON_FLOW_FILE));
	}

	public boolean hasNewFileWizard() {
		return true;
	}

	public boolean canCreateNewFile(IWorkbench workbench) {
		// The null check short-circuits, so the project iterator is requested only when a
		// workspace exists; a workspace with no projects gives false.
		return workbench.getCurrentWorkspace() != null
				&& workbench.getCurrentWorkspace().getProjectIterator().hasNext();
	}
}
