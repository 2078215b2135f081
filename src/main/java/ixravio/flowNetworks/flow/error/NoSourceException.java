/*
 * Signals a network in which every node has an incoming edge, thrown only once exactly one sink
 * exists.
 */
package ixravio.flowNetworks.flow.error;

import ixravio.graph.datastructure.DirectedGraph;

public class NoSourceException extends IllegalFlowNetworkException {

  public NoSourceException(DirectedGraph graph) {
    super(graph);
    super.message = "The flow network " + graph.getName() + " has no source.";
  }

}
