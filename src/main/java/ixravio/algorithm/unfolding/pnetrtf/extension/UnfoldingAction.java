package ixravio.algorithm.unfolding.pnetrtf.extension;

import java.awt.event.ActionEvent;
import java.io.File;

import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;
import ixravio.project.wizard.SelectFolderWizard;
import ixravio.util.GeneralUtils;

/**
 * Action that unfolds the selected file: asks to save unsaved changes, asks for an output folder,
 * then queues an UnfoldingJob.
 */
public class UnfoldingAction extends AbstractFileSelectionAction
{
	public void actionPerformed(ActionEvent e, IAbstractFile file)
	{
		// step 1: check if the file is locked
		IProject project = file.getProject();

		// A false result means the user cancelled the save prompt, so the algorithm is not
		// started.
		if(!GeneralUtils.testForFileLocker(UnfoldingExtension.getInstance().getWorkbench(), file, "The file '{file}' has been modified. Click"
				+ " 'OK' to save the file first, or 'Cancel' to abort the algorithm.")) //$NON-NLS-1$
		{
			return;
		}
		
		// step 2: choose the output directory in which the unfolding results should be created
		SelectFolderWizard wizard = new SelectFolderWizard(UnfoldingExtension.getInstance()
						.getWorkbench(), UnfoldingExtension.getInstance().getWorkbench()
						.getAbstractFolderProvider());
		// The folder is read only after this call, so it relies on startWizard returning once the
		// wizard is closed.
		UnfoldingExtension.getInstance().getWorkbench().startWizard(wizard);
		
		String folder = wizard.getCreatedFolder();
		
		// no folder means the wizard was cancelled
		if(folder == null)
		{
			return;
		}
		
		// step 3: schedule the job
		UnfoldingExtension.getInstance()
							.getWorkbench()
							.getJobScheduler()
							.addJob(
								new UnfoldingJob(project, file.getFile(), new File(folder), file.getTitle()));
	}
}
