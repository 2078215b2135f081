package ixravio.flowNetworks.flow.error;

import ixravio.base.error.IxraVioRuntimeException;
import ixravio.graph.datastructure.DirectedGraph;

/**
 * Super class of all classes containing errors in flow networks.
 */
public class IllegalFlowNetworkException extends IxraVioRuntimeException {

  protected DirectedGraph graph;
  /**
   * Stays null unless a subclass assigns it, so getMessage returns null for a plain instance of
   * this class.
   */
  protected String message;

  /**
   *
   * @param graph The directed graph, which is not valid.
   */
  public IllegalFlowNetworkException(DirectedGraph graph) {
    this.graph = graph;
  }

  /**
   * Returns the field set by the subclass constructor.
   */
  public String getMessage() {
    return message;
  }
}
