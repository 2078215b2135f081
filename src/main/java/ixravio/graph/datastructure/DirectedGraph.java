package ixravio.graph.datastructure;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.event.GraphChangedListener;

/**
 * This class implements a directed graph. It serves as superclass of any graph. By using the edge
 * in <code>DirectedGraph.removeEdge</code> we assume that there exists at most one connection
 * between two nodes in the same direction.
 * <p>
 * For a graph to work properly it is necessary to have it changed <b>only</b> by using the methods
 * delivered with it or in the Node and DirectedEdge, as no internal data checks are carried out.
 * <p>
 * All graphs should be of the form
 * <code> DirectedGraph&lt T extends DirectedGraph&lt T&gt &gt </code>
 * <p>
 * Example: <br>
 * <br>
 * <code> public class MyGraph extends DirectedGraph&lt MyGraph &gt; { ... }</code>
 * <p>
 * The selection of nodes according to their type is possible with
 * {@link #getNodeIterator(Class)}.
 * 
 * @see ixravio.graph.datastructure.Node
 * @see ixravio.graph.datastructure.DirectedEdge
 */
@SuppressWarnings("unchecked")
public class DirectedGraph<T extends DirectedGraph<T>> implements Cloneable {

  /**
   * Lazily filtered iterator: it always looks one node ahead, so hasNext needs no further work.
   */
  private class NodeIterator implements Iterator {

    private Class filter_;
    /**
     * The next node to be returned
     */
    private Node node_;

    /**
     * The inner iterator holding all nodes
     */
    private Iterator it_;

    public NodeIterator() {
      this(null);
    }

    public NodeIterator(Class filter) {
      it_ = nodes_.iterator();
      filter_ = filter;
      // Prefetching the first match here is what lets hasNext simply test node_ for null.
      moveToNextElement();
    }

    private void moveToNextElement() {
      Node node = null;
      while (it_.hasNext()) {
        Node testNode = (Node) it_.next();
        // A null filter accepts every node; otherwise subclasses of the filter class match too.
        if (filter_ == null || filter_.isAssignableFrom(testNode.getClass())) {
          node = testNode;
          break;
        }
      }
      node_ = node;
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
      if (node_ != null) {
        return true;
      }
      return false;
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next() {
      Node node = node_;
      if (node == null) {
        throw new NoSuchElementException();
      }
      moveToNextElement();
      return node;
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove() {
      // As it is intended only for internal use and one mustn't get
      // access to the nodes, this should never be called.
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Criteria for testLoop: it cancels when the target node is reached and prunes nodes already
   * visited, so every node is expanded at most once.
   */
  private class PathFinder implements DepthFirstSearch {

    /**
     * The list of nodes already visited in this search
     */
    private HashSet<Node> markedNodess_ = new HashSet<Node>();

    /**
     * The node to be searched
     */
    private Node nodeToSearch_;

    public PathFinder(Node nodeToSearch) {
      nodeToSearch_ = nodeToSearch;
    }

    public int searchCriteria(Node nodeToCheck) {
      // Visited nodes are checked before the target test, so once marked, a node is never reported
      // as found.
      if (markedNodess_.contains(nodeToCheck)) {
        return DepthFirstSearch.DONT_FOLLOW;
      } else if (nodeToCheck.equals(nodeToSearch_)) {
        return DepthFirstSearch.CANCEL;
      } else {
        // Only nodes that are neither visited nor the target get marked, so the target can still
        // be reached later along another path.
        markedNodess_.add(nodeToCheck);
        return DepthFirstSearch.CONTINUE;
      }
    }

  }

  /**
   * Criteria for the transitive closure: for the current root, it adds an edge from the root to
   * every node reachable from it.
   */
  private class TransClosCalculator implements DepthFirstSearch {

    /**
     * The root of the traversal; new edges go from <code>rootNode_</code> to the current node
     */
    Node rootNode_ = null;

    EdgeProvider provider_;

    /**
     * The nodes already visited from the current root
     */
    private HashSet<Node> visitedNodes_ = new HashSet<Node>();

    public TransClosCalculator(EdgeProvider provider) {
      provider_ = provider;
    }

    /**
     * Sets the new root node.
     * 
     * @param newRoot The root node to be set
     */
    public void setRootNode(Node newRoot) {
      rootNode_ = newRoot;
      visitedNodes_.clear();
    }

    public int searchCriteria(Node nodeToCheck) {
      // Reaching the root again over a cycle stops there, so no self-loop edge is created.
      if (nodeToCheck == rootNode_ || !visitedNodes_.add(nodeToCheck)) {
        return DepthFirstSearch.DONT_FOLLOW;
      } else {
        // create a new edge for the transitive closure
        if (!rootNode_.isPreNodeOf(nodeToCheck)) {
          // The provider is expected to register the new edge; it is added while the search may
          // still be iterating the root's successor map.
          provider_.createDirectedEdge(rootNode_, nodeToCheck);
        }
        return DepthFirstSearch.CONTINUE;
      }
    }

  }

  /**
   * The list of nodes the graph consists of
   */
  private Set<Node<T>> nodes_;

  /**
   * The name of the graph, identifying it
   */
  private String name_;

  /**
   * List of the registered listeners
   */
  private Set listeners_;
  
  /**
   * The list of node names of the graph
   * 
   */
  private Set nodeNames_;
  
  /**
   * Counts nodes per exact runtime class; subclasses are counted separately and not under their
   * superclass.
   */
  private HashMap<Class, Integer> nodeCount = new HashMap<Class, Integer>();

  /**
   * Constructor to initiate the graph.
   * 
   * @param name The string defining the name of the graph.
   * @throws IllegalArgumentException If the name is <code>null</code>
   */
  public DirectedGraph(String name) {
    if (name == null) {
      throw new IllegalArgumentException("The of the graph must not be null.");
    }
    // Create data structures
    listeners_ = new HashSet();
    nodes_ = new HashSet<Node<T>>();
    nodeNames_ = new HashSet();
    name_ = name;
  }

  // ---- GETTERS AND SETTERS ---- //

  /**
   * Insert a new node into the graph
   * 
   * @param node The node to be inserted
   */
  public void addNode(Node node) {
    // The first node of a class starts the count at 1.
    if(nodeCount.get(node.getClass())==null){
      nodeCount.put(node.getClass(), 1);
    }
    else{
      nodeCount.put(node.getClass(), nodeCount.get(node.getClass())+1);
    }
    // A node that already carries edges, as a clone does, has them registered again here, which
    // also fires an add event for each edge.
    if (node.getComingEdges().length>0) {
      DirectedEdge[] edges=node.getComingEdges();
      for (int i = 0; i < node.getComingEdges().length; i++) {
        addEdge(edges[i]);
      }
    }
    if (node.getGoingEdges().length>0) {
      DirectedEdge[] edges=node.getGoingEdges();
      for (int i = 0; i < node.getGoingEdges().length; i++) {
        addEdge(edges[i]);
      }
    }
    // Edges are registered and announced before the node itself joins nodes_ and before its add
    // event is fired.
    nodes_.add(node);
    // Names are kept in a set, so two nodes with the same name share one entry, and removing
    // either one frees the name.
    nodeNames_.add(node.getName());
    fireGraphElementAddedEvent(node);
  }
  public int getNumberOfNodes(Class<? extends Node> clazz){
    // A class of which no node was ever added has a count of zero.
    Integer count = nodeCount.get(clazz);
    return count == null ? 0 : count;
  }

  /**
   * Remove the given node from the graph. The node must not be <code>null</code> and has to be a
   * node in the graph
   * 
   * @param node The node to be removed from the graph
   */
  public void removeNode(Node node) {
    // This throws NullPointerException if no node of this class was ever added; the count is
    // lowered before anything else happens.
    nodeCount.put(node.getClass(), nodeCount.get(node.getClass())-1);
    // First disconnect all incoming and outgoing edges
    Node[] preNodes = node.getPreNodes();
    Node[] postNodes = node.getPostNodes();
    // event handlers have to know whether the node is still in the graph or not,
    // thus the node is deleted from nodes_ first
    nodes_.remove(node);
    nodeNames_.remove(node.getName());
    // create de-notifications for edges
    for (int i = 0; i < preNodes.length; i++) {
      // This clears only the neighbour's side; the removed node keeps its own map entries.
      DirectedEdge edge = preNodes[i].removePostNode(node);
      fireGraphElementRemovedEvent(edge);
    }
    for (int i = 0; i < postNodes.length; i++) {
      DirectedEdge edge = postNodes[i].removePreNode(node);
      fireGraphElementRemovedEvent(edge);
    }
    // create de-notification for node
    fireGraphElementRemovedEvent(node);
  }

  /**
   * Returns the list of all nodes contained in the graph, in form of an array.
   * 
   * @see ixravio.graph.datastructure.Node#getPostNodes()
   * @see ixravio.graph.datastructure.Node#getPreNodes()
   * @return The array of all nodes
   * @deprecated Use {@link #getNodeIterator()} instead.
   */
  @Deprecated
  public Node[] getNodes() {
    // The array is a snapshot, so changing the graph afterwards does not affect it.
    return nodes_.toArray(new Node[nodes_.size()]);
  }

  
  /**
   * Create an iterator over the nodes of this graph. Changing the graph while iterating over it
   * may lead to undefined behavior in the iteration.
   * 
   * @return An iterator traversing all the nodes in this graph
   */
  public Iterator<Node<T>> getNodeIterator() {
    // This is the set's own iterator, so its remove would take the node out of nodes_ without
    // updating counts, names or edges.
    return nodes_.iterator();
  }

  /**
   * Creates an iterator over the nodes and adds a filter for the class of the nodes. Only nodes
   * whose class is the filter class or one of its subclasses are returned.
   * 
   * @param filter The class whose instances (including subclasses) are returned; <code>null</code>
   *        returns all nodes
   * @return the iterator of the filtered nodes
   */
  public <G extends DirectedGraph<G>> Iterator<Node<G>> getNodeIterator(Class filter) {
    return new NodeIterator(filter);
  }

  /**
   * Checks whether the given node is part of this graph or not.
   * 
   * @param node The node to be checked
   * @return <code>true<code>, if the node is part of this graph. <code>false<code> otherwise
   */
  public boolean containsNode(Node node) {
    return nodes_.contains(node);
  }
  /**
   * Check if the name of this node is unique
   * 
   * @param node the node to be checked for an unique name
   * @return <code>true<code>, if the node name is not currently assigned by any 
                 node of this graph,
   *                   <code>false<code> otherwise
   */
  public boolean isNodeNameUnique(Node node) {
    // Only the name is tested, so the result is false for a node whose own name is already
    // registered.
    return !nodeNames_.contains(node.getName());
  }
  /*
   * ------------------------------------------------------- / GETTERS AND SETTERS ---- /
   */
  /*
   * ------------------------------------------------------- METHODS CONCERNING EDGES
   * -------------------------------------------------------
   */

  /**
   * Adds a directed edge to the graph by registering it at its start and end node and notifies
   * the listeners.
   * 
   * @param edge The edge to be added to the graph
   */
  public void addEdge(DirectedEdge edge) {
    // The node maps refuse duplicates, but the add event below is fired even when neither map was
    // changed.
    edge.getFrom().addPostNode(edge.getTo(), edge);
    edge.getTo().addPreNode(edge.getFrom(), edge);
    fireGraphElementAddedEvent(edge);
  }

  /**
   * Remove the given edge from the graph. All other nodes and edges are guaranteed to remain intact.
   * If the edge is <code>null</code> a warning is logged.
   * 
   * @param edge The edge to be removed
   */
  public void removeEdge(DirectedEdge edge) {
    if (edge == null) {
      GraphExtension.getInstance().getLogger()
          .warning("DirectedGraph.removeEdge(edge) was called with edge set to null");
      return;
    }
    // The lookup goes by endpoints, so whichever edge currently connects the pair is removed, even
    // if it is not the given object.
    removeEdge(edge.getFrom(), edge.getTo());
  }

  /**
   * Remove the edge connecting the starting and the target vertex from the graph. All other nodes
   * and edges are guaranteed to remain intact. If no edge connects the two nodes nothing happens.
   * If either vertex is <code>null</code> a warning is logged.
   * 
   * @param from The starting vertex of edge to be removed
   * @param to The target vertex of the edge to be removed
   */
  public void removeEdge(Node from, Node to) {
    if (from == null || to == null) {
      GraphExtension.getInstance().getLogger()
          .warning("DirectedGraph.removeEdge(from, to) was called with from or to set to null. "
              + "'from': " + from + ", 'to':" + to);
      return;
    }
    // The event reports the edge found in the source node's map, not necessarily the one passed to
    // removeEdge(DirectedEdge).
    DirectedEdge edge = from.getEdgeToNode(to);
    if (edge != null) {
      from.removePostNode(to);
      to.removePreNode(from);
      fireGraphElementRemovedEvent(edge);
    }
  }

  /**
   * A graph containing isolated nodes is considered non-connected.
   * 
   * @return <code>true</code> if the graph contains at least one isolated node, <code>false</code>
   *         if the graph contains no isolated node.
   */
  public boolean containsIsolatedNodes() {
    for (Iterator it = nodes_.iterator(); it.hasNext();) {
      if (((Node) it.next()).isIsolated()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the name identifying the graph.
   * 
   * @return The name of the graph
   */
  public String getName() {
    return name_;
  }

  /**
   * String to identify the kind of graph.
   * 
   * @return The id of the graph
   */
  public String getId() {
    // TODO: default id is graph. Should be overriden in subclasses. We might
    // make this function abstract.
    return "graph";
  }

  /*
   * ------------------------------------------------------- / METHODS CONCERNING EDGES ---- /
   */

  /*
   * ------------------------------------------------------- ALGORITHMS ON GRAPHS
   * -------------------------------------------------------
   */

  /**
   * Searches for a path starting at <code>nodeToStart</code> that reaches
   * <code>nodeToSearch</code> after at least <code>minLength</code> steps.
   * 
   * @param nodeToStart The node where to start searching for a possible loop
   * @param nodeToSearch The node which needs to be reached to find a loop
   * @param minLength The minimum length of the path
   * @return <code>true</code> if a loop exists, <code>false</code> if not.
   */
  public boolean testLoop(Node nodeToStart, Node nodeToSearch, int minLength) {
    // minLength keeps the start node from matching immediately; with 1, nodeToSearch is found only
    // after at least one step.
    DepthFirstSearch dfs = new PathFinder(nodeToSearch);
    // PathFinder cancels when the target is reached, and a canceled search returns false, so the
    // result is negated to mean found.
    return !depthFirstSearch(nodeToStart, minLength, dfs);
  }
  /**
   * The method hasLoop is a method for finding loops in the graph 
   * 
   * @return <code>true</code> if a loop exists, <code>false</code> if not.
   */
  public boolean hasLoop() {
    // For every edge from a search node to a start node, the search looks for a path from that
    // start node back to the search node.
    for (Iterator it = getNodeIterator(); it.hasNext();) {
      Node searchNode = (Node) it.next();
      for (Iterator it2 = searchNode.getPostNodeIterator(); it2.hasNext();) {
        Node startNode = (Node) it2.next();
        // Every call gets its own PathFinder with an empty visited set, so work is repeated for
        // each edge.
        if (testLoop(startNode, searchNode, 1)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * This method does a simple Depth First Search Traversal (DFS) through the graph.
   * <p>
   * The <code>DepthFirstSearch</code> Interface defines which paths are followed and which have to
   * be excluded.
   * 
   * @param nodeToStart Node where to start the traversal
   * @param minLength The minimum path length before a cancel or don't-follow criterion takes effect
   * @param dfs The criteria deciding how to proceed at each node
   * @return <code>false</code> if the search was canceled, <code>true</code> if the search was
   *         completed successfully
   * @see DepthFirstSearch
   */

  public boolean depthFirstSearch(Node nodeToStart, int minLength, DepthFirstSearch dfs) {
    // Criteria are checked on the start node too, at the full minLength; each step down lowers
    // minLength by one.
    switch (dfs.searchCriteria(nodeToStart)) {
      case (DepthFirstSearch.DONT_FOLLOW):
        if (minLength <= 0) {
          // With no minimum length left, this node's successors are not visited.
          break;
        }
        // before the minimum length is reached the node is followed anyway
      case (DepthFirstSearch.CONTINUE):
        // search at all the node's outgoing children
        Node[] postNodes = nodeToStart.getPostNodes();
        // The successor array is a snapshot, so edges added during the search, such as closure
        // edges, are not visited at this level.
        for (int i = 0; i < postNodes.length; i++) {
          if (!depthFirstSearch(postNodes[i], minLength - 1, dfs)) {
            return false;
          }
        }
        break;
      case (DepthFirstSearch.CANCEL):
        // A cancel before the minimum length is used up is ignored, and the node's successors are
        // not followed.
        if (minLength <= 0) {
          return false;
        }
        break;
    }
    return true;
  }

  /**
   * This algorithm computes the transitive closure of a graph. Each node lying within transitive
   * relation will be connected by an additional edge if there is no direct connection yet. The
   * provider yielding the edges is to be provided as parameter.
   * @param provider  {@link EdgeProvider} creating the edges that are added to the graph
   */
  public void calculateTransitiveClosure(EdgeProvider provider) {
    // Implementation: depth-first search. starting from every node
    DepthFirstSearch dfs = new TransClosCalculator(provider);
    for (Iterator it = nodes_.iterator(); it.hasNext();) {
      Node startNode = (Node) it.next();
      ((TransClosCalculator) dfs).setRootNode(startNode);
      // A minLength of 1 makes the root's own DONT_FOLLOW be ignored, so the search starts from
      // the root's successors.
      depthFirstSearch(startNode, 1, dfs);
    }
  }

  // ---- LISTENER SUPPORT ---- //
  /**
   * Adds the given listener to the graph's listener list. <code>null</code> is ignored.
   * 
   * @param listener This listener is used to inform observers about changed states in the graph
   */
  public void addGraphChangedListener(GraphChangedListener listener) {
    if (listener == null) {
      return;
    }
    listeners_.add(listener);
  }

  /**
   * Removes the listener from the graph's listener list.
   * 
   * @param listener This listener is used to inform observers about changed states in the graph
   */
  public void removeGraphChangedListener(GraphChangedListener listener) {
    listeners_.remove(listener);
  }

  /**
   * Calls the change method of all currently listening observers if the graph changes by adding an
   * graph element.
   * 
   * @param graphElement The element added to the graph
   */
  protected void fireGraphElementAddedEvent(GraphElement graphElement) {
    // Listeners sit in a HashSet, so the order of notification is not defined.
    for (Iterator it = listeners_.iterator(); it.hasNext();) {
      ((GraphChangedListener) it.next()).graphElementAdded(graphElement);
    }
  }

  /**
   * Calls the change method of all currently listening observers if the graph changes by removing
   * an graph element.
   * 
   * @param graphElement The element removed from the graph
   */
  protected void fireGraphElementRemovedEvent(GraphElement graphElement) {
    for (Iterator it = listeners_.iterator(); it.hasNext();) {
      ((GraphChangedListener) it.next()).graphElementRemoved(graphElement);
    }
  }

  /*
   * ------------------------------------------------------- STRINGS AND CLONING ---- /
   * ------------------------------------------------------
   */

  /**
   * Returns a string containing the name of the graph.
   * 
   * @return The string identifying the graph
   */
  public String toString() {
    return "graph '" + name_ + "'";
  }

  /**
   * The copy is always a plain DirectedGraph with the same name; listeners and the subclass of the
   * graph are not carried over.
   */
  public Object clone() {

    HashMap<Node, Node> clonedNodes = new HashMap<Node, Node>();
    DirectedGraph graph = new DirectedGraph(name_);
    Iterator it;
    for (it = nodes_.iterator(); it.hasNext();) {
      Node node = (Node) it.next();
      // All nodes are copied first so that the edge pass can find both cloned endpoints in the
      // map.
      clonedNodes.put(node, node.newInstance(graph));
    }
    // Do it again for edges
    for (it = nodes_.iterator(); it.hasNext();) {
      Node node = (Node) it.next();
      // Outgoing edges are used and node is paired with getTo, so every cloned edge keeps its
      // original start and end node.
      DirectedEdge[] edges = node.getGoingEdges();
      for (int i = 0; i < edges.length; i++) {
        // newInstance(Node, Node) registers the template edge at the template nodes, not the copy
        // at the cloned nodes.
        edges[i].newInstance(clonedNodes.get(node), clonedNodes.get(edges[i].getTo()));
      }
    }
    return graph;
  }

  /*
   * ------------------------------------------------------- / STRINGS AND CLONING ---- /
   * ------------------------------------------------------
   */
}
