package ixravio.graph.action;

import java.awt.event.ActionEvent;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

import ixravio.base.action.ExtendedToolbarAction;
import ixravio.base.gui.IChildWindow;
import ixravio.graph.GraphExtension;
import ixravio.graph.editor.GraphEditor;
import ixravio.logger.ILogger;

/**
 * This zooms the graph.
 *
 */
public class GraphZoomAction extends ExtendedToolbarAction {	
	/** this is the JSlider which changes the zoom factor */
	private JSlider slider_;
	
	/**
	 * This sets the JSlider.
	 * @param slider set JSlider for the action
	 */
	public void initSlider(JSlider slider) {
		this.slider_ = slider;
		// A slider value of 25 matches a scale factor of 1.0 under the formula in stateChanged.
		this.slider_.setValue(25);
	}
	
	/**
	 * This is invoked when the corresponding GUI-element is pressed.
	 * It resets the scalefactor of the area.
	 * @param e the click event
	 */
	public void actionPerformed(ActionEvent e) {
		double scalefactor = 1;
		
		IChildWindow window = this.getChildWindow();
		// Other window types are ignored, leaving the scale and the slider as they are.
		if(window instanceof GraphEditor) {
			GraphEditor editor = (GraphEditor)window;
			GraphExtension.getInstance().getLogger().log(ILogger.INFO_LEVEL, "new scalefactor: " + scalefactor);
			editor.setScalefactor(scalefactor);
			editor.repaint();
			
			// Setting the slider to 25 may fire stateChanged, which computes 2 * 50 / 100 = 1.0,
			// the same factor just set.
			this.slider_.setValue(25);			
		}
	}
	
	
	/**
	 * This is invoked when the JSlider changes state. 
	 * @param e the reference to the changeEvent
	 */
	public void stateChanged(ChangeEvent e) {
		// Maps the slider value v to 2 * (v + 25) / 100. For example, 0 gives 0.5, 25 gives 1.0
		// and 75 gives 2.0.
		double scalefactor = 2 * (((JSlider)e.getSource()).getValue() + 25.0) / 100.0;
		
		IChildWindow window = this.getChildWindow();
		if(window instanceof GraphEditor) {
			GraphEditor editor = (GraphEditor)window;
			editor.setScalefactor(scalefactor);
			editor.repaint();
			
		}
	}
}
