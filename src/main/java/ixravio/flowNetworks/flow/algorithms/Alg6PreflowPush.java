/*
 * Runs Flussnetzwerk's preFlowPush on the input matrix, logs maxFluss with the time taken, and
 * returns the resulting matrix.
 */
package ixravio.flowNetworks.flow.algorithms;

import ixravio.flowNetworks.FlowNetworksExtension;

public class Alg6PreflowPush implements IFlowAlgorithm {

    private int n;
    private int[][] flowNetwork_;

    @Override
    public int[][] computeFlow(int[][] flowNetwork) {
        flowNetwork_ = flowNetwork;
        n = flowNetwork_.length;

        Flussnetzwerk f = new Flussnetzwerk(flowNetwork_);

        // Only the preFlowPush call falls between the two clock readings.
        long zeit = System.currentTimeMillis();
        int[][] fluss = f.preFlowPush();
        zeit = System.currentTimeMillis() - zeit;

        FlowNetworksExtension.getInstance().getLogger().log("**Preflow-Push Alg 6** MAX Fluss :" + f.maxFluss + " in " + zeit + " ms");

        return fluss;
    }
}
