/*
 * Sets, gets or clears a selection, each method taking the selection object as its argument.
 */
package ixravio.base.gui.selection;

public interface ISelectionProvider {
		
	void setSelection( ISelection selection);
	void getSelection( ISelection selection);
	void clearSelection( ISelection selection);
	
}
