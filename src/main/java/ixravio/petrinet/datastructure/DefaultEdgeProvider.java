package ixravio.petrinet.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.GIWeightedEdge;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.graphics.GIPetriNet;
import ixravio.petrinet.resources.PetriNetResourceConstants;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;

/**
 * A provider for creating default edges.
 */
public class DefaultEdgeProvider
    implements EdgeProvider<DefaultEdge, GIWeightedEdge, PetriNet, Node<PetriNet>, GIPetriNet>,
    GIInformationProvider
{
	/**
	 * the GIComponent instance
	 */
	private GIComponent giComponent_;
    /**
     * Creates a new default edge.
     * 
     * @param from the node it leaves from
     * @param to the node it enters at
     * @return the default edge
     */
    public DefaultEdge createDirectedEdge(Node<PetriNet> from, Node<PetriNet> to)
    {
        return new DefaultEdge(from, to, this);
    }
    
    /**
     * Creates a new default edge and its graphical information.
     * 
     * @param graph the underlying Petri net the edge will belong to
     * @param edge the default edge that's the underlying data structure for
     *                     the graphical information
     * @return The graphical information for the default edge
     */
    public GIWeightedEdge createGIDirectedEdge(GIPetriNet graph, DefaultEdge edge)
    {
        return new GIWeightedEdge(graph, edge, this);
    }
    
    /**
     * Sets the default edge's starting node and contructs a default edge
     * with GIComponent to represent the edge visually
     * 
     * @param graph the underlying weighted GraphInformation of the 
     *              weighted edge.
     * @param fromNode the node to set the beginning of the default
     *                 edge at
     * @return the default edge's GIComponent
     */
    public GIWeightedEdge beginEdge(GIPetriNet graph, Node<PetriNet> fromNode)
    {
        return new GIWeightedEdge(graph, fromNode, this);
    }
    
    /**
     * @see EdgeProvider#load(Element, GIComponent, XMLFileSupporter)
     */
    public void load(Element element, GIComponent parent, XMLFileSupporter<PetriNet> xmlSupport)
    {
    	Element graphicsElement = null;
        
        // While loading, this provider is registered with the graph as a graphical information
        // provider; it is removed again at the end of this method.
        xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, xmlSupport);
            
        // get the IDs of the default edge's source and target node
        String fromNodesId = element.getAttribute("source");
        // Source and target are looked up by the ids that save() writes. Both nodes must already
        // be known to xmlSupport when this arc is loaded.
        Node<PetriNet> fromNode = (Node<PetriNet>)xmlSupport.getGraphElementById(fromNodesId);
        String toNodesId = element.getAttribute("target");
        Node<PetriNet> toNode = (Node<PetriNet>)xmlSupport.getGraphElementById(toNodesId);

        DefaultEdge edge = createDirectedEdge(fromNode, toNode);
        // getGIComponent reuses the graphical edge once one exists, so the later label loads
        // attach to this same giEdge.
        GIDirectedEdge giEdge = (GIDirectedEdge)getGIComponent(edge, xmlSupport);
            
        // get the graphics element to examine the DragPoints
        NodeList graphics = element.getElementsByTagName("graphics");
        graphicsElement = XMLUtils.getChildElement(graphics, element);
        if (graphicsElement != null) {
            NodeList save = graphicsElement.getElementsByTagName("position");
            for (int i = 0; i < save.getLength(); i++) {
                try {
                    // Each position becomes a drag point inserted from index 1 on. This matches
                    // save(), which omits the start point and the end point.
                    int x = Integer.parseInt(((Element) save.item(i)).getAttribute("x"));
                    int y = Integer.parseInt(((Element) save.item(i)).getAttribute("y"));
                    Point point = new Point(x, y);
                    // add the DragPoints
                    giEdge.addDragPoint(giEdge.new DragPoint(giEdge, point), i+1);
                } catch (NumberFormatException e) {
                    // A malformed coordinate skips only that point after showing an error dialog;
                    // the remaining points are still loaded.
                    GeneralUtils.showErrorDialog(e.getMessage(), "Error loading DragPoints!");
                }
            }
        }        
        NameLabelProvider<PetriNet> nameLabelProvider = (NameLabelProvider<PetriNet>)ProviderManager.getInstance(
            "petrinet").getProvider("graph.provider.namelabel");
        NodeList save = element.getElementsByTagName("inscription");
        
        // no inscription provided
        if (save.getLength() == 0) {
            // Without any inscription element, the name label provider is still called, with a
            // null element.
            nameLabelProvider.load(null, getGIComponent(edge, xmlSupport), xmlSupport);
            xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
            return;
        }
        // inscription and/or provider given
        for (int i = 0; i < save.getLength(); i++) {
            Element name = (Element) save.item(i);
            nameLabelProvider.load(name, getGIComponent(edge, xmlSupport), xmlSupport);
        }
        
        xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
    }
    
    /**
     * @see EdgeProvider#save(DirectedEdge, GIComponent, XMLFileSupporter)
     */
    public org.w3c.dom.Node save(DefaultEdge defaultEdge, GIWeightedEdge graphicalElement, XMLFileSupporter<PetriNet> xmlSupport)
    {	
        Document document = xmlSupport.getDocument();
 
        // if the edge has no graphical info, the graphical element stays null
        GIWeightedEdge giWeightedEdge = (graphicalElement != null
                ? (GIWeightedEdge)GeneralUtils.tryCast(graphicalElement, GIWeightedEdge.class) : null);
        
        // Create a representing element for the default edge
        Element edge = xmlSupport.createDocumentElementWithId("arc", GeneralUtils.generateUID(defaultEdge));
        edge.setAttribute("source", GeneralUtils.generateUID(defaultEdge.getFrom()));
        edge.setAttribute("target", GeneralUtils.generateUID(defaultEdge.getTo()));
        edge.setAttribute("provider", getName());
        
        // save the default edge inscription (currently weight)
        Element inscription = document.createElement("inscription");        
        Element textElement = document.createElement("value");
        // The weight is written as decimal text under inscription/value, for example "3".
        Text text = document.createTextNode(String.valueOf(defaultEdge.getWeight()));
        textElement.appendChild(text);
        inscription.appendChild(textElement);
        edge.appendChild(inscription);
        
        // no graphical information provided
        if (giWeightedEdge == null)
            return edge;
            
        // save the default edge graphics
        Element graphics = document.createElement("graphics");
        Element line = document.createElement("line");
        // The line attributes are fixed constants and are not read from the edge.
        line.setAttribute("shape", "line");
        line.setAttribute("color",
            GeneralUtils.getRGBString(PetriNetResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
        line.setAttribute("width", "1");
        line.setAttribute("style", "solid");
        graphics.appendChild(line);
        
        // save the DragPoints
        GIDirectedEdge.PointIterator iterator = (GIDirectedEdge.PointIterator)giWeightedEdge.getPointIterator();
         
        // drop the first DragPoint (default edge start point)
        if (iterator.hasNext())
            iterator.next();

        // Only intermediate points are written: the first point is skipped above and the last one
        // here. Start, two bends and end give two position elements.
        while (iterator.hasNext()) {
            // collect all the DragPoints that are left
            Point point = (Point)iterator.next();
            if (iterator.hasNext()) {
                // create an element for each collected DragPoint, without last
                Element position = document.createElement("position");
                position.setAttribute("x", Integer.toString(point.x));
                position.setAttribute("y", Integer.toString(point.y));
                graphics.appendChild(position);
            }            
        }
        edge.appendChild(graphics);
        
        return edge;
    }
    
    /**
     * @see ixravio.graph.Provider#getName() 
     */
    public String getName()
    {
        // Name and id are the same string, and PetriNetExtension.terminate() unregisters the
        // provider by that string.
        return "petrinet.provider.weightededge";
    }
    
    /**
     * @see ixravio.graph.Provider#getCursor()
     */
    public Cursor getCursor()
    {
        // (15, 15) is the cursor's hotspot.
        return PetriNetExtension.getInstance().getResourceLoader().getCursor(
            "cursor/defaultEdge", new Point(15, 15));
    }

    /**
     * @see ixravio.graph.Provider#getIcon()
     */
    public Icon getIcon()
    {
        return PetriNetExtension.getInstance().getResourceLoader().getIcon("icon/defaultEdge");
    }
    
    /**
     * @see ixravio.graph.Provider#getAcceleratorKey()
     */
    public KeyStroke getAcceleratorKey() {
        return null;
    }
 
    /**
     * @see ixravio.graph.Provider#getMnemonicKey()
     */
    public Integer getMnemonicKey() {
        return null;
    }
   
    /**
     * @see ixravio.graph.Provider#getId() 
     */
    public String getId()
    {
        return "petrinet.provider.weightededge";
    }

    /**
     * @see ixravio.graph.Provider#getLongDescription() 
     */
    public String getLongDescription()
    {
        return "Create a weighted edge between a place and a transition in the net";
    }

    /**
     * @see ixravio.graph.Provider#getShortDescription()
     */
    public String getShortDescription()
    {
        return "Create a weighted edge with weight 1";
    }

    /**
     * @see ixravio.graph.Provider#getProviderGroup() 
     */
    public String getProviderGroup()
    {
        return "graph.provider.group.edge";
    }

    /**
     * @see ixravio.graph.Provider#getAction(int)
     */
    public Action getAction(int instance) {
        return null;
    }
    
	/**
	 * @see GIInformationProvider#getGIComponent(GraphElement, Object)
	 */
	public GIComponent getGIComponent(GraphElement graphElement, Object information) {
        // Reuses the graph's existing graphical edge for this DefaultEdge, or creates one. The
        // information argument must be an XMLFileSupporter, otherwise the cast throws
        // ClassCastException. giComponent_ is overwritten on every call.
        if (((XMLFileSupporter<PetriNet>)information).getGraphFile().getGIDirectedGraph().getGIDirectedEdge(
         (DefaultEdge)graphElement) == null)
            giComponent_ = createGIDirectedEdge((GIPetriNet)((XMLFileSupporter<PetriNet>)information).getGraphFile().
             getGIDirectedGraph(), (DefaultEdge)graphElement);
        else
            giComponent_ = ((XMLFileSupporter<PetriNet>)information).getGraphFile().getGIDirectedGraph().
             getGIDirectedEdge((DefaultEdge)graphElement);

        return giComponent_;
	}

	/**
	 * @see GIInformationProvider#getObjectClass()
	 */
	public Class<DefaultEdge> getObjectClass() {
		return DefaultEdge.class;
	}
}
