package ixravio.graph.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.graphics.layout.DefaultLayoutManager;
import ixravio.graph.graphics.layout.GridLayoutManager;

/**
 * This classs is an action which aligns all nodes to a grid.
 *
 */
public class AlignAction extends WindowAction {
	
	/**
	 * This is invoked when the corresponding GUI-element is pressed.
	 * This aligns the nodes.
	 * @param event the click event
	 */
	public void actionPerformed(ActionEvent event) {
		// The grid layout is installed only for this one layout of the graph and then set back to
		// the default, so the alignment happens once instead of staying active. The graph is laid
		// out at once, because showChanges() only queues the layout.
		GraphEditor editor = (GraphEditor)this.getWindow();
		editor.getGIDirectedGraph().setLayout(new GridLayoutManager(editor.getGridSize()));
		editor.getGIDirectedGraph().validate();
		editor.showChanges();
		editor.getGIDirectedGraph().setLayout(new DefaultLayoutManager());
	}
}
