package ixravio.graph.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.graphics.layout.DefaultLayoutManager;
import ixravio.graph.graphics.layout.GridLayoutManager;

public class AutoAlignAction extends WindowAction {
	/**
	 * This is invoked when the corresponding GUI-element is pressed.
	 * It sets a grid layout on the GIDirectedGraph when selected,
	 * otherwise the default layout, and shows the changes.
	 * @param event the click event
	 */
	public void actionPerformed(ActionEvent event) {
		// The selected state is read before super.actionPerformed(event) runs. The layout chosen
		// here stays until the toggle is used again, unlike AlignAction.
		if(this.isSelected()) {
			((GraphEditor)this.getWindow()).getGIDirectedGraph().setLayout(
					new GridLayoutManager(((GraphEditor)this.getWindow()).getGridSize()));
		} else {
			((GraphEditor)this.getWindow()).getGIDirectedGraph().setLayout(
					new DefaultLayoutManager());
		}
		((GraphEditor)this.getWindow()).showChanges();
		
		super.actionPerformed(event);
	}
}
