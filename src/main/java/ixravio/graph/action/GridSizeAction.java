package ixravio.graph.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.gui.IChildWindow;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.gui.GridsizeDialog;

/**
 * This action sets the grid size of the editor in pixels.
 * It shows a window where the grid size of the editor can be changed.
 * 
 *
 */
public class GridSizeAction extends WindowAction {
	/**
	 * This is invoked when the corresponding GUI-element is pressed.
	 * It shows a GridSizeDialog to change the size of the grid.
	 * @param e the click event
	 */
	public void actionPerformed(ActionEvent e) {
		IChildWindow window = this.getChildWindow();
		// The dialog starts from the current grid size and is given the editor to change; it gets
		// no parent frame.
		new GridsizeDialog(null, ((GraphEditor)window).getGridSize(), (GraphEditor)window);
	}
}
