/*
 * Callbacks for name validation results and for focus moving onto or off fields.
 */
package ixravio.base.gui.component.event;

public interface IFileNamePanelListener {
	public void nameNotValid();
	public void validated();
	public void focusGainedOnName();
	public void focusGainedOnPathTree();
	public void focusLost();
}
