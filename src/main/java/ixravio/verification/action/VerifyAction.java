package ixravio.verification.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JTree;

import ixravio.base.IWorkbench;
import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.error.IxraVioRuntimeException;
import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.lpo.io.LPOFileProvider;
import ixravio.project.IAbstractFile;
import ixravio.util.GeneralUtils;
import ixravio.verification.Checker;
import ixravio.verification.VerificationExtension;
import ixravio.verification.projectTree.MarkingTreeCellRenderer;

/**
 * Verifies the selected LPOs against the selected Petri net (the selection LanguageFolderFilter
 * accepts) with the algorithm chosen in the menu, and marks each LPO in the project tree as in or
 * not in the net's language.
 */
public class VerifyAction extends AbstractFileSelectionAction {
	private static final long serialVersionUID = -2877014337427615834L;

	public void actionPerformed(ActionEvent event, IAbstractFileSelection selection) {
		IWorkbench workbench = VerificationExtension.getInstance().getWorkbench();
		IAbstractFile[] files = selection.getFileElements();

		// the check reads the files, so unsaved changes are saved first (or the check is cancelled)
		if (!GeneralUtils.testForFileLocker(workbench, files, "The file '{file}' has been modified. Click"
				+ " 'OK' to save the file first, or 'Cancel' to abort the verification."))
			return;

		// as in LanguageFolderFilter: every file that is no LPO is the Petri net
		IFileInterpreterProvider lpoProvider = workbench.getFileInterpreterManager().getFileInterpreterProvider(LPOFileProvider.class);
		// If several selected files are no LPO, the last one in the selection is taken as the net.
		IAbstractFile petriNet = null;
		ArrayList<IAbstractFile> lpos = new ArrayList<IAbstractFile>();
		try {
			for (IAbstractFile file : files) {
				if (lpoProvider.matchFormat(file))
					lpos.add(file);
				else
					petriNet = file;
			}
		} catch (FileInterpreterProviderException exception) {
			workbench.showExceptionInDialog(exception);
			return;
		}

		JTree tree = ProjectTreePane.getInstance().getTree();
		MarkingTreeCellRenderer renderer;
		// The marking renderer is installed on the first check and reused afterwards, so its marks
		// last until clearLanguage is called on the next check.
		if (tree.getCellRenderer() instanceof MarkingTreeCellRenderer) {
			renderer = (MarkingTreeCellRenderer) tree.getCellRenderer();
		} else {
			renderer = new MarkingTreeCellRenderer();
			tree.setCellRenderer(renderer);
		}
		// marks of an earlier check belong to another language
		renderer.clearLanguage();
		try {
			// An IllegalArgumentException from the constructor or from pruefe ends the whole
			// check, and LPOs marked before it keep their marks.
			Checker checker = new Checker(petriNet.getFile());
			renderer.setPetriNet(petriNet.getFile().getAbsolutePath());
			for (IAbstractFile lpo : lpos) {
				if (checker.pruefe(lpo.getFile()))
					renderer.addFileNameToLanguage(lpo.getFile().getAbsolutePath());
				else
					renderer.addFileNameToNotInLanguage(lpo.getFile().getAbsolutePath());
			}
		} catch (IllegalArgumentException exception) {
			// a file that cannot be read
			workbench.showExceptionInDialog(new IxraVioRuntimeException(exception));
		}
		// The tree is repainted after a failed check as well, so that the cleared or partial marks
		// show.
		tree.repaint();
	}
}
