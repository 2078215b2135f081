/*
 * Starts the post-processing of a selected file. Once the file-locker check passes, it runs the
 * workbench's new Petri net file wizard and takes the file that wizard created as the output. It
 * then closes any editors on that file and queues a PostProcessJob with the project, input and
 * output files. The action stops early, without a job, if the check fails or the wizard yields no
 * file.
 */
package ixravio.algorithm.postprocessing.pnetip.extension;

import java.awt.event.ActionEvent;

import ixravio.base.IWorkbench;
import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.wizard.IWizard;
import ixravio.base.wizard.NewFileWizard;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;
import ixravio.util.GeneralUtils;

public class PostProcessAction extends AbstractFileSelectionAction {
	public void actionPerformed(ActionEvent event, IAbstractFile selectedFile)
    {
		// A false result from testForFileLocker aborts the action before any wizard is shown.
		if (!GeneralUtils.testForFileLocker(PostProcessExtension.getInstance().getWorkbench(), selectedFile, "The file '{file}' has been modified. Click 'OK' to save the file first, or 'Cancel' to abort the algorithm.")) {
			return;
		}
		
		IWorkbench workbench = PostProcessExtension.getInstance().getWorkbench();
		
		// get a new PNET
		IWizard wizard = workbench.getFileInterpreterManager().getFileInterpreterProvider(PetriNetFileProvider.class).getNewFileWizard();
		workbench.startWizard(wizard);
		
		// get the generated pnet file
		IFileInterpreter petriNetFile = ((NewFileWizard) wizard).getCreatedFile();
		// Null means the wizard produced no file, so no job is queued.
		if (petriNetFile == null) {
			return;
		}
		
		// close any editors showing the new file
		PostProcessExtension.getInstance().getWorkbench().closeAllEditors(petriNetFile.getAbstractFile(), true);
		
		IProject project = selectedFile.getProject();
		
		// The job receives java.io.File objects for the selected input and the newly created
		// output file.
		PostProcessExtension.getInstance().getWorkbench().getJobScheduler().addJob(new PostProcessJob(project, selectedFile.getFile(), petriNetFile.getAbstractFile().getFile()));
    }	
}
