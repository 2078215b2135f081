/*
 * Window-bound action that queues a flow computation for its graph editor, using whatever
 * IFlowAlgorithm was last set. It starts with Alg3Dinic, and SelectAlgorithmAction swaps the
 * algorithm through setAlgorithm.
 */
package ixravio.flowNetworks.flow.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.gui.IChildWindow;
import ixravio.flowNetworks.flow.FlowAlgorithmsExtension;
import ixravio.flowNetworks.flow.algorithms.Alg3Dinic;
import ixravio.flowNetworks.flow.algorithms.IFlowAlgorithm;
import ixravio.flowNetworks.flow.job.ComputeFlowJob;
import ixravio.graph.editor.GraphEditor;
import ixravio.job.IJob;

public class ComputeFlowAction extends WindowAction {

    private static final long serialVersionUID = 1L;


    /**
     * The editor of the most recent run; null until the action has fired once for a GraphEditor.
     */
    private GraphEditor editor;
    private IFlowAlgorithm algorithm;

    /**
     * This constructor creates a new ComputeFlowAction
     */
    public ComputeFlowAction() {
        editor = null;
        algorithm = new Alg3Dinic();
    }

    public void setAlgorithm(IFlowAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        IChildWindow window = getChildWindow();
        // Only a GraphEditor can be computed. Any other window prints a message and disables the
        // action.
        if (window instanceof GraphEditor) {
            editor = (GraphEditor) window;

            // The job receives the current algorithm reference. Because a later setAlgorithm
            // replaces the field rather than changing the object, an already queued job keeps its
            // algorithm.
            FlowAlgorithmsExtension.getInstance().getWorkbench().getJobScheduler().addJob(
                    new ComputeFlowJob("Compute flow", "Compute flow", IJob.MODE_BACKGROUND, IJob.PRIORITY_NORMAL, editor, algorithm));
        } else {
            System.err.println("AddTransitionAction: Somthing goes wrong: Window is no Grapheditor!");
            setEnabled(false);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ComputeFlowAction newInstance = (ComputeFlowAction) super.clone();
        // The copy gets the same algorithm object, so a cloned action keeps the current choice.
        newInstance.setAlgorithm(algorithm);

        return newInstance;
    }

}
