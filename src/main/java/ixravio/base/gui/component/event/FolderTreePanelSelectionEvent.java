package ixravio.base.gui.component.event;

import java.util.EventObject;

import ixravio.base.gui.component.FolderTreePanel;

/**
 * Indicates that a selection happened in the FolderTreePanel
 *
 * @see java.util.EventObject
 */
public class FolderTreePanelSelectionEvent extends EventObject {

	/**
	 * The current selection
	 */
	private FolderTreePanel.FolderTreeSelection selection_;

	/**
	 * Constructor.
	 *
	 * @param source The source of the event
	 * @param selection The current selection
	 */
	public FolderTreePanelSelectionEvent(FolderTreePanel source, FolderTreePanel.FolderTreeSelection selection) {
		super(source);
		
		selection_ = selection;
		
	}
	
		
	/**
	 * Gets the current FolderTreeSelection object of the panel
	 *
	 * @return The current selection
	 */
	public FolderTreePanel.FolderTreeSelection getSelection() {
		return selection_;
	}
	
}
