/*
 * Returns the LPO view to its plain display. If only the skeleton is shown, it clears that mode,
 * recomputes the skeleton marks and reapplies showOnlySkeleton. If the transitive closure is
 * shown, it clears that flag and calls calculateTransitiveClosure with the lpo edge provider. It
 * then refreshes the editor.
 */
package ixravio.lpo.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.lpo.datastructure.LPOGraph;
import ixravio.lpo.editor.LPOEditor;
import ixravio.lpo.graphics.GILPO;

public class ShowNormalLPOAction extends WindowAction {
	public void initialize(){
		getChildWindow();
		// Starts selected, since the plain view is the initial state.
		this.setSelected(true);
	}
	
	public void actionPerformed(ActionEvent e) {
		// Requires the child window to be an LPOEditor; any other window makes this cast throw
		// ClassCastException.
		LPOEditor window = (LPOEditor) getChildWindow();
		
		if(((GILPO) window.getGIDirectedGraph()).getShowOnlySkeleton())
		{
			((GILPO) window.getGIDirectedGraph()).setShowOnlySkeleton(false);
			((LPOGraph) window.getGIDirectedGraph().getGraph()).setSkeletonProperty();
			((GILPO) window.getGIDirectedGraph()).showOnlySkeleton();
		}
		
		if(((GILPO) window.getGIDirectedGraph()).getShowTransClos())
		{
			((GILPO) window.getGIDirectedGraph()).setShowTransClos(false);
			
			// The edge provider is looked up as "lpo.provider.edge" in the provider manager named
			// by the graph's id.
			window.getDirectedGraph().calculateTransitiveClosure((EdgeProvider) ProviderManager.getInstance(window.getDirectedGraph().getId()).getProvider("lpo.provider.edge"));
		}
		
		window.showChanges();		
	}
}
