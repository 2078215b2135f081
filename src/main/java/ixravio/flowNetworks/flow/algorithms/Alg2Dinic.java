/*
 * Runs Flussnetzwerk's dinic on the given matrix, logs maxFluss and the time taken, and returns
 * the resulting matrix.
 */
package ixravio.flowNetworks.flow.algorithms;

import ixravio.flowNetworks.FlowNetworksExtension;

public class Alg2Dinic implements IFlowAlgorithm {

    private int n;
    private int[][] flowNetwork_;

    @Override
    public int[][] computeFlow(int[][] flowNetwork) {
        flowNetwork_ = flowNetwork;
        n = flowNetwork_.length;

        Flussnetzwerk f = new Flussnetzwerk(flowNetwork_);

        // The wall-clock difference covers only the dinic call, not the construction above it.
        long zeit = System.currentTimeMillis();
        int[][] fluss = f.dinic();
        zeit = System.currentTimeMillis() - zeit;

        FlowNetworksExtension.getInstance().getLogger().log("**Dinic Alg 2** MAX Fluss :" + f.maxFluss + " in " + zeit + " ms");

        return fluss;
    }
}
