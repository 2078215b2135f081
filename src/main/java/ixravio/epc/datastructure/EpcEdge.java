/*
 * Directed edge between two EPC nodes; newInstance copies it through the protected copy
 * constructor.
 */
package ixravio.epc.datastructure;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;

public class EpcEdge extends DirectedEdge<Epc>
{
  public EpcEdge(Node<Epc> from, Node<Epc> to, EpcEdgeProvider provider)
  {
    super(from, to, provider);
  }

  protected EpcEdge(EpcEdge edge)
  {
    super(edge);
  }

  @Override
  protected EpcEdge newInstance()
  {
    return new EpcEdge(this);
  }
}
