/*
 * Signals a non-empty network in which every node has an outgoing edge, so none is a sink.
 */
package ixravio.flowNetworks.flow.error;

import ixravio.graph.datastructure.DirectedGraph;

public class NoSinkException extends IllegalFlowNetworkException {

  public NoSinkException(DirectedGraph graph) {
    super(graph);
    super.message = "The flow network " + graph.getName() + " has no sink.";
  }

}
