/*
 * Gathers the input LPO files, either the children of the first selected folder or the selected
 * files, and records each file's URI. The user is then prompted to save modified inputs, and a
 * new-Petri-net wizard picks the output file. Finally a background SynthesisJob is queued with the
 * input URIs, the output path and the project.
 */
package ixravio.algorithm.synthesis.lposss.extension;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import ixravio.base.IWorkbench;
import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.wizard.IWizard;
import ixravio.base.wizard.NewFileWizard;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.util.GeneralUtils;

/**
 * Implements an action for synthesizing a petri net from the selected LPO files.
 * 
 */
public class SynthesisAction extends AbstractFileSelectionAction
{
	public SynthesisAction()
	{}

	@Override
	public void actionPerformed(final ActionEvent event, final IAbstractFileSelection selection)
	{
		super.actionPerformed(event, selection);
		int i = 0;
		IProject project = null;
		
		//prevent programm to synthesize a lpo while it has unsaved changes
		String input[];
		IAbstractFile abstractFiles[];
		Iterator iterator;
		IAbstractFolder folders[] = selection.getFolderElements();
		// When any folder is selected, only the first folder's children are used and all other
		// selected items are ignored.
		if(folders.length>0){
			input=new String[folders[0].getSize()];
			abstractFiles=new IAbstractFile[folders[0].getSize()];
			iterator  = folders[0].getChildIterator();
		}
		else{
			input=new String[selection.size()];
			abstractFiles = new IAbstractFile[selection.size()];
			iterator=selection.iterator();
		}
		while(iterator.hasNext()){
			IAbstractFile file = (IAbstractFile)iterator.next();
			abstractFiles[i]=file;
			// The project is overwritten on each pass, so the job gets the project of the last
			// file iterated.
			project = file.getProject();
			input[i++] = file.getFile().toURI().toString();
		}
		if(!GeneralUtils.testForFileLocker(SynthesisExtension.getInstance().getWorkbench(),
				abstractFiles, "The file '{file}' has been modified. Click 'OK' to save the file first, or 'Cancel' to abort the algorithm.")){
			return;
		}
		
		//wizard for sss to generate new petri network file
		IWorkbench workbench = SynthesisExtension.getInstance().getWorkbench();
		IWizard wizard=workbench.getFileInterpreterManager().getFileInterpreterProvider(PetriNetFileProvider.class).getNewFileWizard();
		workbench.startWizard(wizard);
		IFileInterpreter petriNetFile = ((NewFileWizard)wizard).getCreatedFile();
		// Without a created file there is no output path, so the action stops here.
		if(petriNetFile == null){
			return;
		}

		// Editors on the output file are closed before the job writes to that path; the job
		// reopens the file when it finishes.
		SynthesisExtension.getInstance().getWorkbench().closeAllEditors(petriNetFile.getAbstractFile(), true);
		//get path for the new PetriNetzfile
		String output = petriNetFile.getAbstractFile().getFullPath();		
		SynthesisExtension.getInstance().getWorkbench().getJobScheduler().addJob(new SynthesisJob(project,input,output));		
	}
}
