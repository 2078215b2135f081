/*
 * Switches the skeleton-only display to match the action's selected state. If the transitive
 * closure is shown, its flag is cleared and calculateTransitiveClosure runs with the lpo edge
 * provider first. Then the skeleton-only flag is set, the skeleton marks are recomputed,
 * showOnlySkeleton applies the display, and the editor repaints. If the active window is not a
 * GraphEditor, the action disables itself.
 */
package ixravio.lpo.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.gui.IChildWindow;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.editor.GraphEditor;
import ixravio.lpo.datastructure.LPOGraph;
import ixravio.lpo.editor.LPOEditor;
import ixravio.lpo.graphics.GILPO;

public class ShowOnlySkeletonAction extends WindowAction
{

    public void actionPerformed(ActionEvent e)
    {
        GraphEditor grapheditor = null;

        IChildWindow window = getChildWindow();
        if (window instanceof GraphEditor)
        {
            grapheditor = (GraphEditor) window;
        }
        else
        {
            System.err
                    .println("AddTransitionAction: Somthing goes wrong: Window is no Grapheditor!");
            // grapheditor stays null here, so nothing below runs.
            setEnabled(false);
        }

        if ((grapheditor != null) && (grapheditor instanceof LPOEditor))
        {
            // The order below matters: clear the closure, set the flag, recompute the marks, then
            // apply the display, so showOnlySkeleton works on current marks.
            LPOEditor editor = (LPOEditor) grapheditor;
            // The closure and skeleton-only displays are not left on together;
            // ShowTransitiveClosureAction clears skeleton-only mode in the same way.
            if(((GILPO) editor.getGIDirectedGraph()).getShowTransClos())
            {
                ((GILPO) editor.getGIDirectedGraph()).setShowTransClos(false);
                editor.getDirectedGraph().calculateTransitiveClosure((EdgeProvider) ProviderManager.getInstance(((GraphEditor) editor).getDirectedGraph().getId()).getProvider("lpo.provider.edge"));
            }

            ((GILPO) editor.getGIDirectedGraph()).setShowOnlySkeleton(isSelected());

            ((LPOGraph) editor.getGIDirectedGraph().getGraph()).setSkeletonProperty();

            ((GILPO) editor.getGIDirectedGraph()).showOnlySkeleton();

            editor.showChanges();

        }
    }

}
