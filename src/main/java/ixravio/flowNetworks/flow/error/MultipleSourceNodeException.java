/*
 * Signals more than one node of indegree 0, thrown only after the network passed the sink checks.
 */
package ixravio.flowNetworks.flow.error;

import ixravio.graph.datastructure.DirectedGraph;

public class MultipleSourceNodeException extends IllegalFlowNetworkException {

  public MultipleSourceNodeException(DirectedGraph graph) {
    super(graph);
    super.message = "The flow network " + graph.getName() + " has multiple source nodes.";
  }

}
