package ixravio.graph.datastructure;

import ixravio.graph.datastructure.event.GraphElementChangeEvent;
import ixravio.graph.graphics.GIWeightedEdge;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * Represents a base class for weighted edges<br>
 * WeightedEdges are edges, which contain an weight. The Weight is a positiv integer value. <br>
 * This value is shown, next to the edge in the graph and in the property editor.
 *
 * @param <G> The graph, the nodes are contained on.
 */
public class WeightedEdge<G extends ixravio.graph.datastructure.DirectedGraph<G>>
    extends DirectedEdge<G>
{

  /**
   * Represents an event, that is fired when the weight_ of a WeightedEdge has changed
   *
   */
  public class WeightChangeEvent
      extends GraphElementChangeEvent
  {

    private static final long serialVersionUID = 8234863954554540500L;

    /**
     * Stores new weight of WeightChangeEvent
     */
    private int newWeight_;

    /**
     * Stores old weight of WeightChangeEvent
     */
    private int oldWeight_;

    @SuppressWarnings("synthetic-access")
    private WeightChangeEvent(int oldWeight_, int newWeight_)
    {
      // Being an inner class, the event uses the enclosing edge as its source, and its property is
      // always "weight".
      super(WeightedEdge.this, "weight");
      this.oldWeight_ = oldWeight_;
      this.newWeight_ = newWeight_;
    }

    /**
     * Returns the old weight_ value of the edge
     *
     * @return The old weight_ value
     */
    public int getOldWeight()
    {
      return this.oldWeight_;
    }

    /**
     * Returns the current (new) weight_ value of the edge
     *
     * @return The new weight_ value
     */
    public int getNewWeight()
    {
      return this.newWeight_;
    }
  }

  /**
   * Stores weight of WeightedEdge
   */
  private int weight_;

  /**
   * Constructs a new WeightedEdge associated with the given EdgeProvider and with source- and
   * targetnode given by parameters. The initial weight_ is set to 1.
   *
   * @param from Sourcenode of the new WeightedEdge
   * @param to Targetnode of the new WeightedEdge
   * @param provider the WeightedEdgeProvider
   */
  public WeightedEdge(final ixravio.graph.datastructure.Node<G> from,
      final ixravio.graph.datastructure.Node<G> to,
      final EdgeProvider<? extends WeightedEdge<G>,
          GIWeightedEdge, G, ? extends ixravio.graph.datastructure.Node<G>,
          ? extends GenericGIDirectedGraph<G>> provider)
  {
    this(from, to, 1, provider);
  }

  /**
   * Constructs a new WeightedEdge associated with the given EdgeProvider and with source- and
   * targetnode given by parameters. The weight is set to weight
   *
   * @param from Sourcenode of the new WeightedEdge
   * @param to Targetnode of the new WeightedEdge
   * @param weight Weightvalue for the new WeightedEdge
   * @param provider the WeightedEdgeProvider
   */
  public WeightedEdge(final ixravio.graph.datastructure.Node<G> from,
      final ixravio.graph.datastructure.Node<G> to, int weight,
      final EdgeProvider<? extends WeightedEdge<G>,
          GIWeightedEdge, G, ? extends ixravio.graph.datastructure.Node<G>,
          ? extends GenericGIDirectedGraph<G>> provider)
  {
    super(from, to, provider);

    // Zero is accepted here; only negative weights are rejected.
    if (weight < 0) {
      throw new IllegalArgumentException(
          "The weight must be greater or equal than zero. Given weight: " + weight);
    }

    this.weight_ = weight;
  }

  /**
   * Builds a copy of edge
   */
  protected WeightedEdge(WeightedEdge edge)
  {
    super(edge);
    // Copies the weight without checking it and without firing a WeightChangeEvent.
    this.weight_ = edge.weight_;
  }

  /**
   * Sets the weight value of the current weightededge.
   *
   * @param weight new weight value
   */
  public void setWeight(int weight)
  {
    // Values of zero or below are dropped silently: the weight stays and no event fires. Any
    // positive value fires an event, even one equal to the old weight.
    int oldValue = this.weight_;

    if (weight <= 0) {
      return;
    }

    this.weight_ = weight;

    // fire change event
    this.fireChangeEvent(new WeightChangeEvent(oldValue, this.weight_));
  }

  /**
   * Returns the current weight value of the weightededge.
   *
   * @return The weight value
   */
  public int getWeight()
  {
    return this.weight_;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected WeightedEdge<G> newInstance()
  {
    // The copy keeps this edge's weight through the copy constructor.
    return new WeightedEdge<G>(this);
  }

  /**
   * The default method to get the name of the object. The returned value is the weight of edge.
   *
   * @return The name of the object
   */
  @Override
  public String getName()
  {
    // The name is the weight in decimal, e.g. weight 7 gives "7".
    return Integer.toString(this.getWeight());
  }

  public String getName(String getName)
  {
    return Integer.toString(this.weight_);
  }

  /**
   * {@inheritDoc}
   */

  @Override
  public void setName(String name)
  {
    // Only names that parse as an int change the weight; "12a", a null name or a value beyond int
    // range is ignored. Parsed values go through setWeight, so "0" and "-3" are ignored too.
    try {
      Integer.parseInt(name);
    } catch (NumberFormatException nfe) {
      // String which was set can't be parsed to int
      // name won't be set!
      return;
    }
    this.setWeight(Integer.parseInt(name));
  }
}
