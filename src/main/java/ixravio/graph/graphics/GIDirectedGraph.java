package ixravio.graph.graphics;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ixravio.graph.GraphExtension;
import ixravio.graph.Provider;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.util.resources.ResourceConstants;

/**
 * @deprecated
 */
@Deprecated
public class GIDirectedGraph<D extends DirectedGraph<D>> extends GenericGIDirectedGraph<D>
{

//------------------------------------------------------------------------------------------------
//  Class variables
//------------------------------------------------------------------------------------------------
  private D graph_;

  /**
   * An array list that contains all GiContainers whose graph elements are
   * connected (by edges) with the graph elements of this graph.
   */
  private ArrayList giContainers_;

  /**
   * A hashmap containing all gi information providers which provide additional
   * information for the creation of gi components for this graph.
   */
  private HashMap giInfoProviders_;

//------------------------------------------------------------------------------------------------
//  Constructors
//------------------------------------------------------------------------------------------------
  public GIDirectedGraph(D graph)
  {
    // The graph listener is registered here, so element changes from this point on reach
    // graphElementAdded and graphElementRemoved.
    super(graph);
    graph_ = graph;
    graph_.addGraphChangedListener(this);

    // Lookups in getGIComponent search these containers in list order and return the first
    // component found.
    giContainers_ = new ArrayList();
    // This graph goes in first, so its own components are found before those of any connected
    // container.
    giContainers_.add(this);

    // Maps each provider to its data. In a HashMap the providers are visited in no fixed order,
    // not in the order they were added.
    giInfoProviders_ = new HashMap();
  }

  /*
   * Methods
   */

  /**
   * Returns the graph on which this gi graph is built.
   *
   * @return The graph on which this gi graph is built.
   */
  public DirectedGraph getGraph()
  {
    return graph_;
  }

  /**
   * Adds a gi information provider to this gi graph. The information from the
   * given information provider will be used to create gi components for the
   * graph to which this gi graph belongs to in the method
   * {@link #graphElementAdded(GraphElement)}.
   * A gi information provider has to be added for each graph element type
   * that can be added to the graph. Otherwise the a gi component will be
   * instantiated in the
   * {@link #graphElementAdded(GraphElement)}-method
   * without effectively using the informations of the gi information provider.
   *
   * @param giInfoProvider The gi information provider which will be added to
   *                       this gi graph.
   * @param giInfoData The information which will be used in the
   *                   {@link #graphElementAdded(GraphElement)}-method
   *                   of the given gi information provider.
   * @see    #removeGIInformationProvider(GIInformationProvider)
   */
  public void addGIInformationProvider(
                                   GIInformationProvider giInfoProvider,
                                   Object giInfoData)
  {
    // Adding a provider that is already registered replaces its data; it is not asked twice.
    giInfoProviders_.put(giInfoProvider, giInfoData);
  }

  /**
   * Removes the given gi information provider from this gi graph.
   *
   * @param giInfoProvider The gi information provider which will be removed
   *                       this gi graph.
   * @see    #addGIInformationProvider(GIInformationProvider, Object)
   */
  public void removeGIInformationProvider(GIInformationProvider giInfoProvider)
  {
    giInfoProviders_.remove(giInfoProvider);
  }

  /**
   * Colors the nodes of the given node and it's preset.<br>
   * One node is colored with the action color and the other nodes with the
   * preset color. You should probably use any other overridden version of this
   * method.
   *
   * @param node A node from this directed graph.
   * @see   #showPostNodes(Node)
   * @see   GenericGIDirectedGraph#showPostNodes(Node, Color, Color, Color)
   * @see   #showPrePostNodes(Node)
   * @see   GenericGIDirectedGraph#showPrePostNodes(Node, Color, Color, Color)
   */
  public void showPreNodes(Node node)
  {
    // Every node passed here must already have a gi node. getGINode returns null otherwise, and
    // setBackground then fails.
    getGINode(node).setBackground(ResourceConstants.COLOR_DEFAULT_NODE_ACTION);
    setNodeColor(node.getPreNodes(),
                 ResourceConstants.COLOR_NODE_PRESET);
  }

  /**
   * Colors the nodes of the given node and it's postset.<br>
   * One node is colored with the action color and the other nodes with the
   * postset color. You should probably use any other overridden version of this
   * method.
   *
   * @param node A node from this directed graph.
   * @see   #showPreNodes(Node)
   * @see   GenericGIDirectedGraph#showPreNodes(Node, Color, Color, Color)
   * @see   #showPrePostNodes(Node)
   * @see   GenericGIDirectedGraph#showPrePostNodes(Node, Color, Color, Color)
   */
  public void showPostNodes(Node node)
  {
    getGINode(node).setBackground(ResourceConstants.COLOR_DEFAULT_NODE_ACTION);
    setNodeColor(node.getPostNodes(),
                 ResourceConstants.COLOR_NODE_POSTSET);
  }

  /**
   * Colors the nodes of the given node, it's preset and it's postset.<br>
   * One node is colored with the action color, the nodes above that are
   * inputs and outputs of the action node are colored with the prepostset
   * color and all other nodes are colored with the preset or postset color. You
   * should probably use any other overridden version of this method.
   *
   * @param node A node from this directed graph.
   * @see   #showPreNodes(Node)
   * @see   GenericGIDirectedGraph#showPreNodes(Node, Color, Color, Color)
   * @see   #showPostNodes(Node)
   * @see   GenericGIDirectedGraph#showPostNodes(Node, Color, Color, Color)
   */
  public void showPrePostNodes(Node node)
  {
    // Only successors that are also predecessors of the node are colored here, with the prepostset
    // color. Other pre and post nodes keep their current color.
    Node[] postnodes = node.getPostNodes();
    getGINode(node).setBackground(ResourceConstants.COLOR_DEFAULT_NODE_ACTION);

    for (int i = 0; i < postnodes.length; i++)
      if (node.isPostNodeOf(postnodes[i]))
        setNodeColor(postnodes[i],
                     ResourceConstants.COLOR_NODE_PREPOSTSET);
  }

  /**
   * Colors all nodes with the given color.
   *
   * @param nodes The nodes which will be colored.
   * @param color The color which will be used to paint the given nodes.
   */
  public void setNodeColor(Node[] nodes, Color color)
  {
    for (int i = 0; i < nodes.length; i++)
    {
      getGINode(nodes[i]).setBackground(color);
    }
  }

  /**
   * Colors the given node with the give color.
   *
   * @param node The node which will be colored.
   * @param color The color which will be used to paint the given node.
   */
  public void setNodeColor(Node node, Color color)
  {
    getGINode(node).setBackground(color);
  }

  /**
   * This method returns the gi information provider which were registered
   * through the {@link #addGIInformationProvider(GIInformationProvider, Object)}-method.<br>
   *
   * @see    #addGIInformationProvider(GIInformationProvider, Object)
   * @see    #removeGIInformationProvider(GIInformationProvider)
   *
   * @return A hash map that contains all GIInformationProviders which were
   *         registered through the
   *         {@link #addGIInformationProvider(GIInformationProvider, Object)}-method.
   * @deprecated No replacement.
   */
  @Deprecated
  public HashMap<GIInformationProvider, Object> getGIInformationProviders()
  {
    // This is the live map, not a copy, so changes made through it change which providers
    // graphElementAdded asks.
    return giInfoProviders_;
  }

  //==============================================================================================
  /*
   * GraphListener methods
   */

  /**
   * Adds a new component to the {@link #giComponents_gi component container}
   * of this gi graph for the given graph element.<br><br>
   *
   * At first this method checks if one of the gi information providers
   * ({@link #getGIInformationProviders()}) returns an gi component for the given
   * graph element. If there is no gi information provider which returns an gi
   * component the {@link Provider provider} of the given graph element will
   * be requested to create a new gi component for it.<br><br>
   *
   * The given graphElement will be added to the graph of this gi graph by
   * the constructor of the gi component (all DirectedGIComponents add the
   * graph elements that are assigned to them automatically to their graph).<br>
   *
   * The new component will be added to graph graphic component of this gi
   * graph and will be put in the hashmap 
   * {@link #giComponents_gi components} at the position of the 
   * given graph element according to the {@link GraphChangedListener graph
   * changed listener interface}.
   * 
   * @param graphElementthe newly added graph element.
   * @see #graphElementRemoved
   */
  public void graphElementAdded(GraphElement graphElement)
  {
    GIComponent giComponent = null;
    GIInformationProvider infoProvider;
    Object data;    
    
    // ask every registered gi information provider if they have a gi component
    // for the given graphElement.
    Iterator it = giInfoProviders_.keySet().iterator();
    // The first provider that returns a non-null component wins. With several providers able to
    // answer, which one is used depends on HashMap order.
    while (it.hasNext())
    {
      infoProvider = (GIInformationProvider) it.next();
      data = giInfoProviders_.get(infoProvider);
      giComponent = infoProvider.getGIComponent(graphElement, data);

      if (giComponent != null)
        break;
    }

    // If no gi component was found, create one for the given graph element.
    if (giComponent == null)
    {
      // The casts below assume that nodes come from a NodeProvider and directed edges from an
      // EdgeProvider. Any other element type gets no component and is left out without notice.
      Provider provider = graphElement.getProvider();

      if (graphElement instanceof Node)
        giComponent = ((NodeProvider) provider).createGINode(this, (Node) graphElement, new Point(0,0));
      else if (graphElement instanceof DirectedEdge)
        giComponent = ((EdgeProvider) provider).createGIDirectedEdge(this, (DirectedEdge) graphElement);
    }
    
    // Add the new gi component to the gi component container.
    if (giComponent != null)
    {
      // The component must also go into giComponents_, because getGIComponent looks elements up
      // there and not in the Swing children.
      add(giComponent);
      giComponents_.put(graphElement, giComponent);
    }

  }


  /**
   * Removes the component from the gi component container for the given
   * element.
   * 
   * @param graphElement the element that was removed from the graph.
   * @see #graphElementAdded
   */
  public void graphElementRemoved(GraphElement graphElement)
  {
    // The search covers every connected container, so components held by other containers are
    // removed too. The giComponents_ entry is not cleared here.
    GIComponent giComponent = getGIComponent(graphElement);
    if (giComponent != null)
      giComponent.getParent().remove(giComponent);
    else
      GraphExtension.getInstance().getLogger().info("The correspondening node was already removed from the graphical" +
          " representation of the graph.");
  }
  

  //==============================================================================================
  /*
   * DirectedGIGraphListener methods
   */

  /**
   * This method returns the gi node from this gi graph that corresponds to the
   * given node. If there is no gi node corresponding to the given node null is
   * returned.
   *
   * @param node The node for which the gi node should be returned.
   * @return     The gi node that corresponds to the given node. If there is no
   *             gi node corresponding to the given node null is returned.
   *
   * @see #graphElementAdded
   * @see #removeAllGIComponents()
   * @see #getGIDirectedEdge(DirectedEdge)
   */
  public GINode getGINode(Node node)
  {
    // Returns null when no container holds a component for the node.
    return (GINode) getGIComponent(node);
  }

  /**
   * This method returns the gi directed edge from this gi graph that
   * corresponds to the given directed edge. If there is no gi directed edge
   * corresponding to the given directed edge null is returned.
   *
   * @param edge The directed edge for which the gi directed edge should be
   *             returned.
   *
   * @return The gi directed edge that corresponds to the given directed edge.
   *         If there is no gi directed edge corresponding to the given
   *         directed edge null is returned.
   * @see    #graphElementAdded
   * @see    #removeAllGIComponents()
   * @see    #getGINode(Node)
   */
  public GIDirectedEdge getGIDirectedEdge(DirectedEdge edge)
  {
    return (GIDirectedEdge) getGIComponent(edge);
  }

  /*
   * Getter methods
   */
  public GIComponent getGIComponent(GraphElement graphElement)
  {
    // Linear search across all containers; returns null when none holds the element.
    GIContainer giContainer;
    GIComponent giComponent;

    Iterator it = giContainers_.iterator();
    while (it.hasNext())
    {
      giContainer = (GIContainer) it.next();

      giComponent = (GIComponent) giContainer.giComponents_.get(graphElement);
      if (giComponent != null)
        return giComponent;
    }

    return null;
  }
}
