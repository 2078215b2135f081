/*
 * Operations of a modal dialog: listeners that hear of button clicks, a notice that can be shown
 * with an int type or removed, enabling or disabling buttons by int ids, and setting its content
 * component, main and detailed descriptions and image.
 */
package ixravio.base.gui.dialog;

import java.awt.Image;

import javax.swing.JComponent;

import ixravio.base.gui.dialog.event.IStandardDialogListener;

public interface IStandardModalDialog {
	
	void addStandardDialogListener( IStandardDialogListener listener);
	void removeStandardDialogListener( IStandardDialogListener listener);
	
	void setNotice( String notice, int type);
	void removeNotice();
	
	void setButtonsEnabled( int ids, boolean enabled);
	
	void setContent( JComponent component);
	void setDetailedDescription( String description);
	void setImage( Image image);
	void setMainDescription( String description);
	
}
