package ixravio.graph.graphics;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.datastructure.event.GraphChangedListener;
import ixravio.util.resources.ResourceConstants;

/**
 * A <code>GenericGIDirectedGraph</code> contains the grafical representation
 * of a <code>DirectedGraph</code>.
 *
 */
public class GenericGIDirectedGraph<D extends DirectedGraph<D>> extends GIContainer<D> implements GraphChangedListener {

    private static final long serialVersionUID = 4423480933217663103L;

    /**
     * Contains the <code>DirectedGraph</code> which is represented by this 
     * <code>GenericGIDirectedGraph</code>.
     */
    private D graph_;
    
    
    /**
     * Contains all <code>GIContainer</code>s. Other <code>GIContainer</code>s 
     * may be contained on this <code>GIDirectedGraph</code> object (i.e. the
     * object which represents the graphical view of the root graph).
     */
    private ArrayList<GIContainer> giContainers_;
    
    
    /**
     * Contains all <code>GIInformationProvider</code>s, that are responsible
     * for creating new graphical elements (i.e. new <code>GIComponent</code>s).
     * The <code>GIInformationProvider</code>s are associated with 
     * <code>Object</code>s, which contain additional information about the 
     * newly created element.
     */
    private HashMap<GIInformationProvider, Object> giInfoProviders_;
    
    
    
    /**
     * Constructor for <code>GenericGIDirectedGraph</code>s.
     * 
     * @param graph The <code>DirectedGraph</code>, which is represented by this
     * <code>GenericGIDirectedGraph</code> object.
     */
    public GenericGIDirectedGraph(D graph) {
        graph_ = graph;
        // From here on, elements added to or removed from graph_ reach graphElementAdded and
        // graphElementRemoved.
        graph_.addGraphChangedListener(this);
        
        giContainers_ = new ArrayList<GIContainer>();
        // This container is placed first, so getGIComponent searches its own components before any
        // other container's.
        giContainers_.add(this);
        
        // Keyed by provider: adding the same provider again replaces its information object. A
        // HashMap gives no iteration order, so providers are not consulted in the order they were
        // added.
        giInfoProviders_ = new HashMap<GIInformationProvider, Object>();
    }
    
    
    /**
     * Returns the <code>DirectedGraph</code> which is represented by this
     * <code>GenericGIDirectedGraph</code>.
     * 
     * @return the <code>DirectedGraph</code> which is represented by this 
     * <code>GenericGIDirectedGraph</code>.
     */
    public DirectedGraph getGraph() {
        return graph_;
    }
    
    
    /**
     * Adds an <code>GIInformationProvider</code> to this 
     * <code>GenericGIDirectedGraph</code>.
     * 
     * @param provider The provider, that should be added.
     * @param information Additional information for the provider.
     */
    public void addGIInformationProvider(GIInformationProvider provider, 
                                            Object information) {
        giInfoProviders_.put(provider, information);
    }
    
    
    /**
     * Removes an <code>GIInformationProvider</code> from this 
     * <code>GenericGIDirectedGraph</code>.
     * 
     * @param provider The provider, that should be removed.
     */
    public void removeGIInformationProvider(GIInformationProvider provider) {
        giInfoProviders_.remove(provider);
    }
    
    
    /**
     * Marks all pre-nodes of node.
     * 
     * @param node the <code>Node</code>, whose preset should be marked.
     */
    public void showPreNodes(Node<D> node) {
        // The node and all nodes returned by getPreNodes must already have a GINode in one of
        // giContainers_. Otherwise getGINode returns null and setBackground fails.
        getGINode(node).setBackground(
                ResourceConstants.COLOR_DEFAULT_NODE_ACTION);
        setNodeColor(node.getPreNodes(), 
                ResourceConstants.COLOR_NODE_PRESET);
    }
    
    
    /**
     * Marks all post-nodes of node.
     * 
     * @param node the <code>Node</code>, whose postset should be marked.
     */
    public void showPostNodes(Node<D> node) {
        getGINode(node).setBackground(
                ResourceConstants.COLOR_DEFAULT_NODE_ACTION);
        setNodeColor(node.getPostNodes(), 
                ResourceConstants.COLOR_NODE_POSTSET);
    }
    
    
    /**
     * Marks all nodes which are both post- and pre-nodes of node.
     * 
     * @param node the <code>Node</code>, whose pre- and postset should be 
     * marked.
     */
    public void showPrePostNodes(Node<D> node) {
        // Only post-nodes for which node.isPostNodeOf holds are recolored. All other post-nodes
        // keep their current background.
        Node[] postnodes = node.getPostNodes();
        getGINode(node).setBackground(
                ResourceConstants.COLOR_DEFAULT_NODE_ACTION);
        for (int i = 0; i < postnodes.length; i++) {
            if (node.isPostNodeOf(postnodes[i]))
                setNodeColor(postnodes[i],
                        ResourceConstants.COLOR_NODE_PREPOSTSET);
        }
    }
    
    
    /**
     * Sets the background color of the <code>GINode</code>s which correspond
     * to a list of <code>Node</code>s.
     * 
     * @param nodes list of <code>Node</code>s
     * @param color new color
     */
    public void setNodeColor(Node<D>[] nodes, Color color) {
        // Every node must have a GINode. An empty array changes nothing.
        for (int i = 0; i < nodes.length; i++) {
            getGINode(nodes[i]).setBackground(color);
        }
    }
    
    
    /**
     * Sets the graphical display color of this <code>Node</code>s 
     * corresponding <code>GINode</code>.
     * 
     * @param node the <code>Node</code>, whose <code>GINode</code> is colored
     * @param color the new color of the correspondending <code>GINode</code>
     */
    public void setNodeColor(Node< D> node, Color color) {
        getGINode(node).setBackground(color);
    }
    
    
    /**
     * Returns a list of all <code>GIInformationProvider</code>s with their
     * associated Objects.
     * 
     * @return the list of <code>GIInformationProvider</code>s, which are
     * responsible for creating the graphical information of a graph.
     */
    @Deprecated
    public HashMap<GIInformationProvider, Object> getGIInformationProviders() {
        // Returns the live map rather than a copy, so changes made by callers alter which
        // providers graphElementAdded consults.
        return giInfoProviders_;
    }
    

    /**
     * @see ixravio.graph.datastructure.event.GraphChangedListener#graphElementAdded(GraphElement)
     * 
     * Creates (and adds) the graphical representation of a newly added 
     * <code>GraphElement</code> to this <code>GenericGIDirectedGraph</code>.<br>
     * <br>
     * For every additionally assigned <code>GIInformationProvider</code>
     * this is done as follows: <br>
     * (1) First, call getGIComponent(GraphElement, Object) method of the 
     * <code>GIInformationProvider</code>. If an instance of 
     * <code>GIComponent</code> is given back (instead of <code>null</code>),
     * this is taken as graphic representation of graphElement.<br>
     * (2) Otherwise the next <code>GIInformationProvider</code> in the list
     * is searched for a graphic representation.<br>
     * <br>
     * If no graphical representation for the given <code>GraphElement</code>
     * can be found by one of the additional <code>GIInformationProvider</code>s,
     * an attempt to create the graphical representation is made instead.<br>
     * (1) If the graphElement is of type <code>Node</code>, a new 
     * <code>GINode</code> object is created.<br>
     * (2) If the graphElement is of type <code>DirectedEdge</code>, a new 
     * <code>GIDirectedEdge</code> object is created.
     * 
     * @param graphElement The <code>GraphElement</code>, which has been added.
     */
    @Override
    public void graphElementAdded(GraphElement graphElement) {
        
        /* try to get an GIComponent by additional GIInformationProviders */
        Iterator<GIInformationProvider>itr = giInfoProviders_.keySet().iterator();
        // Stays null when no provider is registered or none answers, which triggers the default
        // creation below.
        GIComponent giComponent = null;
        while (itr.hasNext()) {
            GIInformationProvider	infoProvider = itr.next();
            // The first non-null answer wins. Because map order is unspecified, which provider
            // wins is not fixed when several can answer.
            giComponent = infoProvider.getGIComponent(graphElement, 
                           giInfoProviders_.get(infoProvider));
            if (giComponent != null)
                break;
        }
        
        /* If no GIComponent has been found by additional GIinformationProviders,
         * create a new one as default.
         */
        if (giComponent == null) {
            // The runtime class of the element's graph must equal graph_'s class exactly; elements
            // of a subclass graph get no default component. An element that is neither a Node nor
            // a DirectedEdge also gets none.
            if (graphElement instanceof Node && ((Node)graphElement).getGraph().
                        getClass().equals(graph_.getClass())) {
                @SuppressWarnings("unchecked") Node<D> node = (Node<D>)graphElement;
                // The declared type of getProvider does not match here, so the result is cast
                // through the raw NodeProvider; the generic types are unchecked.
                @SuppressWarnings("unchecked")
                NodeProvider<Node<D>, GINode, D, GenericGIDirectedGraph<D>> provider = 
                        (NodeProvider<Node<D>, GINode, D, GenericGIDirectedGraph<D>>) (NodeProvider) node.getProvider();
                // New nodes start at the origin, (0,0).
                giComponent = provider.createGINode(this, node, new Point(0,0));
                
            } else if (graphElement instanceof DirectedEdge 
                        && ((DirectedEdge)graphElement).getGraph().getClass().
                        equals(graph_.getClass())) {
                @SuppressWarnings("unchecked") DirectedEdge<D> edge = (DirectedEdge<D>)graphElement;
                EdgeProvider<DirectedEdge<D>, GIDirectedEdge, D, Node<D>, GenericGIDirectedGraph<D>> 
                        edgeProvider = edge.getProvider();
                giComponent = edgeProvider.createGIDirectedEdge(this, edge);
            }
       	}
         
         
        // Without a component nothing is registered, and getGIComponent returns null for this
        // element afterwards.
        if (giComponent != null) {
            // The component is added to this container's children and to its own giComponents_
            // map, which is the map getGIComponent searches first.
            add(giComponent);
            
            // register graphical representation at GIContainer
            giComponents_.put(graphElement, giComponent);
        }
        
    }
    
    
    /**
     * @see ixravio.graph.datastructure.event.GraphChangedListener#graphElementRemoved(GraphElement)
     * 
     * Removes the graphical representation of a removed 
     * <code>GraphElement</code> from this <code>GenericGIDirectedGraph</code>.
     * 
     * @param graphElement The <code>GraphElement</code>, which has been removed.
     */
    @Override
    public void graphElementRemoved(GraphElement graphElement) {
        // Looks the element up across all containers, not only this one.
        GIComponent giComponent = getGIComponent(graphElement);
        
        if (giComponent != null) {
            // Removes the component from its actual parent, which may be a nested container rather
            // than this one.
            giComponent.getParent().remove(giComponent);
        } else {
            // A missing component is only logged; no exception is thrown.
            GraphExtension.getInstance().getLogger().info("The correspondening node" +
            		" was already removed from the graphical representation of the graph.");
        }
    }
    
    
    
    
    @Override
	public GINode getGINode(Node<D> node) {
    	// Returns null when the node has no component.
    	return (GINode)getGIComponent(node);
    }
    

    @Override
	public GIDirectedEdge getGIDirectedEdge(DirectedEdge<D> edge) {
    	return (GIDirectedEdge)getGIComponent(edge);
    }


	@Override
	public GIComponent getGIComponent(GraphElement graphElement) {
        GIComponent giComponent;
        // The first container whose map holds the element decides. Containers are checked in
        // insertion order.
        for (GIContainer<D> giContainer: giContainers_) {
            giComponent = giContainer.giComponents_.get(graphElement);
            if (giComponent != null) {
                return giComponent;
            }
        }
        
        return null;
	}
	
   
}
