package ixravio.graph.datastructure.event;

import java.util.EventObject;

import ixravio.graph.datastructure.GraphElement;

/**
 * The Class GraphElementChangeEvent is an abstract class to represent a object, that fires up event
 * (which are actions, that change graph element attributes). Various kinds of Graphelementchange
 * events are represented by implementations of this class, for example for name chnage, location
 * change, weight change, and so on.
 */
public abstract class GraphElementChangeEvent
    extends EventObject
{
  /**
   * Kept as a typed reference to the source so getGraphElement needs no cast.
   */
  private GraphElement graphElement_; /* Stores a reference to GraphElement */

  /* Stores the changed property */
  private String property_;

  /**
   * Constructs a new GraphElementChangeEvent with the graph element and the property.
   *
   * @param source the graph element
   * @param property the property
   * @throws IllegalArgumentException if the source is not a GraphElement
   */
  public GraphElementChangeEvent(final Object source, final String property)
  {
    // EventObject rejects a null source here, before the type check runs.
    super(source);

    // Any source that is not a GraphElement is refused, which keeps the cast below valid.
    if (!(source instanceof GraphElement)) {
      throw new IllegalArgumentException(
          "GraphElementChangeEvent: The source must be an instance of GraphElement");
    }

    /* Sets all attributes */
    this.property_ = property;
    // The property name is stored unchecked and may be null.
    this.graphElement_ = (GraphElement) source;
  }

  /**
   * Method getGraphElement returns the graphElement associated with the Event.
   *
   * @return The graph element.
   */
  public GraphElement getGraphElement()
  {
    return this.graphElement_;
  }

  /**
   * Gives back the changed property of the represented event.
   *
   * @return The changed property
   */
  public String getProperty()
  {
    return this.property_;
  }
}
