/*
 * Signals a network with more than one node of outdegree 0; the message names the graph.
 */
package ixravio.flowNetworks.flow.error;

import ixravio.graph.datastructure.DirectedGraph;

public class MultipleSinkNodeException extends IllegalFlowNetworkException {

  public MultipleSinkNodeException(DirectedGraph graph) {
    super(graph);
    super.message = "The flow network " + graph.getName() + " has multiple sink nodes.";
  }

}
