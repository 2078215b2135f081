/*
 * Runs Flussnetzwerk's fordUndFulkerson on the given matrix, logs maxFluss with the elapsed
 * milliseconds, and returns the resulting matrix.
 */
package ixravio.flowNetworks.flow.algorithms;

import ixravio.flowNetworks.FlowNetworksExtension;

public class Alg1EdmondsAndKarp implements IFlowAlgorithm {

    private int n;
    private int[][] flowNetwork_;

    @Override
    public int[][] computeFlow(int[][] flowNetwork) {
        flowNetwork_ = flowNetwork;
        n = flowNetwork_.length;

        Flussnetzwerk f = new Flussnetzwerk(flowNetwork_);

        // Only the algorithm call is timed, so building the Flussnetzwerk is not included in the
        // logged time.
        long zeit = System.currentTimeMillis();
        int[][] fluss = f.fordUndFulkerson();
        zeit = System.currentTimeMillis() - zeit;

        FlowNetworksExtension.getInstance().getLogger().log("**Edmonds und Karp Alg 1** MAX Fluss :" + f.maxFluss + " in " + zeit + " ms");

        return fluss;
    }

}
