package ixravio.algorithm.postprocessing.pnetip.extension;

import java.io.File;

import javax.swing.SwingUtilities;

import ixravio.algorithm.postprocessing.pnetip.Exhuminator;
import ixravio.base.error.CannotOpenFileException;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;
import ixravio.project.FileSystem;
import ixravio.project.IProject;

public class PostProcessJob extends Job {
	
	/** The input file. */
	private File input_;
	
	/** The output file. */
	private File output_;
	
	/** The project containing the input and output file. */
	private IProject project_;
	
	public PostProcessJob(IProject project, File input, File output) {
		super("Post Processing", "deletes some implicit places from a petrinet", MODE_BACKGROUND, PRIORITY_NORMAL);
		input_ = input;
		output_ = output;
		project_ = project;
	}

	@Override
	public void cancel() {
		// ignore
	}

	@Override
	public boolean needLoggerConsole() {
		return false;
	}

	@Override
	public int run(ILogger logger, IProgressMonitor monitor)
			throws JobRuntimeException {
		
		// The output file is written before the project refresh, so updateFiles sees it.
		Exhuminator.processNet(input_, output_);
		
		// The project tree and the editors are Swing components: they are changed on the event
		// thread, as opening an editor from the job thread can deadlock with it.
		SwingUtilities.invokeLater(() -> {
			project_.updateFiles(true);
		
			// A failure to open the result is only logged; the job still returns 0.
			try {
				PostProcessExtension.getInstance().getWorkbench().openFile(FileSystem.getInstance().createAbstractFile(output_));
			} catch (CannotOpenFileException e) {
				logger.error(e.getMessage());
			}
		});
		
		return JOB_FINISHED;
	}

}
