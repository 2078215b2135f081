/*
 * Starts the synthesis for a selected file. The user must first resolve any unsaved edits. A Petri
 * net new-file wizard then chooses the output, editors on that output are closed, and a
 * TransitionRegionJob is queued with the file's project, the file and the output path.
 */
package ixravio.algorithm.synthesis.composedlpo.extension;

import java.awt.event.ActionEvent;

import ixravio.base.IWorkbench;
import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.wizard.IWizard;
import ixravio.base.wizard.NewFileWizard;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.IAbstractFile;
import ixravio.util.GeneralUtils;

public class TransitionRegionAction
        extends AbstractFileSelectionAction {

    @Override
    public void actionPerformed(ActionEvent event, IAbstractFile file) {

        super.actionPerformed(event, file);

        /* Check modified editors. */
        if (!GeneralUtils.testForFileLocker(SynthesisExtension.getInstance().getWorkbench(), file,
                "The file '{file}' has been modified. Click 'OK' to save the file first, or 'Cancel' to abort the algorithm.")) return;

        /* Choose a new output file. */
        IWorkbench workbench = SynthesisExtension.getInstance().getWorkbench();
        IWizard wizard = workbench.getFileInterpreterManager()
                .getFileInterpreterProvider(PetriNetFileProvider.class).getNewFileWizard();
        workbench.startWizard(wizard);

        // The wizard's result is read after startWizard returns, and a null file stops the action
        // before anything is scheduled.
        IFileInterpreter petriNetFile = ((NewFileWizard)wizard).getCreatedFile();

        if (petriNetFile == null) return;

        // Editors showing the output are closed before the job writes the net into that file.
        SynthesisExtension.getInstance().getWorkbench()
                .closeAllEditors(petriNetFile.getAbstractFile(), true);

        /* Schedule a job. */
        SynthesisExtension.getInstance().getWorkbench().getJobScheduler().addJob(new TransitionRegionJob(file.getProject(),
                file, petriNetFile.getAbstractFile().getFullPath()));
    }
}
