/*
 * Foreground job that brings the editor's window to the front and passes the editor's graphics
 * graph, with the value 100, to UncycledGraphLayouter.processNet. It then calls showChanges.
 */
package ixravio.algorithm.layout.graphlayouter.extension;

import ixravio.algorithm.layout.graphlayouter.UncycledGraphLayouter;
import ixravio.graph.editor.GraphEditor;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;

public class UncycledGraphLayouterJob extends Job {
	private GraphEditor editor_;

	/**
	 * It runs in the foreground, unlike GraphLayouterJob, which runs in the background.
	 */
	public UncycledGraphLayouterJob(GraphEditor editor) {
		super ("Uncycled Graph Layouter", "layouts a graph", 
				MODE_FOREGROUND, PRIORITY_NORMAL);
		
		this.editor_ = editor;
	}

	public void cancel () {
	}

	public boolean needLoggerConsole () {
		return false;
	}

	public int run (ILogger logger, IProgressMonitor monitor) throws JobRuntimeException {
		if (!GraphLayouterExtension.getInstance().getWorkbench().windowIsSelected (this.editor_)) {
			GraphLayouterExtension.getInstance().getWorkbench().selectWindow (this.editor_);
		}
		
		UncycledGraphLayouter.processNet(editor_.getGIDirectedGraph(), 100);
				
		editor_.showChanges();

		// Always reports JOB_FINISHED. cancel() does nothing, so a started layout runs to the end.
		return JOB_FINISHED;
	}
}
