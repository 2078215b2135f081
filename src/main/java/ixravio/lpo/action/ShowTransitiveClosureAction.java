/*
 * Sets the closure display flag from the action's selected state and leaves skeleton-only mode if
 * it is on, recomputing the marks and reapplying that display. It then calls
 * calculateTransitiveClosure with the lpo edge provider and refreshes the editor.
 */
package ixravio.lpo.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.lpo.datastructure.LPOGraph;
import ixravio.lpo.editor.LPOEditor;
import ixravio.lpo.graphics.GILPO;

public class ShowTransitiveClosureAction extends WindowAction 
{
    public void actionPerformed(ActionEvent e)
    {
        LPOEditor window = (LPOEditor) getChildWindow();
              
        ((GILPO) window.getGIDirectedGraph()).setShowTransClos(isSelected());
        
        // Skeleton-only mode is turned off before the closure is calculated.
        if(((GILPO) window.getGIDirectedGraph()).getShowOnlySkeleton())
        {
        	((GILPO) window.getGIDirectedGraph()).setShowOnlySkeleton(false);
        	((LPOGraph) window.getGIDirectedGraph().getGraph()).setSkeletonProperty();
        	((GILPO) window.getGIDirectedGraph()).showOnlySkeleton();
        }

        // Runs both when the action is selected and when it is deselected; the only difference is
        // the flag set above.
        window.getDirectedGraph().calculateTransitiveClosure((EdgeProvider) ProviderManager.getInstance(window.getDirectedGraph().getId()).getProvider("lpo.provider.edge"));
        
        window.showChanges();
    }
}
