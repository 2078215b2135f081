package ixravio.graph.datastructure.event;

/**
 * Handels a change event for a Graphelements's name
 *
 */
public class GraphElementNameChangeEvent
    extends GraphElementChangeEvent
{

  /** The old name of the Graphelement */
  private String oldName_;

  /**
   * Initializes a new GraphElementNameChangeEvent
   *
   * @param source The Graphelement, of which the name has changed
   * @param oldName The old name, which was changed
   */
  public GraphElementNameChangeEvent(final Object source, final String oldName)
  {
    // The property is always "name"; only the old name is kept, and the event carries no new name.
    super(source, "name");
    this.oldName_ = oldName;
  }

  /**
   * Returns the old name of the Graphelement
   *
   * @return The old name
   */
  public String getOldName()
  {
    return this.oldName_;
  }
}
