/*
 * A toolbar whose items are added, removed and looked up by string id, and placed by container,
 * insertion point and seek offset. It has listeners for these changes and gives access to its
 * Swing toolbar.
 */
package ixravio.base.gui.toolbar;

import java.awt.Component;

import javax.swing.JToolBar;

import ixravio.base.action.ExtendedAction;
import ixravio.base.gui.toolbar.event.IExtendedToolBarListener;

public interface IExtendedToolBar {
	ExtendedAction addToolBarItem( String id, String container, String insertAt, int seek);
	ExtendedAction removeToolBarItem( String id);
	
	void addExtendedToolBarListener( IExtendedToolBarListener listener);
	void removeExtendedToolBarListener( IExtendedToolBarListener listener);
	
	Component getToolBarItem( String id);
	
	JToolBar getToolBar();
}
