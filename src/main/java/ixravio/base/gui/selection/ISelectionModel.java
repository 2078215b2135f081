/*
 * Decides whether a selection is accepted, and holds selection filters that can be added and
 * removed.
 */
package ixravio.base.gui.selection;

public interface ISelectionModel {
	public boolean isSelectionAccepted( ISelection selection);
	public void addSelectionFilter( ISelectionFilter filter); 
	public void removeSelectionFilter( ISelectionFilter filter); 
}
