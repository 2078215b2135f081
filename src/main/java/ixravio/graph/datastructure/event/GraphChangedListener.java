package ixravio.graph.datastructure.event;

import java.util.EventListener;

import ixravio.graph.datastructure.GraphElement;

/**
 * The listener interface for handling events, that belong to graph element adding to and removing
 * from the diagram
 *
 */
public interface GraphChangedListener
    extends EventListener
{

  /**
   * This method will be called, when an graph element was added to the diagram.
   *
   * @param el the graph element, which was added
   */
  public void graphElementAdded(final GraphElement el);

  /**
   * This method will be called, when an graph element was removed from the diagram.
   *
   * @param el the graph element, which was removed
   */
  public void graphElementRemoved(final GraphElement el);
}
