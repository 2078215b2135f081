/*
 * Runs Flussnetzwerk's forwardBackwardPropagation2 on the given matrix, logs the resulting
 * maxFluss and elapsed milliseconds, and returns the computed matrix.
 */
package ixravio.flowNetworks.flow.algorithms;

import ixravio.flowNetworks.FlowNetworksExtension;

public class Alg5ForwardBackwardPropagation implements IFlowAlgorithm {

    private int n;
    private int[][] flowNetwork_;

    @Override
    public int[][] computeFlow(int[][] flowNetwork) {
        flowNetwork_ = flowNetwork;
        n = flowNetwork_.length;

        Flussnetzwerk f = new Flussnetzwerk(flowNetwork_);

        // The elapsed time covers the forwardBackwardPropagation2 call alone, not building the
        // network.
        long zeit = System.currentTimeMillis();
        int[][] fluss = f.forwardBackwardPropagation2();
        zeit = System.currentTimeMillis() - zeit;

        FlowNetworksExtension.getInstance().getLogger().log("**Forward-Backward-Propagation Alg 5** MAX Fluss :" + f.maxFluss + " in " + zeit + " ms");

        return fluss;
    }
}
