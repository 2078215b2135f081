/*
 * Signals a one-node network, checked last because a lone node without edges passes as both source
 * and sink.
 */
package ixravio.flowNetworks.flow.error;

import ixravio.graph.datastructure.DirectedGraph;

public class SingleNodeException extends IllegalFlowNetworkException {

  public SingleNodeException(DirectedGraph graph) {
    super(graph);
    super.message = "The flow network " + graph.getName() + " has just one node.";
  }
}
