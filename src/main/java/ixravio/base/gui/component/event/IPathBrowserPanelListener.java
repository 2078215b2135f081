/*
 * Callbacks fired by PathBrowserPanel; each completed validation ends in exactly one of
 * nameNotValid, pathNotValid or validated.
 */
package ixravio.base.gui.component.event;

public interface IPathBrowserPanelListener {
	/**
	 * The name is checked first, so an empty name hides an empty path.
	 */
	public void nameNotValid();
	public void pathNotValid();
	public void validated();
	public void focusGainedOnName();
	public void focusGainedOnPath();
	public void focusLost();
}
