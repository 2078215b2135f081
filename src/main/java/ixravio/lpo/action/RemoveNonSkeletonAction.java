/*
 * Removes non-skeleton elements from the LPO in the active editor. It first recomputes the
 * skeleton marks on the LPOGraph and then has the GILPO view remove what is outside the skeleton.
 * The editor is marked modified when that removal reports a change. If the active window is not a
 * GraphEditor, the action disables itself.
 */
package ixravio.lpo.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.gui.IChildWindow;
import ixravio.graph.editor.GraphEditor;
import ixravio.lpo.datastructure.LPOGraph;
import ixravio.lpo.editor.LPOEditor;
import ixravio.lpo.graphics.GILPO;

public class RemoveNonSkeletonAction extends WindowAction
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
                    .println("RemoveNonSkeletonAction: Somthing goes wrong: Window is no Grapheditor!");
            // grapheditor stays null here, so the block below is skipped.
            setEnabled(false);
        }

        if ((grapheditor != null) && (grapheditor instanceof LPOEditor))
        {
            LPOEditor editor = (LPOEditor) grapheditor;

            ((LPOGraph) editor.getGIDirectedGraph().getGraph())
                    .setSkeletonProperty();

            // The marks are recomputed just before this, so the removal works on marks taken from
            // the current edges.
            boolean hasChanged = ((GILPO) editor.getGIDirectedGraph())
                    .removeNonSkeleton();

            try
            {
                // Set only when the editor is not already modified, so an earlier unsaved change
                // is never cleared when hasChanged is false.
                if (!editor.isModified())
                {
                    editor.setModified(hasChanged);
                }
            }
            catch (EditorNotOpenedException e1)
            {
                e1.printStackTrace();
            }

            editor.showChanges();
        }
    }

}
