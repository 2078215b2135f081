/*
 * Runs Flussnetzwerk's preFlowPushCool on the given matrix, logs maxFluss and elapsed
 * milliseconds, and returns the resulting matrix.
 */
package ixravio.flowNetworks.flow.algorithms;

import ixravio.flowNetworks.FlowNetworksExtension;

public class Alg7PreflowPush implements IFlowAlgorithm {

    private int n;
    private int[][] flowNetwork_;

    @Override
    public int[][] computeFlow(int[][] flowNetwork) {
        flowNetwork_ = flowNetwork;
        n = flowNetwork_.length;

        Flussnetzwerk f = new Flussnetzwerk(flowNetwork_);

        // Timing covers the preFlowPushCool call only; maxFluss is logged afterwards.
        long zeit = System.currentTimeMillis();
        int[][] fluss = f.preFlowPushCool();
        zeit = System.currentTimeMillis() - zeit;

        FlowNetworksExtension.getInstance().getLogger().log("**Preflow-Push Alg 7** MAX Fluss :" + f.maxFluss + " in " + zeit + " ms");

        return fluss;
    }
}
