package ixravio.graph.datastructure;

import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * This class implements a directed edge. An edge appears only once in the graph it
 * belongs to.
 * <p>
 * A {@link ixravio.graph.datastructure.DirectedGraph} serves as a container for all
 * {@link DirectedEdge}s in it.
 * 
 * @see DirectedGraph
 * @see Node
 */
public class DirectedEdge<G extends DirectedGraph<G>> extends GraphElement<GIDirectedEdge, G>  {

  /**
   * The source node of this edge.
   */
  private Node<G> from_;

  /**
   * The target node of this edge.
   */
  private Node<G> to_;

  /**
   * This constructor initiates a directed edge between the given nodes. Each edge is registered in
   * the graph the nodes are a member of. If any of the nodes is missing, an edge between the
   * nodes already exists or the nodes lie in different graphs an exception is thrown.
   * 
   * @param from The source node of this edge
   * @param to The target node of this edge
   * @param provider The provider that creates this edge
   * @throws IllegalArgumentException If one of the endpoints is <code>null</code>, an edge
   *         between the nodes already exists or the nodes are in different graphs.
   */
  public DirectedEdge(Node<G> from, Node<G> to, 
      EdgeProvider<? extends DirectedEdge<G>, ? extends GIDirectedEdge, G, 
                   ? extends Node<G>, ? extends GenericGIDirectedGraph<G>> provider) {
    // The super call must come first, so it runs before the argument checks below and even for
    // edges they reject.
    super("directedEdge", provider);
    if (from == null || to == null) {
      throw new IllegalArgumentException("Neither the 'from' node nor the 'to'"
                                         + " node must be null. 'from': " + from + ", 'to':" + to);
    }
    // A second edge between the same ordered pair is rejected, since each node keeps at most one
    // edge per neighbour in its maps.
    if (from.isPreNodeOf(to)) {
      throw new IllegalArgumentException("There is already an edge pointing from node '" + from
                                         + "' to node '" + to + "'");
    }
    // Nodes are compared by graph identity, not equality, so equal but distinct graphs count as
    // different.
    if (from.getGraph() != to.getGraph()) {
      throw new IllegalArgumentException("The from and to node must be in the same graph! from-graph: "
                                         + from.getGraph() + ", to-graph: " + to.getGraph());
    }
    from_ = from;
    to_ = to;
    // Registration happens last, after both endpoints are set, because addEdge reads getFrom and
    // getTo and notifies listeners.
    from_.getGraph().addEdge(this);
  }

  /**
   * This constructor creates an edge from an existing edge. It creates <b> exactly </b> the same
   * edge, i.e. both edges connect the same node pair in the same direction.
   * 
   * @param edge The edge used as a template for the new one
   */
  protected DirectedEdge(DirectedEdge<G> edge) {
    // This copy is not registered at any graph or node; the caller has to connect it.
    super(edge.getName(), edge.getProvider());
    from_ = edge.from_;
    to_ = edge.to_;
  }

  /*
   * ------------------------------------------------------- GETTERS AND SIMPLE SETTERS FOR MEMBERS
   * -------------------------------------------------------
   */

  /**
   * Getter method for the source node.
   * 
   * @return The source node of this edge
   */
  
  public final Node<G> getFrom() {
    return from_;
  }

  /**
   * Getter method for the target node.
   * 
   * @return The target node of this edge
   */
  public final Node<G> getTo() {
    return to_;
  }

  /**
   * Returns the graph all ends of the edge are a member of.
   * 
   * @return The graph this edge is a member of
   */
  public final DirectedGraph getGraph() {
    return from_.getGraph();
  }

  /**
   * Creates a copy of this particular edge of the same class. The new edge connects the same
   * pair of nodes. This method is used when the graph this edge belongs to is cloned.
   * 
   * @return A new, equal edge of the same class.
   */
  protected DirectedEdge<G> newInstance() {
    // Subclasses override this so that graph cloning keeps the edge class; newInstance(Node, Node)
    // relies on that.
    return new DirectedEdge<G>(this);
  }

  /**
   * Creates a copy of this particular edge lying between the given nodes.
   * 
   * @param from The source node of the new edge
   * @param to The target node of this edge
   * @return The clone that was created
   */
  final DirectedEdge<G> newInstance(Node<G> from, Node<G> to) {
    // The duplicate is created first and only then given its endpoints, because the copy
    // constructor takes over the template's nodes.
    DirectedEdge<G> dup = this.newInstance();
    // Connect duplicate to endpoint nodes
    dup.from_ = from;
    dup.to_ = to;
    // These calls register dup at its new endpoints from and to.
    from.addPostNode(to, dup);
    to.addPreNode(from, dup);
    // Return the clone
    return dup;
  }

  /**
   * Creates a string displaying the edge - i.e. the nodes it connects.
   * 
   * @return A simple string object identifying the edge
   */
  public String toString() {
    return "edge from node '" + from_.getName() + "' to node '" + to_.getName() + "'";
  }

  
  /**
   * This method is not supported, as the concept of cloning an edge is quite vague and can thus be
   * implemented in many different ways. The method will always throws a
   * {@link CloneNotSupportedException}.
   * 
   * @see DirectedEdge#newInstance()
   * @see Object#clone()
   */
  public final Object clone() throws CloneNotSupportedException {
    // Copies are made through newInstance instead, which lets the caller choose the endpoints.
    throw new CloneNotSupportedException();
  }
  
  @SuppressWarnings("unchecked")
  public EdgeProvider<DirectedEdge<G>, GIDirectedEdge, G, Node<G>, GenericGIDirectedGraph<G>> getProvider() {
   // The cast is unchecked; it holds only if the edge was built with a provider of exactly these
   // type arguments.
   return (EdgeProvider<DirectedEdge<G>, GIDirectedEdge, G, Node<G>, GenericGIDirectedGraph<G>>) provider_;
  }

}
