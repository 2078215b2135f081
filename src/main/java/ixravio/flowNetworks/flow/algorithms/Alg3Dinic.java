/*
 * Runs Flussnetzwerk's dinicCool on the input matrix, logs maxFluss with elapsed milliseconds, and
 * returns the matrix it produced.
 */
package ixravio.flowNetworks.flow.algorithms;

import ixravio.flowNetworks.FlowNetworksExtension;

public class Alg3Dinic implements IFlowAlgorithm {

    private int n;
    private int[][] flowNetwork_;

    @Override
    public int[][] computeFlow(int[][] flowNetwork) {
        flowNetwork_ = flowNetwork;
        n = flowNetwork_.length;

        Flussnetzwerk f = new Flussnetzwerk(flowNetwork_);

        // Timing brackets only the dinicCool call; maxFluss is read after it returns.
        long zeit = System.currentTimeMillis();
        int[][] fluss = f.dinicCool();
        zeit = System.currentTimeMillis() - zeit;

        FlowNetworksExtension.getInstance().getLogger().log("**Dinic Alg 3** MAX Fluss :" + f.maxFluss + " in " + zeit + " ms");

        return fluss;
    }
}
