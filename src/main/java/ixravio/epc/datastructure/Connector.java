/*
 * Forms the base for EPC connector nodes and narrows which edges they accept. The two canAdd
 * checks together stop a connector from having two or more incoming and two or more outgoing edges
 * at the same time. An edge is also refused when it would close a cycle that runs only through
 * connectors.
 */
package ixravio.epc.datastructure;

import ixravio.epc.graphics.GIEpc;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GenericGIDirectedGraph;

public abstract class Connector extends Node<Epc>
{
  public Connector(Epc graph, String name, NodeProvider<? extends Node<Epc>, ? extends GINode, Epc, GIEpc> provider)
  {
    super(graph, name, (NodeProvider) provider);
  }

  public Connector(Node<Epc> node)
  {
    super(node);
  }

  /**
   * Depth-first search from postNode that follows only successors which are connectors, and stops
   * with true once it reaches this connector. A successor that is not a connector ends its branch.
   */
  protected boolean connectorLoop(Node<Epc> postNode)
  {
    boolean loopFound = false;
    Node[] postNodes = postNode.getPostNodes();
    for (int i = 0; i < postNodes.length; i++)
    {
      if (loopFound == false)
      {
        if (postNodes[i] instanceof Connector)
        {
          if (postNodes[i] == this)
          {
            loopFound = true;
          }
          else
          {
            loopFound = loopFound || connectorLoop(postNodes[i]);
          }
        }
      }
    }
    return loopFound;
  }

  @Override
  protected abstract Connector newInstance();

  @Override
  public abstract NodeProvider<? extends Node<Epc>, ? extends GINode, ? extends Epc, ? extends GenericGIDirectedGraph<Epc>> getProvider();

  @Override
  public boolean canAddPreNode(Node preNode, Class edgeClass)
  {
    // Example: with one predecessor and two successors, a second predecessor is refused, because
    // the node already splits.
    if (super.canAddPreNode(preNode, edgeClass) && (this.getPreNodes().length == 0 || this.getPostNodes().length < 2))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override
  public boolean canAddPostNode(Node postNode, Class edgeClass)
  {
    // The same rule applied to successors; the cycle search runs only when the new successor is
    // itself a connector.
    if (super.canAddPostNode(postNode, edgeClass) && (this.getPostNodes().length == 0 || this.getPreNodes().length < 2)
            && !(postNode instanceof Connector && connectorLoop(postNode)))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
