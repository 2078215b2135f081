/*
 * Signals a flow network with no nodes, the first condition checkFlowNetworkProperties tests; the
 * message names the graph.
 */
package ixravio.flowNetworks.flow.error;

import ixravio.graph.datastructure.DirectedGraph;

public class EmptyNetworkException extends IllegalFlowNetworkException {

  public EmptyNetworkException(DirectedGraph graph) {
    super(graph);
    super.message = "The flow network " + graph.getName() + " has no nodes.";
  }

}
