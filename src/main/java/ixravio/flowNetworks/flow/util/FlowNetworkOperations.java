package ixravio.flowNetworks.flow.util;

import java.util.Collection;
import java.util.LinkedList;

import ixravio.base.editor.IEditor;
import ixravio.flowNetworks.datastructure.FNEdge;
import ixravio.flowNetworks.datastructure.FNNode;
import ixravio.flowNetworks.flow.error.EmptyNetworkException;
import ixravio.flowNetworks.flow.error.IllegalFlowNetworkException;
import ixravio.flowNetworks.flow.error.MultipleSinkNodeException;
import ixravio.flowNetworks.flow.error.MultipleSourceNodeException;
import ixravio.flowNetworks.flow.error.NoSinkException;
import ixravio.flowNetworks.flow.error.NoSourceException;
import ixravio.flowNetworks.flow.error.SingleNodeException;
import ixravio.graph.datastructure.Node;
import ixravio.graph.editor.GraphEditor;

public class FlowNetworkOperations {

  /**
   * Sorts the nodes so that the source is the first and the sink is the last node.
   * The other nodes follow in the order in which they are reached from the source.
   * The resulting position (starting with 1) is set as index of each node in the editor.
   * @param nodes The array of nodes in an arbitrary order. This must contain source and sink nodes.
   * @param editor The editor which contains the nodes
   * @return The sorted array of nodes.
   * @throws IllegalFlowNetworkException 
   */
  public static Node[] sortNodesDFS(Node[] nodes, IEditor editor) throws IllegalFlowNetworkException {
    // The source takes slot 0 and the sink the last slot; other nodes fill from slot 1 in
    // breadth-first discovery order from the source.
    Node[] sortedNodes = new Node[nodes.length];
    Collection<Node> alreadySorted = new LinkedList<Node>();
    int majorPos = 0;
    int minorPos = 0;
    // Editor indices are 1-based: the source gets 1, the sink gets nodes.length, and any other
    // node gets its slot plus 1.
    int sourceIndex = FlowNetworkOperations.getSourceIndex(nodes);
    int sinkIndex = FlowNetworkOperations.getSinkIndex(nodes);
    ((FNNode)((GraphEditor)editor).getGIDirectedGraph().getGIComponent(nodes[sourceIndex]).getGraphElement()).setIndex(1);
    ((FNNode)((GraphEditor)editor).getGIDirectedGraph().getGIComponent(nodes[sinkIndex]).getGraphElement()).setIndex(nodes.length);
    alreadySorted.add(nodes[sourceIndex]);
    // The sink is marked as placed up front, so the successor scan never puts it in a middle slot.
    alreadySorted.add(nodes[sinkIndex]);
    sortedNodes[0] = nodes[sourceIndex];
    sortedNodes[nodes.length-1] = nodes[sinkIndex];

    // append the unsorted successors of the already sorted nodes in order
    while (majorPos < nodes.length-1) {
      // A node not reachable from the placed nodes takes the next free slot in array order.
      if (sortedNodes[majorPos] == null) {
        for (Node node : nodes) {
          if (!alreadySorted.contains(node)) {
            alreadySorted.add(node);
            minorPos++;
            sortedNodes[minorPos] = node;
            ((FNNode)((GraphEditor)editor).getGIDirectedGraph().getGIComponent(node).getGraphElement()).setIndex(minorPos+1);
            break;
          }
        }
      }
      // A node reached from several placed nodes keeps the first slot it was given.
      for (Node node : sortedNodes[majorPos].getPostNodes()) {
        if (!alreadySorted.contains(node)) {
          alreadySorted.add(node);
          minorPos++;
          sortedNodes[minorPos] = node;
          ((FNNode)((GraphEditor)editor).getGIDirectedGraph().getGIComponent(node).getGraphElement()).setIndex(minorPos+1);
        }
      }
      majorPos++;
    }
    return sortedNodes;
  }

  /**
   * Returns the index of the first node with an indegree 0 in the given node array.
   * This index is used in sortNodesDFS as start index.
   */
  private static int getSourceIndex(Node[] nodes) {
    // Scans backwards so the lowest index with indegree 0 wins; returns 0 when no node qualifies.
    int sourceIndex = 0;
    for (int i = nodes.length-1; i >= 0 ; i--) {
      if (nodes[i].getIndegree() == 0) {
        sourceIndex = i;
      }
    }
    return sourceIndex;
  }

  /**
   * Returns the index of a node with an outdegree of 0 in the given node array.
   * This index is necessary for sorting the nodes.
   * @throws IllegalFlowNetworkException 
   */
  private static int getSinkIndex(Node[] nodes) throws IllegalFlowNetworkException {
    // Scans forwards so the highest index with outdegree 0 wins; returns 0 when no node qualifies.
    int sinkIndex = 0;
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i].getOutdegree() == 0) {
        sinkIndex = i;
      }
    }
    return sinkIndex;
  }

  /**
   * Checks the flow network for certain properties. If the network is not valid (e.g.
   * no source or sink), some exceptions are thrown.
   * @param nodes The array of nodes, which is checked for network properties, such as
   *                 at most one source and at most one sink.
   * @param editor The editor which contains the nodes
   * @throws IllegalFlowNetworkException Exceptions with different messages and
   *                 correspond to the exception of illegal network structures.
   */
  public static void checkFlowNetworkProperties(Node[] nodes, IEditor editor) throws IllegalFlowNetworkException {
    int numSink = 0;
    int numSource = 0;

    // count sinks and sources of graph
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i].getOutdegree() == 0) {
        numSink++;
      }
    }
    for (int i = nodes.length-1; i >= 0 ; i--) {
      if (nodes[i].getIndegree() == 0) {
        numSource++;
      }
    }

    // no exception, if only one pair of source and sink exists
    if (nodes.length == 0) {
      throw new EmptyNetworkException(((GraphEditor)editor).getDirectedGraph());
    } else if (numSink == 0) {
      throw new NoSinkException(((GraphEditor)editor).getDirectedGraph());
    } else if (numSink > 1) {
      throw new MultipleSinkNodeException(((GraphEditor)editor).getDirectedGraph());
    } else if (numSource == 0) {
      throw new NoSourceException(((GraphEditor)editor).getDirectedGraph());
    } else if (numSource > 1) {
      throw new MultipleSourceNodeException(((GraphEditor)editor).getDirectedGraph());
    } else if (nodes.length == 1) {
      throw new SingleNodeException(((GraphEditor)editor).getDirectedGraph());
    }
  }

  /**
   * After sorting the Nodes, an adjacency matrix for the network containing the weight
   * will be built up, since the algorithms require a simple representation of that network.
   * @param sortedNodes The array of nodes in a sorted order, so that edges will be ascending.
   * @return A matrix containing 0 for non existent edges and the weight for existent edges.
   */
  public static int[][] createAdjacencyMatrix(Node[] sortedNodes) {
    // Row i is the tail and column j the head, both in sortedNodes order; for example, an edge
    // from slot 0 to slot 3 with weight 5 gives flowNetwork[0][3] = 5.
    int[][] flowNetwork = new int[sortedNodes.length][sortedNodes.length];
    for (int i = 0; i < sortedNodes.length; i++) {
      for (int j = 0; j < sortedNodes.length; j++) {
        // proof, whether there is an edge between node i and node j and if so, set
        // the weight to corresponding position in the flow network
        if (sortedNodes[i].getEdgeToNode(sortedNodes[j]) != null) {
          flowNetwork[i][j] = ((FNEdge)sortedNodes[i].getEdgeToNode(sortedNodes[j])).getWeight();
        } else {
          flowNetwork[i][j] = 0;
        }
      }
    }
    return flowNetwork;
  }

  /**
   * flow must be indexed like the matrix built from the same sortedNodes; flow.length bounds both
   * loops.
   */
  public static void setFlow(int[][] flow, Node[] sortedNodes) {
    for (int i = 0; i < flow.length; i++) {
      // the flow matrix is skew-symmetric, so flow[i][j] is the flow along an edge from i to j
      // also where j comes before i in the sorted order
      for (int j = 0; j < flow.length; j++) {
        if (sortedNodes[i].getEdgeToNode(sortedNodes[j]) != null) {
          ((FNEdge)sortedNodes[i].getEdgeToNode(sortedNodes[j])).setFlow(flow[i][j]);
        }
      }
    }
  }
}
