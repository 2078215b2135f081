/*
 * EPC event node that accepts at most one incoming and at most one outgoing edge. Its successor
 * also may not be an XOr that already has more than one successor.
 */
package ixravio.epc.datastructure;

import ixravio.graph.datastructure.Node;

public class Event extends Node<Epc>
{
  public Event(Epc epc, String name, EventProvider provider)
  {
    super(epc, name, provider);
  }

  protected Event(Event event)
  {
    super(event);
  }
  
  /**
   * True only for an XOr with at least two successors; an XOr with zero or one successor is
   * accepted.
   */
  protected boolean followedByXORSplit(Node postNode)
  {
    boolean followingXORSplit = false;
    
    if (postNode instanceof XOr && postNode.getPostNodes().length > 1)
    {
      followingXORSplit = true;
    }
    
    return followingXORSplit;
  }

  @Override
  protected Node newInstance()
  {
    return new Event(this);
  }
  
  @Override
  public boolean canAddPreNode(Node preNode, Class edgeClass)
  {
    if(super.canAddPreNode(preNode, edgeClass) && this.getPreNodes().length==0)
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
    if(super.canAddPostNode(postNode, edgeClass) && this.getPostNodes().length==0 && !followedByXORSplit(postNode))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  @Override
  public EventProvider getProvider()
  {
    // The cast matches the public constructor, which takes an EventProvider.
    return (EventProvider)provider_;
  }
}
