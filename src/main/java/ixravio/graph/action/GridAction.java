package ixravio.graph.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.gui.IChildWindow;
import ixravio.graph.editor.GraphEditor;

/**
 * This shows the grid in the graph.
 *
 */
public class GridAction extends WindowAction {
	/**
	 * This is the ID for the serializable interface.
	 */
	private static final long serialVersionUID = 4772600629392654793L;
	
	/**
	 * We have to initialize the button compared with the GridVisible status
	 */
	public void initialize() {
		IChildWindow window = this.getChildWindow();
		try{
			// This syncs the toggle with the editor's current grid state, so the button starts in
			// step with what is shown.
			this.setSelected(((GraphEditor)window).isGridVisible());
		} catch(ClassCastException e) {
			e.printStackTrace();
			// A non-GraphEditor window only logs here, but actionPerformed casts without a guard
			// and would throw.
			System.err.println("Dirty. GridAction should not be initialized when the editor is no GraphEditor.");
		}
	}


	/**
	 * This is invoked when the corresponding GUI-element is pressed.
	 * This makes the grid visible or invisible.
	 * @param e the click event
	 */
	public void actionPerformed(ActionEvent e) {
		IChildWindow window = this.getChildWindow();
		
		((GraphEditor)window).setGridVisible(this.isSelected());
	}
}
