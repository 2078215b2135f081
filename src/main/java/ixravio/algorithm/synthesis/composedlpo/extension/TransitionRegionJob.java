/*
 * Turns a composed-LPO file into a Petri net as a background job. CLpoBuilder reads the input,
 * BasisLpos loads the base LPOs relative to the file's directory, and LpoBauen assembles them.
 * BommelLanguage and BommelSynthese then compute the solution vectors. One transition is created
 * for each label and one place for each solution vector, and the net is saved to the output path.
 * Afterwards the project is refreshed and the output is opened on the Swing thread.
 */
package ixravio.algorithm.synthesis.composedlpo.extension;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ixravio.algorithm.synthesis.composedlpo.BasisLpos;
import ixravio.algorithm.synthesis.composedlpo.BommelLanguage;
import ixravio.algorithm.synthesis.composedlpo.BommelSynthese;
import ixravio.algorithm.synthesis.composedlpo.CLpoBuilder;
import ixravio.algorithm.synthesis.composedlpo.LpoBauen;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;
import ixravio.petrinet.datastructure.Place;
import ixravio.petrinet.datastructure.Transition;
import ixravio.petrinet.utils.SimplePetrinetCreator;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;

public class TransitionRegionJob extends Job {
	private String output_;
	private IAbstractFile file_;
	private IProject project_;

	public TransitionRegionJob(IProject project, IAbstractFile file,
			String output) {
		super("Synthesis (Transition Region, WC)",
				"synthesize a clpo to a petri net", MODE_BACKGROUND, PRIORITY_NORMAL);

		output_ = output;

		project_ = project;
		file_ = file;

	}

	public void cancel() {
	}

	public boolean needLoggerConsole() {
		return false;
	}

	@SuppressWarnings("unchecked")
	public int run(ILogger logger, IProgressMonitor monitor)
			throws JobRuntimeException {

		ArrayList<Transition> labTrans = new ArrayList<Transition>();

		try {
			SimplePetrinetCreator creator = new SimplePetrinetCreator(
					FileSystem.getInstance().createAbstractFile(output_));

			monitor.start(4);
			
			CLpoBuilder CB = new CLpoBuilder(file_.getFullPath());
			monitor.step();
			BasisLpos language= new BasisLpos(CB,file_.getPathFile().getAbsolutePath()+File.separator);

			monitor.step();
			
			LpoBauen B= new LpoBauen(CB,language);
			
			monitor.step();

			BommelLanguage BL = new BommelLanguage(B);
			BommelSynthese erg = new BommelSynthese(BL);
			erg.toString();
			
			Iterator tit = BL.Lables.iterator();
			while (tit.hasNext()) {
				// Transitions are added in BL.Lables order, and labTrans keeps that order, which
				// the weight layout below relies on.
				Transition transition = creator.addTransition((String)tit.next());
				labTrans.add(transition);
			}

			// Add place nodes and flow arcs .
			Iterator pit = erg.Loesung.iterator();
			int index = 1;
			while(pit.hasNext()) {
				// Index 0 is passed to addPlace with the place name. For the k-th transition,
				// starting at k = 0, entry 2k+1 weights the arc from the place to the transition
				// and entry 2k+2 weights the arc from the transition to the place. For example,
				// with two labels, {1,0,2,3,0} gives t1 to place with weight 2 and place to t2
				// with weight 3, so the array needs at least 2·labels+1 entries.
				int weights[] = (int[]) pit.next();
				Place place = creator.addPlace("Place " + index, weights[0]);
				int i = 1;
				Iterator it = labTrans.iterator();
				while(it.hasNext()) { 
				Transition transition = (Transition) it.next();
				// Zero or negative weights create no arc.
				if(weights[i] > 0)
					creator.addDirectedEdge(place, transition, weights[i]);
				++i;
				if(weights[i] > 0)
					creator.addDirectedEdge(transition, place, weights[i]);
				++i;
				}
				++index;
			}

			// Saving happens only if every earlier step returned normally, and the catch below
			// handles just the two file-interpreter exceptions.
			creator.getPetrinetFile().save();

		} catch (FileInterpreterProviderException | FileInterpreterException e) {
			SynthesisExtension.getInstance().getWorkbench()
					.showExceptionInDialog(e);
		}

		// Runs even after a provider or write error so the monitor always ends and the output is opened.
		monitor.end();

		// The project tree and the editors are changed on the Swing event thread (from the job
		// thread, opening the editor can deadlock with it).
		SwingUtilities.invokeLater(() -> {
			project_.updateFiles(true);
		
			try {
				SynthesisExtension.getInstance().getWorkbench().openFile(
						FileSystem.getInstance().createAbstractFile(output_));
			} catch (CannotOpenFileException e) {
				// A failed open is only logged, and the job has already returned JOB_FINISHED.
				logger.error(e.getMessage());
			}
		});

		return JOB_FINISHED;
	}

}
