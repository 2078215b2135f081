/*
 * Starts a layout from a graph editor window. It locks the editor's file, then schedules a job on
 * the workbench scheduler. A graph where hasLoop is true gets the force-directed GraphLayouterJob,
 * and any other graph gets UncycledGraphLayouterJob.
 */
package ixravio.algorithm.layout.graphlayouter.extension;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ixravio.base.action.WindowAction;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileAlreadyLockedException;
import ixravio.base.gui.IChildWindow;
import ixravio.graph.editor.GraphEditor;

public class GraphLayouterAction extends WindowAction {
	/**
	 * The action runs the GraphLayouter algorithm on the currently selected graph (given an editor is 
	 * open which holds a graph).
	 */
	public void actionPerformed (ActionEvent event, IChildWindow window) {
		if (window instanceof GraphEditor) {
			GraphEditor editor = (GraphEditor)getWindow();
			
			// Only a FileAlreadyLockedException stops the action. After an
			// EditorNotOpenedException the dialog is shown and scheduling still goes ahead.
			try {
				editor.getAbstractFile().requestLock(editor);
			}					
			catch (EditorNotOpenedException exception) {
				GraphLayouterExtension.getInstance().getWorkbench().showExceptionInDialog(exception);
			}
			catch (FileAlreadyLockedException exception) {
				JOptionPane.showMessageDialog(GraphLayouterExtension.getInstance().getWorkbench().getMainFrame(),
						"The file has been modified by another editor. You have to" + 
						"save the file first in the other editor before you can layout it.",
						"The file cannot be loocked",
						JOptionPane.ERROR_MESSAGE);
				return;
			}		
			
			// The choice between the two layout algorithms depends only on hasLoop.
			if (editor.getDirectedGraph().hasLoop()) {
				GraphLayouterExtension.getInstance().getWorkbench().getJobScheduler().addJob(
						new GraphLayouterJob(editor));
			}
			else {
				GraphLayouterExtension.getInstance().getWorkbench().getJobScheduler().addJob(
						new UncycledGraphLayouterJob(editor));				
			}
		}
	}
}
