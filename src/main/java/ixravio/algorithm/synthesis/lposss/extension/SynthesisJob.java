package ixravio.algorithm.synthesis.lposss.extension;

import javax.swing.SwingUtilities;

import ixravio.algorithm.synthesis.lposss.WMA;
import ixravio.base.error.CannotOpenFileException;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;
import ixravio.project.FileSystem;
import ixravio.project.IProject;

public class SynthesisJob extends Job {

	private String[] input_;
	private String output_;
	private IProject project_;

	public SynthesisJob(IProject project, String[] input, String output)
	{
		super("Synthesis (SSS)",	"synthesize lpo nets to a petri net", MODE_BACKGROUND, PRIORITY_NORMAL);

		input_ = input;
		output_ = output;
		project_=project;
	}

	public void cancel(){}



	public boolean needLoggerConsole()
	{return false;}


	public int run(ILogger logger, IProgressMonitor monitor)
		throws JobRuntimeException
	{

		//run the WMA algorithm
		new WMA(input_,output_);

		// the project tree and the editors are changed on the Swing event thread (from the job
		// thread, opening the editor can deadlock with it)
		SwingUtilities.invokeLater(() -> {
			//refresh opened project to get ".pn" file to show up in project folder
			project_.updateFiles(true);

			// open result again in editor
			try {
				SynthesisExtension.getInstance().getWorkbench().openFile(FileSystem.getInstance().createAbstractFile(output_));
			} catch (CannotOpenFileException e) {
				logger.error(e.getMessage());
			}
		});

		return JOB_FINISHED;
	}

}
