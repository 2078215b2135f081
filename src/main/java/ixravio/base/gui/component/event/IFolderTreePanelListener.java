package ixravio.base.gui.component.event;

import java.awt.event.FocusEvent;

/**
 * A listener for FolderTreePanels
 */
public interface IFolderTreePanelListener {

	/**
	 * Called when a selection is made
	 *
	 * @param selectionEvent The event that was fired
	 */
	public void itemSelected(FolderTreePanelSelectionEvent selectionEvent);
	
	
	/**
	 * Called when the focus is lost
	 * 
	 * @param event The focus lost event
	 */
	public void focusLost(FocusEvent event);
	
	
	/**
	 * Called when the focus is gained
	 * 
	 * @param event The focus gained event
	 */
	public void focusGained(FocusEvent event);
	
}
