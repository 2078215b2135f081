/*
 * Creates, loads and saves the directed edges of a process graph and hands out their graphical
 * edges. While load runs, the provider registers itself as information provider on the graphical
 * graph and removes itself again at the end. In between, it resolves the end nodes by id, builds
 * the edge and its GIDirectedEdge, and restores drag points from the position elements. save
 * writes the reverse: a ProcessArc element with source, target and provider attributes, and a
 * graphics block holding a fixed line style and the edge's inner points. getGIComponent either
 * reuses the graphical edge the graph already holds or creates one, and keeps the result in
 * giComponent_.
 */
package ixravio.process.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.process.graphics.GIProcess;
import ixravio.process.resources.ProcessResourceConstants;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;

/**
 * A ProcessEdgeProvider provides all kinds of methods for ProcessEdges.
 * Such providers need to be implemented to support loading of graph-objects 
 * (like ProcessEdge) later.
 * 
 */
public class ProcessEdgeProvider implements ProcessProvider, GIInformationProvider, 
    EdgeProvider<ProcessEdge, GIDirectedEdge, Process, Node<Process>, GIProcess> {

    /**
     * Container for passing on the corresponding GIComponent.
     */
    private GIComponent giComponent_;
    
    /**
     * {@inheritDoc}
     */
    public ProcessEdge createDirectedEdge(Node<Process> from,  Node<Process> to) {
        return new ProcessEdge(from, to, this);
    }

    /**
     * {@inheritDoc}
     */
    public GIDirectedEdge createGIDirectedEdge(GIProcess graph, ProcessEdge edge) {
        return new GIDirectedEdge(graph, edge, this);
    }

    /**
     * {@inheritDoc}
     */
    public GIDirectedEdge beginEdge(GIProcess graph, Node fromNode) {
        return new GIDirectedEdge(graph, fromNode, this);
    }
    
    /**
     * {@inheritDoc}
     */
    public void load(Element element, GIComponent parent, 
            XMLFileSupporter<Process> xmlSupport) {

        Element graphicsElement;
        
        // Register this EdgeProvider as information provider. 
        // This is needed for later assignments of GIComponents to GraphElements.
        xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, xmlSupport);
        
        // Source and target are looked up by the ids that node loaders such as
        // ConditionProvider.load store with addGraphElementWithId, so the nodes of a file have to
        // be loaded before its edges.
        String fromNodesId                              = element.getAttribute("source");
        Node<Process> fromNode             = (Node<Process>) xmlSupport.getGraphElementById(fromNodesId);
        String toNodesId                                = element.getAttribute("target");
        Node<Process> toNode               = (Node<Process>) xmlSupport.getGraphElementById(toNodesId);

        
        DirectedEdge<Process> edge  = createDirectedEdge(fromNode, toNode);
        
        // The XMLFileSupporter is passed as the information object because getGIComponent casts it
        // back to that type to reach the graphical graph.
        GIDirectedEdge giEdge = (GIDirectedEdge)getGIComponent(edge, xmlSupport);
        
        NodeList graphics           = element.getElementsByTagName("graphics");
        // Drag points come only from the graphics element that XMLUtils.getChildElement picks for
        // this element; when it finds none, the edge keeps just the points it was created with.
        graphicsElement             = XMLUtils.getChildElement(graphics, element);
        
        if(graphicsElement != null) {
            NodeList positions          = graphicsElement.getElementsByTagName("position");
            for(int i=0; i<positions.getLength(); i++) {
                try {
                    int x                       = Integer.parseInt(((Element)positions.item(i)).getAttribute("x"));
                    int y                       = Integer.parseInt(((Element)positions.item(i)).getAttribute("y"));
                    java.awt.Point point        = new java.awt.Point(x, y);
                    // The i-th saved position is inserted at index i+1, matching save, which
                    // leaves out the first point; e.g. two positions go to indices 1 and 2. A
                    // coordinate that fails to parse shows an error dialog and skips only that
                    // point, and the loop goes on with the next one.
                    giEdge.addDragPoint(giEdge.new DragPoint(point),i+1);
                } catch(NumberFormatException e) {GeneralUtils.showErrorDialog(e.getMessage(), "Error loading DragPoints!");}
                
            }
        }
        
        
        // Removing the provider closes the loading window opened at the top of load, so the
        // graphical graph no longer asks this provider for components.
        xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
        
    }
    
    /**
     * {@inheritDoc}
     */
    public org.w3c.dom.Node save(ProcessEdge dataElement, GIDirectedEdge graphicalElement,
            XMLFileSupporter<Process> xmlSupport) {
        Document document           = xmlSupport.getDocument();
        
        ProcessEdge processEdge     = GeneralUtils.tryCast(dataElement, ProcessEdge.class);
        GIDirectedEdge giProcessEdge      = GeneralUtils.tryCast(graphicalElement, GIDirectedEdge.class); 
        
        
        // The edge's own id comes from generateUID of the edge, while source and target use
        // generateUID of its end nodes, the same values node saving writes as their ids, so load
        // can find the nodes again.
        Element edge     =   xmlSupport.createDocumentElementWithId("ProcessArc",
                GeneralUtils.generateUID(dataElement));

        
        edge.setAttribute("source", GeneralUtils.generateUID(processEdge.getFrom()) );
        edge.setAttribute("target", GeneralUtils.generateUID(processEdge.getTo()) );
        edge.setAttribute("provider", getName());
       
        
        
        Element graphics            = document.createElement("graphics");
        
        
        
        Element line                = document.createElement("line");
        // The line attributes are fixed: a straight one-pixel solid line in the default foreground
        // color, whatever the edge looks like on screen.
        line.setAttribute("shape", "line");
        line.setAttribute("color", 
                GeneralUtils.getRGBString(ProcessResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
        line.setAttribute("width", "1");
        line.setAttribute("style", "solid");
        
        graphics.appendChild(line);
        
        GIDirectedEdge.PointIterator iterator = giProcessEdge.getPointIterator();
        
        if(iterator.hasNext()) {
            // The first point is dropped here, and the loop below writes a point only when another
            // follows, so the last point is dropped as well; e.g. points A, B, C, D give position
            // elements for B and C only.
            iterator.next();
            //is ignored
        }
        
        // Save every point except the first and the last one.
        while(iterator.hasNext()) {
            
            java.awt.Point point  = iterator.next();
            
            if(iterator.hasNext()) {
                Element position            = document.createElement("position");
                position.setAttribute("x", Integer.toString(point.x));
                position.setAttribute("y", Integer.toString(point.y));
                graphics.appendChild(position);
            }
        }
            
        edge.appendChild(graphics);
        
        
        return edge;
    }

    

    public String getName() {
        return "process.provider.processEdge";
    }

    public Cursor getCursor() {
        return null;
    }

    public Icon getIcon() {
        return null;
    }

    public Class<ProcessEdge> getObjectClass() {
        return ProcessEdge.class;
    }

    public KeyStroke getAcceleratorKey() {
        return null;
    }

    public Integer getMnemonicKey() {
        return null;
    }

    public String getId() {
        return "process.provider.processEdge";
    }
    
    public String getLongDescription() {
        return "Create a process edge between a condition and an event in the process";
    }

    public String getShortDescription() {
        return "Create a process edge with weight 1";
    }

    public String getProviderGroup() {
        return "process.provider.processEdge";
    }

    public Action getAction(int instance) {
        return null;
    }
    
    /* (non-Javadoc)
     * @see ixravio.graph.graphics.GIInformationProvider#getGIComponent(ixravio.graph.datastructure.GraphElement, java.lang.Object)
     */
    public GIComponent getGIComponent(GraphElement graphElement, Object information) {
            // Check if a GIComponent already exists/was created before.
            if(((XMLFileSupporter)information).getGraphFile().getGIDirectedGraph().getGIDirectedEdge((ProcessEdge)graphElement) == null) {
                // Create a new GIDirectedEdge out of the given ProcessEdge.
                giComponent_  = createGIDirectedEdge((GIProcess)((XMLFileSupporter)information).getGraphFile().getGIDirectedGraph(),
                                                        (ProcessEdge)graphElement);
            }
            else {
                // An edge the graphical graph already knows is reused, so calling this again for
                // the same edge does not create a second graphical edge.
                giComponent_  = ((XMLFileSupporter)information).getGraphFile().getGIDirectedGraph().getGIDirectedEdge((ProcessEdge)graphElement);
            }
            // giComponent_ is overwritten on each call, so it only ever holds the component of the
            // latest request.
            return giComponent_;
    }

}
