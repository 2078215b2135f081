package ixravio.algorithm.unfolding.pnetrtf.extension;

import java.io.File;

import javax.swing.SwingUtilities;

import ixravio.algorithm.unfolding.pnetrtf.PESUnfolder;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;
import ixravio.project.IProject;

public class UnfoldingJob extends Job {

	private File input_;
	private String outputPrefix_;
	private File outputPath_;
	private IProject project_;
	
	public UnfoldingJob(IProject project, File input, File outputPath, String outputPrefix) {
		// The two trailing arguments are passed through to Job unchanged.
		super("Unfolding", "unfolds a petrinet and create executable lpos", MODE_BACKGROUND, PRIORITY_NORMAL);
		input_ = input;
		outputPath_ = outputPath;
		outputPrefix_ = outputPrefix; 
		project_ = project;
	}
	
	@Override
	public void cancel()
	{
		// Unimplemented		
	}

	@Override
	public boolean needLoggerConsole()
	{
		return false;
	}

	@Override
	public int run(ILogger logger, IProgressMonitor monitor)
			throws JobRuntimeException {
		// Arguments are positional for PESUnfolder.main: input as a URI string, absolute output
		// directory, then the file name prefix.
		PESUnfolder.main(new String[]{input_.toURI().toString(), outputPath_.getAbsolutePath(), outputPrefix_});
		// Refreshes the project so the files written by the unfolder show up; the project tree is
		// changed on the Swing event thread (from the job thread it can deadlock with it).
		SwingUtilities.invokeLater(() -> project_.updateFiles(true));
		return JOB_FINISHED;
	}
	
	
}
