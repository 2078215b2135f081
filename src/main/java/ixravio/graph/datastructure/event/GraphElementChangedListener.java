package ixravio.graph.datastructure.event;

import java.util.EventListener;

/**
 * The listener interface for handling events, that belong to every graph element, that can fire
 * GraphElementChangeEvents.
 *
 */
public interface GraphElementChangedListener
    extends EventListener
{

  /**
   * This method will be called, when an graph element changed event was fired up.
   *
   * @param e the event, which is fired up
   */
  public void elementChanged(final GraphElementChangeEvent e);
}
