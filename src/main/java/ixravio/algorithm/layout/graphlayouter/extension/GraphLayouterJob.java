/*
 * Background job that brings the editor's window to the front and runs GraphLayouter once on the
 * editor's graphics graph. It then calls showChanges so the editor picks up the moved nodes.
 */
package ixravio.algorithm.layout.graphlayouter.extension;

import ixravio.algorithm.layout.graphlayouter.GraphLayouter;
import ixravio.graph.editor.GraphEditor;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;

public class GraphLayouterJob extends Job {
	private GraphEditor editor_;

	public GraphLayouterJob(GraphEditor editor) {
		super ("Graph Layouter", "layouts a graph", 
				MODE_BACKGROUND, PRIORITY_NORMAL);
		
		this.editor_ = editor;
	}

	public void cancel () {
	}

	public boolean needLoggerConsole () {
		return false;
	}

	public int run (ILogger logger, IProgressMonitor monitor) throws JobRuntimeException {
		// Selects the window only if it is not already selected.
		if (!GraphLayouterExtension.getInstance().getWorkbench().windowIsSelected (this.editor_)) {
			GraphLayouterExtension.getInstance().getWorkbench().selectWindow (this.editor_);
		}
	
		GraphLayouter layouter;
		
		layouter = new GraphLayouter(editor_.getGIDirectedGraph());
		layouter.layout();
		
		editor_.showChanges();
		
		// Always reports JOB_FINISHED. cancel() does nothing, so a started layout runs to the end.
		return JOB_FINISHED;
	}
}
