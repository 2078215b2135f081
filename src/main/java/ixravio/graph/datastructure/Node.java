package ixravio.graph.datastructure;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.event.GraphElementChangeEvent;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * The node class essential to all graphs. Concrete node classes have to provide
 * {@link #newInstance()} to create copies of themselves.
 */
public abstract class Node<G extends DirectedGraph<G>> extends
                                                       GraphElement<GINode,G> implements Cloneable {


     /**
     * Event fired when pre- or post-nodes are added to or removed from this node.
     */
    public class PrePostNodesEvent extends GraphElementChangeEvent {

        /**
         * Serialization of this inner event class also needs the enclosing node, as it holds a
         * reference to it.
         */
        private static final long serialVersionUID = -6396530113550119820L;

        /**
         * TYPE_ADD and TYPE_REMOVE give the kind of change; PRE_NODE and POST_NODE give which map
         * changed, and the two ranges do not overlap.
         */
        public final static int TYPE_ADD = 1;
        public final static int TYPE_REMOVE = 2;

        public final static int PRE_NODE = 3;
        public final static int POST_NODE = 4;

        private int type_;
        private int nodeType_;
        private DirectedEdge<G> edge_;
        private Node<G> node_;
        
        /**
         * Constructor of PrePostNodesEvent. One of {@code PRE_NODE} or {@code POST_NODE}
         * must be given as parameter {@code nodeType}.
         * Parameter {@code type} must be one of {@code TYPE_ADD} or {@code TYPE_REMOVE}.
         * @param property The name of the property that changed
         * @param type The type of the event
         * @param nodeType The kind of node that was added/removed
         * @param node The (pre/post-)node that was added or removed
         * @param edge The edge that was added or removed
         */
        private PrePostNodesEvent(String property, int type, int nodeType, Node<G> node, DirectedEdge<G> edge) {
            // The event source is the node whose map changed, not the neighbour passed as node.
            super(Node.this, property);
            type_ = type;
            nodeType_ = nodeType;
            node_ = node;
            edge_ = edge;
        }

        /**
         * @return {@code TYPE_ADD} or {@code TYPE_REMOVE}
         */
        public int getType() {
            return type_;
        }

        /**
         * @return {@code PRE_NODE} or {@code POST_NODE}
         */
        public int getNodeType() {
            return nodeType_;
        }

        /**
         * @return The (pre/post-)node that was added or removed
         */
        public Node<G> getNode() {
            return node_;
        }
        
        /**
         * @return The directed edge that was added or removed
         */
        public DirectedEdge<G> getDirectedEdge() {
            return edge_;
        }
    }
    
    
    
    /**
     * A map for all successor edges of this node. The keys are the nodes this node has a connection to.
     * The values are the edges modeling the connection.
     */
    private HashMap<Node<G>,DirectedEdge<G>> postNodes_;

    /**
     * A map for all predecessor edges of this node. The keys are the nodes this node has a connection from.
     * The values are the edges modeling the connection.
     */
    private HashMap<Node<G>,DirectedEdge<G>> preNodes_;

    /**
     * Reference to the graph that this node is a member of
     */
    private G graph_;
    
    public Node(G graph, String name,NodeProvider<? extends Node<G>,? extends GINode,? extends G,? extends GenericGIDirectedGraph<G>> provider) {
        // The super call runs before the null check, so a provider is stored even for an argument
        // that is then rejected.
        super(name,provider);
        if (graph == null || name == null) {
            throw new IllegalArgumentException(
                                               "Neither the graph nor the name must be null. graph: " + graph +
                                               ", name: " + name);
        }
        // Create data structures and insert the parameters
        postNodes_ = new HashMap<Node<G>,DirectedEdge<G>>();
        preNodes_ = new HashMap<Node<G>,DirectedEdge<G>>();
        // The graph has to be set before addNode, because the graph and its listeners may call
        // getGraph on this node.
        graph_ = graph;
        // Register the node with the correct graph
        graph.addNode(this);
    }

    
    /**
     * Constructor for copying purposes. Takes over the name, the provider and the graph
     * of the given node.
     * @param node Node that shall be used as template for the new one
     */
    protected Node(Node<G> node) {
        // This copy leaves both neighbour maps null; newInstance(G) or clone must set them up
        // before edge methods are used.
        super(node.getName(), node.getProvider());
        graph_ = node.graph_;
    }

    /*
     * ------------------------------------------------------- GETTERS AND SETTERS
     * -------------------------------------------------------
     */

    /**
     * Registers a successor of this node together with the connecting edge, if
     * {@link #canAddPostNode(Node, Class)} allows it.
     * 
     * @param node The direct successor of this node over the edge
     * @param edge The connecting edge to the new successor
     */
    void addPostNode(Node<G> node, DirectedEdge<G> edge) {

        // Null arguments are logged and ignored rather than thrown, so callers see no failure.
        if (node == null || edge == null) {
            GraphExtension.getInstance().getLogger()
                    .warning(
                             "Node.addPostNode(node, edge) was "
                                     + "called with one parameter set to null! node: "
                                     + node + ", edge: " + edge);
            return;
        }

        // The double cast only satisfies the generics; the edge class it passes is the edge's
        // actual runtime class.
        if( ! canAddPostNode(node, (Class<? extends DirectedEdge<G>>) (Class<?>) edge.getClass())) {
            return;
        }

        // The map is keyed by the neighbour, so there is at most one edge per successor; a refused
        // add is silent and fires no event.
        postNodes_.put(node, edge);
        fireChangeEvent(new PrePostNodesEvent("postnodes", PrePostNodesEvent.TYPE_ADD,
                                              PrePostNodesEvent.POST_NODE, node, edge));
    }

    /**
     * Registers a predecessor of this node together with the connecting edge, if
     * {@link #canAddPreNode(Node, Class)} allows it.
     * 
     * @param node The direct predecessor of this node over the edge
     * @param edge The connecting edge to the new predecessor
     */
    void addPreNode(Node<G> node, DirectedEdge<G> edge) {

        // The warning text names addPostNode although this is addPreNode.
        if (node == null || edge == null) {
            GraphExtension.getInstance().getLogger()
                    .warning(
                             "Node.addPostNode(node, edge) was "
                                     + "called with one parameter set to null! node: "
                                     + node + ", edge: " + edge);
            return;
        }

        if( ! canAddPreNode(node, (Class<? extends DirectedEdge<G>>) (Class<?>) edge.getClass())) {
            return;
        }

        // At most one edge per predecessor, as canAddPreNode refuses a predecessor that is already
        // present.
        preNodes_.put(node, edge);

        fireChangeEvent(new PrePostNodesEvent("prenodes", PrePostNodesEvent.TYPE_ADD,
                                              PrePostNodesEvent.PRE_NODE, node, edge));

    }

    /**
     * Removes the edge between this node and one of its successor nodes.
     * The method only removes the reference, both node and successor remain untouched.
     * 
     * @param node The successor to be removed
     * @return the edge removed from this node
     */
    DirectedEdge<G> removePostNode(Node<G> node) {

        // The remove event is fired even when no edge existed; in that case its edge and the
        // return value are null.
        DirectedEdge<G> edge = postNodes_.remove(node);
        fireChangeEvent(new PrePostNodesEvent("postnodes", PrePostNodesEvent.TYPE_REMOVE,
                                              PrePostNodesEvent.POST_NODE, node, edge));

        return edge;

    }

    /**
     * Removes the edge between this node and one of its predecessor nodes.
     * The method only removes the reference, both node and predecessor remain untouched.
     * 
     * @param node The predecessor to be removed
     * @return the edge removed from this node
     */
    DirectedEdge<G> removePreNode(Node<G> node) {

        // A missing predecessor still fires a remove event, and the returned edge is then null.
        DirectedEdge<G> edge = preNodes_.remove(node);
        fireChangeEvent(new PrePostNodesEvent("prenodes", PrePostNodesEvent.TYPE_REMOVE,
                                              PrePostNodesEvent.PRE_NODE, node, edge));

        return edge;
    }

    /**
     * Gets the array of all follower nodes having edges starting at this node and pointing to them.
     * 
     * @return The array of all follower nodes
     * @see ixravio.graph.datastructure.Node#getEdgeToNode(Node)
     * @deprecated Better use {@link #getPostNodeIterator()} instead
     */
    @Deprecated
    public final Node<G>[] getPostNodes() {
        // Iteration order follows the HashMap and is not stable.
        return postNodes_.keySet().toArray(new Node[postNodes_.size()]);
    }

    /**
     * Gets the array of all predecessor nodes having edges terminating at this node and starting at
     * them.
     * 
     * @return The array of all predecessor nodes
     * @see ixravio.graph.datastructure.Node#getEdgeFromNode(Node)
     * @deprecated Better use {@link #getPreNodeIterator()} instead
     */
    @Deprecated
    public final Node<G>[] getPreNodes() {
        return preNodes_.keySet().toArray(new Node[preNodes_.size()]);
    }

    /**
     * Creates an iterator over all nodes this node has an edge coming from.
     * If you change the key set of <code>preNodes_</code> while iterating over it
     * the iteration may fail.
     * @return The iterator returning all preNodes of this node
     */
    public final Iterator<Node<G>> getPreNodeIterator() {
        return preNodes_.keySet().iterator();
    }

    /**
     * Creates an iterator over all nodes this node is connected to.
     * If you change the key set of <code>postNodes_</code> while iterating over it
     * the iteration may fail.
     * @return The iterator returning all postNodes of this node
     */
    public final Iterator<Node<G>> getPostNodeIterator() {
        return postNodes_.keySet().iterator();
    }
    
    /**
     * Checks whether this node is a successor of the given node, i.e. whether the given node is
     * one of this node's predecessors.
     * 
     * @param node The node to be checked for in this node's predecessors
     * @return <code>true</code>, if the given node is a predecessor of this node.
     *         <code>false<code> otherwise
     * @see ixravio.graph.datastructure.Node#getEdgeFromNode(Node)
     */
    public final boolean isPostNodeOf(Node<? extends G> node) {
        // Needs the predecessor map, so it throws NullPointerException on a copy whose maps were
        // never set.
        return preNodes_.containsKey(node);
    }

    /**
     * Checks whether this node is a predecessor of the given node, i.e. whether the given node is
     * one of this node's successors.
     * 
     * @param node The node to be checked for in this node's successors
     * @return <code>true</code>, if the given node is a successor of this node.
     *         <code>false<code> otherwise
     * @see ixravio.graph.datastructure.Node#getEdgeToNode(Node)
     */
    public final boolean isPreNodeOf(Node<G> node) {
        return postNodes_.containsKey(node);
    }

    /**
     * Checks if predecessor {@code preNode} can be added as a predecessor to this node using {@code edgeClass}.
     * May also be implemented by derived classes, to add even more constraints.
     * @param preNode Node that should be added as predecessor.
     * @param edgeClass Class of edge that shall link the new predecessor to this node.
     * @return {@code true} if the node {@code preNode} can be added as a predecessor to this node.
     */
    public boolean canAddPreNode(Node<? extends G> preNode, Class<? extends DirectedEdge<G>> edgeClass) {
        // The default rule only forbids a second edge from the same predecessor; subclasses may
        // add conditions.
        return ! isPostNodeOf(preNode);
    }


    /**
     * Checks if successor {@code postNode} can be added as a successor to this node using {@code edgeClass}.
     * May also be implemented by derived classes, to add even more constraints.
     * @param postNode Node that should be added as successor.
     * @param edgeClass Class of edge that shall link this node to the new successor.
     * @return {@code true} if the node {@code postNode} can be added as a successor to this node.
     */
    public boolean canAddPostNode(Node<G> postNode, Class<? extends DirectedEdge<G>> edgeClass) {
        // The default rule only forbids a second edge to the same successor.
        return ! isPreNodeOf(postNode);
    }

    /**
     * Gets the edge to one of the node's follower nodes.
     * If the successor does not exist the method returns <code>null</code>.
     * 
     * @param node The child node this node shall point to over the returning edge
     * @return The edge modeling the way between the two nodes
     */
    public final DirectedEdge<G> getEdgeToNode(Node<G> node) {
        return postNodes_.get(node);
    }

    /**
     * Gets the edge from one of the node's predecessor nodes.
     * If the predecessor does not exist the method returns <code>null</code>.
     * 
     * @param node The predecessor node the returned edge starts at
     * @return The edge modeling the way
     */
    public final DirectedEdge<G> getEdgeFromNode(Node<G> node) {
        return preNodes_.get(node);
    }

    /**
     * Gets the array of edges connecting any predecessor to this node.
     * 
     * @return The array of incoming edges
     * @see ixravio.graph.datastructure.Node#getEdgeFromNode(Node)
     * @deprecated Use {@link #getInEdgesIterator()} instead
     */
    @Deprecated
    public final DirectedEdge<G>[] getComingEdges() {
        // A snapshot array; callers can loop over it while edges are added or removed.
        return preNodes_.values().toArray(new DirectedEdge[preNodes_.size()]);
    }

    /**
     * Create an iterator over all incoming edges
     * @return The iterator returning all incoming edges
     */
    public Iterator<DirectedEdge<G>> getInEdgesIterator() {
        return preNodes_.values().iterator();
    }

    /**
     * Get all predecessor edges
     * @return the values of preNodes_ (the edges)
     */
    public Collection<DirectedEdge<G>> getInEdges() {
        // A live view of the map; changes to it affect this node's predecessors directly without
        // firing events.
        return preNodes_.values();
    }

    /**
     * Gets the array of edges connecting this node with all successors.
     * 
     * @return The array of outgoing edges
     * @see ixravio.graph.datastructure.Node#getEdgeToNode(Node)
     * @deprecated Use {@link #getOutEdgesIterator()} instead
     */
    @Deprecated
    public final DirectedEdge<G>[] getGoingEdges() {
        return postNodes_.values().toArray(new DirectedEdge[postNodes_.size()]);
    }

    /**
     * Get all successor edges
     * @return the values of postNodes_ (the edges)
     */
    public Collection<DirectedEdge<G>> getOutEdges() {
        // A live view of the map; changes to it affect this node's successors directly without
        // firing events.
        return postNodes_.values();
    }

    /**
     * Create an iterator over all outgoing edges
     * @return The iterator returning all outgoing edges
     */
    public final Iterator<DirectedEdge<G>> getOutEdgesIterator() {
        return postNodes_.values().iterator();
    }

    /**
     * An isolated node is not an endpoint of any edge in its graph, i.e. it does not have any
     * successor or predecessor.
     * 
     * @return <code>true</code> if the node has no edge to any other node or to itself,
     *         <code>false</code> if it does
     */
    public final boolean isIsolated() {
        // A self-loop puts this node in both of its own maps, so a node with one is never
        // isolated.
        if ((postNodes_.size() == 0) && (preNodes_.size() == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the degree for ingoing edges, i.e. the number of predecessors of this node.
     * 
     * @return The number of incoming edges
     */
    public final int getIndegree() {
        return preNodes_.size();
    }

    /**
     * Returns the degree for outgoing edges, i.e. the number of successors of this node.
     * 
     * @return The number of outgoing edges
     */
    public final int getOutdegree() {
        return postNodes_.size();
    }

    /**
     * Returns the graph that the node is a member of.
     * 
     * @return The graph this node is a member of
     */
    public final G getGraph() {
        return graph_;
    }

    /**
     * Creates a copy of this particular node of the same class. An instance of the same class is
     * returned.
     * 
     * @return A new, equal node of the same class.
     */
    protected abstract Node<G> newInstance();

    /**
     * Creates a copy of this particular node of the same class and lying into a given graph. An
     * instance of the same class is returned.
     * 
     * @param graph The graph this node is a member of
     * @return A new, equal node of the same class.
     */
    final Node<G> newInstance(G graph) {
        // Get a new instance
        Node<G> node = this.newInstance();
        // The copy starts without neighbours in the new graph
        node.postNodes_ = new HashMap<Node<G>,DirectedEdge<G>>();
        node.preNodes_ = new HashMap<Node<G>,DirectedEdge<G>>();
        // Insert it into the correct graph
        node.graph_ = graph;
        // The maps are set above, so addNode can read the (empty) edges.
        graph.addNode(node);
        // return the clone
        return node;

    }
    
    @Override
    public abstract NodeProvider<? extends Node<G>,? extends GINode, ? extends G,? extends GenericGIDirectedGraph<G>> getProvider();


    /*
     * ------------------------------------------------------- STRINGS AND
     * CLONING -------------------------------------------------------
     */

    /**
     * Returns a string of the node consisting of its name and the string representation of
     * the graph the node is a member of.
     * 
     * @return The string identifying the node
     */
    public String toString() {
        // The string includes the graph's own string, so changing Graph.toString changes node
        // output too.
        return "node '" + getName() + "' of " + graph_;

    }

    /**
     * Clones a node. The predecessor and successor maps are copied, i.e. the clone refers to the
     * same edges and neighbour nodes. At last the cloned node is added to its graph.
     * 
     * @return Clone of this node.
     */

    public final Node<G> clone() {
        // HashMap.clone is shallow, so the copy shares the neighbour and edge objects; the
        // neighbours are not told of the new node.
        Node<G> node = this.newInstance();
        // Copy the maps of predecessors,...
        node.preNodes_ = (HashMap<Node<G>,DirectedEdge<G>>) preNodes_.clone(); // Memberwise
        // ...and successors
        node.postNodes_ = (HashMap<Node<G>,DirectedEdge<G>>) postNodes_.clone();
        // Register the node with the correct graph
        graph_.addNode(node);
        // graph_.addNode re-registers every copied edge, so each neighbour's map and listeners get
        // an add event even though the maps refuse duplicates.
        return node;
    }

    

    /*
     * ------------------------------------------------------- / STRINGS AND
     * CLONING ---- / ------------------------------------------------------
     */
}
