/*
 * Contract shared by every flow algorithm: matrix in, flow matrix out.
 */
package ixravio.flowNetworks.flow.algorithms;

public interface IFlowAlgorithm {

    int[][] computeFlow(int[][] flowNetwork);

}
