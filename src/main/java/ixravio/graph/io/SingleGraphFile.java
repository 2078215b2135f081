package ixravio.graph.io;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.graph.GraphExtension;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.graphics.DescriptionLabelProvider;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.project.IAbstractFile;
import ixravio.util.XMLUtils;

/**
 * Represents the logical part of a graph file. Contains methods to load or
 * save a graph file.<br>
 * This graph-file only handles a single graph, that is XML-based.
 * 
 */
public abstract class SingleGraphFile<G extends DirectedGraph<G>> extends
    GraphFile<G>
{
  // ====================================================================
  // Properties
  // ====================================================================

  /**
   * The directed graph stored within this file.
   */
  protected G directedGraph_;

  /**
   * The generic-graph-item container for the directed graph stored within this
   * file.
   */
  protected GenericGIDirectedGraph<G> giDirectedGraph_;

  /**
   * The helper class containing some methods to support the load and save
   * procedure.
   */
  protected XMLFileSupporter<G> xmlSupport_;

  // ====================================================================
  // Methods
  // ====================================================================

  /**
   * Creates a new graph file for the given file.
   */
  public SingleGraphFile(IFileInterpreterProvider provider, IAbstractFile file)
  {
    super(provider, file);
  }

  /**
   * Returns the directed graph stored within this file.
   * 
   * @return G
   */
  public abstract G getDirectedGraph();

  /**
   * Returns the GI-directed graph stored within this file.
   * 
   * @return GenericGIDirectedGraph
   */
  public abstract GenericGIDirectedGraph<G> getGIDirectedGraph();

  /**
   * Adds the given node to the directed graph.
   * 
   * @param correspondingNode
   *          the <code>&lt;node&gt;</code> tag to add to the directed graph.
   */
  protected void addNode(Element correspondingNode)
  {
    // No graphics container is passed when loading. A null provider means the element is not
    // loaded at all.
    NodeProvider<?, ?, G, GenericGIDirectedGraph<G>> p = (NodeProvider) getElementsProvider(correspondingNode);
    if (p != null)
      p.load(correspondingNode, null, xmlSupport_);
  }

  /**
   * Adds the given arc to the directed graph.
   * 
   * @param correspondingArc
   *          the <code>&lt;arc&gt;</code> tag to add to the directed graph.
   */
  protected void addArc(Element correspondingArc)
  {
    EdgeProvider p = (EdgeProvider) getElementsProvider(correspondingArc);
    if (p != null)
      p.load(correspondingArc, null, xmlSupport_);
  }

  /**
   * Adds the given description label to the directed graph.
   * 
   * @param correspondingDescriptionLabel
   */
  protected void addDescriptionLabel(Element correspondingDescriptionLabel)
  {
    DescriptionLabelProvider p = (DescriptionLabelProvider) getElementsProvider(correspondingDescriptionLabel);
    if (p != null)
      p.load(correspondingDescriptionLabel, null, xmlSupport_);
  }

  /**
   * Returns the graph element provider matching the given XML element.<br>
   * 
   * @return Provider the appropriate provider for the given element.
   */
  public Provider<?, GIComponent, G> getElementsProvider(Element elem)
  {
    // local variables:
    Provider<?, GIComponent, G> result = null;

    // if no element is given:
    if (elem == null)
      return null;

    // else
    // try to get provider for given element
    String eleName = elem.getTagName();
    // An explicit provider attribute takes precedence. Without one, the empty id is still looked
    // up, and only a null result falls back to the tag name.
    ProviderManager pm = ProviderManager.getInstance(getGraphId());
    String provider = "";
    if (elem.hasAttribute("provider"))
      provider = elem.getAttribute("provider");
    result = pm.getProvider(provider);
    // if the provider was found
    if (result != null)
      return result;

    // go other way, if no provider is given
    if (eleName.equals("descriptionLabel") || eleName.equals("label"))
      result = pm.getProvider("graph.provider.descriptionlabel");
    else if (eleName.equals("nameLabel"))
      result = pm.getProvider("graph.provider.namelabel");

    // This is null when neither the attribute nor the tag names descriptionLabel, label or
    // nameLabel give a provider, and the add methods then skip the element.
    return result;
  }

  /**
   * Gets the graph-ID in case the graph-file-creator (and no sub-type) wants to
   * store its own <code>Provider</code>s!
   * 
   * @see #getElementsProvider(Element);
   */
  protected abstract String getGraphId();

  /**
   * Loads this graph file into the graphs.
   */
  @Override
  public void load() throws FileInterpreterException
  {
    // test, whether a layout is necessary or not
    if (layoutNecessary_)
      giDirectedGraphMustBeLayouted();
    // The order is the same as in GraphFile: layout first, then the shown flag is set.
    setIsShown(true);
  }

  // ====================================================================
  // Save/Export operations
  // ====================================================================

  /**
   * {@inheritDoc}
   */
  @Override
  public void save() throws FileInterpreterException
  {
    // The out-edges of every node are collected in a set, so each edge is written once in the
    // second pass, and all node elements precede all edge elements.
    HashSet<DirectedEdge<G>> edges = new HashSet<DirectedEdge<G>>();
    Document doc = xmlSupport_.getDocument();
    // The network element is looked up by the file's short name in the map that only a saving
    // supporter has. It must have been created with createDocumentElementWithId under that name
    // before save(). Otherwise it is null and the first appendChild throws a NullPointerException.
    Element networkElement = xmlSupport_
        .getDocumentElementById(getAbstractFile().getName());
    // This writes a name element holding the file's full path as the first child added here,
    // before any node.
    Element name = doc.createElement("name");
    Element value = doc.createElement("value");
    value.appendChild(doc.createTextNode(getAbstractFile().getFullPath()));
    name.appendChild(value);
    networkElement.appendChild(name);
    // first, all nodes are stored!
    {
      for (Iterator<Node<G>> i = getDirectedGraph().getNodeIterator(); i
          .hasNext();)
      {
        Node n = i.next();
        edges.addAll(n.getOutEdges());
        GIComponent nodeGI;
        // Without a graphics container, nodes and the edges below are saved with null graphics.
        if (getGIDirectedGraph() != null)
          nodeGI = getGIDirectedGraph().getGIComponent(n);
        else
          nodeGI = null;
        // get its provider and store it!
        Provider p = n.getProvider();
        // The provider must build the node with doc, because DOM refuses to append a node created
        // by another document.
        org.w3c.dom.Node xmlNode = p.save(n, nodeGI, xmlSupport_);
        networkElement.appendChild(xmlNode);
      }
    }
    // second, all edges are stored; Every edge is stored only once (!)
    {
      for (Iterator<DirectedEdge<G>> i = edges.iterator(); i.hasNext();)
      {
        DirectedEdge<G> e = i.next();
        GIComponent edgeGI;
        if (getGIDirectedGraph() != null)
          edgeGI = getGIDirectedGraph().getGIComponent(e);
        else
          edgeGI = null;
        // get its provider and store it!
        Provider p = e.getProvider();
        org.w3c.dom.Node xmlEdge = p.save(e, (GIDirectedEdge) edgeGI, xmlSupport_);
        networkElement.appendChild(xmlEdge);
      }
    }

    // third, all other components (that are not edge-points etc.) are stored
    // that have a provider!
    Component[] components = getGIDirectedGraph().getComponents();
    for (int i = 0; i < components.length; i++)
    {
      // Components that are not GIComponents are not saved.
      if (!(components[i] instanceof GIComponent))
        continue;
      GIComponent c = (GIComponent) components[i];
      // if the component is a node or an edge component (or an end point or
      // drag point, simply skip it!)
      if ((c instanceof GINode || c instanceof GIDirectedEdge
          || c instanceof GIDirectedEdge.EdgePoint || c instanceof GIDirectedEdge.DragPoint))
        continue;
      // if the component has a provider --> use the provider!
      Provider p = c.getProvider();
      // Such components are saved with no graph element, and a provider may return null to write
      // nothing for them.
      if (p != null)
      {
        org.w3c.dom.Node xmlComponent = p.save(null, c, xmlSupport_);
        if (xmlComponent != null)
          networkElement.appendChild(xmlComponent);
      }
      else
        // the component does not have any provider --> this leads to problems
        // when saving the file!
        GraphExtension
            .getInstance()
            .getLogger()
            .warning(
                "Component " + c + " does not "
                    + "have any Provider! Thus, " + "it cannot be saved!");
    }

    // all components are stored --> store the whole file!
    try
    {
      // The file is written only after all three passes. A failed write is passed on to the
      // caller.
      XMLUtils.storeXMLFile(getAbstractFile().getFile().toURI(), doc);
    }
    catch (Exception e)
    {
      throw new FileInterpreterException(this, e);
    }
  }
}
