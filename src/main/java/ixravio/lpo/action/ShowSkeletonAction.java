/*
 * Turns skeleton painting on or off to match the action's selected state. It sets the flag on the
 * GILPO view, recomputes the skeleton marks on the LPOGraph, calls paintSkeleton and refreshes the
 * editor. If the active window is not a GraphEditor, the action disables itself.
 */
package ixravio.lpo.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.gui.IChildWindow;
import ixravio.graph.editor.GraphEditor;
import ixravio.lpo.datastructure.LPOGraph;
import ixravio.lpo.editor.LPOEditor;
import ixravio.lpo.graphics.GILPO;

public class ShowSkeletonAction extends WindowAction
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
            // grapheditor stays null here, so the block below is skipped.
            setEnabled(false);
        }

        if ((grapheditor != null) && (grapheditor instanceof LPOEditor))
        {
            // The marks are recomputed before every paintSkeleton call, so they follow the current
            // edges.
            LPOEditor editor = (LPOEditor) grapheditor;

            ((GILPO) editor.getGIDirectedGraph()).setShowSkeleton(isSelected());

            ((LPOGraph) editor.getGIDirectedGraph().getGraph()).setSkeletonProperty();

            ((GILPO) editor.getGIDirectedGraph()).paintSkeleton();

            editor.showChanges();
        }
    }

}
