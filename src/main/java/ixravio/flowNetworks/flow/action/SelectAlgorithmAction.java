/*
 * When fired, looks up the computeFlow action belonging to the same window and gives it the
 * algorithm this action was built with.
 */
package ixravio.flowNetworks.flow.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.gui.IChildWindow;
import ixravio.flowNetworks.flow.FlowAlgorithmsExtension;
import ixravio.flowNetworks.flow.algorithms.IFlowAlgorithm;

public class SelectAlgorithmAction extends WindowAction {

    private static final long serialVersionUID = 1L;

    private IFlowAlgorithm algorithm;

    public SelectAlgorithmAction(IFlowAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        IChildWindow window = getChildWindow();
        // The action handler lookup is keyed by this hashCode together with the id "computeFlow".
        int instance = window.hashCode();

        // The cast relies on "computeFlow" being registered as a ComputeFlowAction, as the
        // extension does.
        ComputeFlowAction action = (ComputeFlowAction) FlowAlgorithmsExtension.getInstance().getWorkbench().getActionHandler().getAction(instance, "computeFlow");
        action.setAlgorithm(algorithm);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SelectAlgorithmAction newInstance = (SelectAlgorithmAction) super.clone();

        return newInstance;
    }

}
