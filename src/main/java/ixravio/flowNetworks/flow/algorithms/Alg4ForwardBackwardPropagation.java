/*
 * Runs Flussnetzwerk's forwardBackwardPropagation on the given matrix, logs the resulting maxFluss
 * and elapsed milliseconds, and returns the computed matrix.
 */
package ixravio.flowNetworks.flow.algorithms;

import ixravio.flowNetworks.FlowNetworksExtension;

public class Alg4ForwardBackwardPropagation implements IFlowAlgorithm {

    private int n;
    private int[][] flowNetwork_;

    @Override
    public int[][] computeFlow(int[][] flowNetwork) {
        flowNetwork_ = flowNetwork;
        n = flowNetwork_.length;

        Flussnetzwerk f = new Flussnetzwerk(flowNetwork_);

        // Only the propagation call is measured, and maxFluss is logged after it has finished.
        long zeit = System.currentTimeMillis();
        int[][] fluss = f.forwardBackwardPropagation();
        zeit = System.currentTimeMillis() - zeit;

        FlowNetworksExtension.getInstance().getLogger().log("**Forward-Backward-Propagation Alg 4** MAX Fluss :" + f.maxFluss + " in " + zeit + " ms");

        return fluss;
    }
}
