package ixravio.graph.graphics;

import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.WeightedEdge;

/**
 * Gives weighted edges their own gi type; both constructors only pass through to GIDirectedEdge.
 */
public class GIWeightedEdge extends GIDirectedEdge
{
//------------------------------------------------------------------------------------------------
//  Constructors
//------------------------------------------------------------------------------------------------
  /**
   * Creates a new gi component for a weighted edge.
   *
   * @param edge         The weighted edge which is represented with this gi
   *                     directed edge.
   * @param edgeProvider The edge provider which creates this gi directed edge
   *                     (because of its child edge providers).
   */
  public GIWeightedEdge(GenericGIDirectedGraph<? extends DirectedGraph> giGraph, WeightedEdge edge,
                          EdgeProvider edgeProvider)
  {
    // Everything is set up by GIDirectedEdge; no weight specific state is kept here.
    super(giGraph, edge, edgeProvider);
  }

  /**
   * Creates a new gi component for a weighted edge and sets the source
   * node of this edge to the given node.
   *
   * @param from         The node whith which this edge is connected. It has to
   *                     be set because a directed edge cannot exist without a
   *                     source node.
   * @param edgeProvider The edge provider which creates this gi directed edge
   *                     (because of its child edge providers).
   */
  public GIWeightedEdge(GenericGIDirectedGraph<? extends DirectedGraph> giGraph,
                        Node<? extends DirectedGraph> from, EdgeProvider edgeProvider)
  {
    // Builds the edge from its source node only, as in GIDirectedEdge.
    super(giGraph, from, edgeProvider);
  }
}
