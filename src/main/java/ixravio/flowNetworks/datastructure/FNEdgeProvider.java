/*
 * Builds flow network edges and their graphical edges, and converts them to and from "arc" XML
 * elements. load resolves the source and target ids through the XMLFileSupporter, where
 * FNNodeProvider.load recorded the nodes, so all nodes must be loaded before any arc. While load
 * runs, this provider is registered on the graphical graph; it restores drag points from
 * "position" elements and passes the inscription to the "graph.provider.namelabel" provider. save
 * writes the endpoints, the provider name, the weight as the inscription value and, when a
 * graphical edge is given, the line style and drag points.
 */
package ixravio.flowNetworks.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import ixravio.flowNetworks.FlowNetworksExtension;
import ixravio.flowNetworks.graphics.GIFNEdge;
import ixravio.flowNetworks.graphics.GIFlowNetwork;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.GIWeightedEdge;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;
import ixravio.util.resources.ResourceConstants;

/**
 * Creates the edges of flow networks and reads and writes them as "arc" XML elements whose
 * inscription is the capacity.
 */
public class FNEdgeProvider
		implements EdgeProvider<FNEdge, GIWeightedEdge, FlowNetwork, Node<FlowNetwork>, GIFlowNetwork>,
		GIInformationProvider {

	public FNEdge createDirectedEdge(Node<FlowNetwork> from, Node<FlowNetwork> to) {
		return new FNEdge(from, to, this);
	}

	public GIWeightedEdge createGIDirectedEdge(GIFlowNetwork graph, FNEdge edge) {
		return new GIFNEdge(graph, edge, this);
	}

	public GIWeightedEdge beginEdge(GIFlowNetwork graph, Node<FlowNetwork> fromNode) {
		return new GIFNEdge(graph, fromNode, this);
	}

	public void load(Element element, GIComponent parent, XMLFileSupporter<FlowNetwork> xmlSupport) {
		// Registered while the edge is created, so the graph takes the graphical edge built here.
		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, xmlSupport);

		// The casts assume that both ids were recorded by FNNodeProvider.load through
		// addGraphElementWithId.
		Node<FlowNetwork> fromNode = (Node<FlowNetwork>) xmlSupport.getGraphElementById(element.getAttribute("source"));
		Node<FlowNetwork> toNode = (Node<FlowNetwork>) xmlSupport.getGraphElementById(element.getAttribute("target"));

		FNEdge edge = createDirectedEdge(fromNode, toNode);
		// getGIComponent returns the graphical edge the graph already holds for this edge, or
		// creates a new GIFNEdge.
		GIDirectedEdge giEdge = (GIDirectedEdge) getGIComponent(edge, xmlSupport);

		// Each position is a drag point between the start and the end point.
		Element graphicsElement = XMLUtils.getChildElement(element.getElementsByTagName("graphics"), element);
		if (graphicsElement != null) {
			NodeList positions = graphicsElement.getElementsByTagName("position");
			// Positions are inserted at 1, 2, 3 and onward in file order, mirroring save, which
			// skips the first point of the iterator.
			for (int i = 0; i < positions.getLength(); i++) {
				// A missing or non-numeric coordinate makes parseInt throw NumberFormatException,
				// which ends loading of this arc.
				int x = Integer.parseInt(((Element) positions.item(i)).getAttribute("x"));
				int y = Integer.parseInt(((Element) positions.item(i)).getAttribute("y"));
				giEdge.addDragPoint(giEdge.new DragPoint(giEdge, new Point(x, y)), i + 1);
			}
		}

		// The capacity label reads the weight from the inscription.
		NameLabelProvider<FlowNetwork> nameLabelProvider = (NameLabelProvider<FlowNetwork>) ProviderManager
				.getInstance("flowNetworks").getProvider("graph.provider.namelabel");
		// Takes the first inscription below the arc; if there is none, null is handed to the name
		// label provider.
		Element inscription = (Element) element.getElementsByTagName("inscription").item(0);
		nameLabelProvider.load(inscription, giEdge, xmlSupport);

		// Removed again so that this provider only takes part while this arc is being created.
		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	public org.w3c.dom.Node save(FNEdge fnEdge, GIWeightedEdge giEdge, XMLFileSupporter<FlowNetwork> xmlSupport) {
		Document document = xmlSupport.getDocument();

		// generateUID is also what FNNodeProvider.save uses for node ids, so source and target
		// here match the ids of the saved nodes.
		Element edge = xmlSupport.createDocumentElementWithId("arc", GeneralUtils.generateUID(fnEdge));
		edge.setAttribute("source", GeneralUtils.generateUID(fnEdge.getFrom()));
		edge.setAttribute("target", GeneralUtils.generateUID(fnEdge.getTo()));
		edge.setAttribute("provider", getName());

		// the capacity
		Element inscription = document.createElement("inscription");
		Element value = document.createElement("value");
		Text text = document.createTextNode(String.valueOf(fnEdge.getWeight()));
		value.appendChild(text);
		inscription.appendChild(value);
		edge.appendChild(inscription);

		// Without a graphical edge only the id, the endpoints, the provider and the capacity are
		// written.
		if (giEdge == null)
			return edge;

		Element graphics = document.createElement("graphics");
		Element line = document.createElement("line");
		line.setAttribute("shape", "line");
		line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
		line.setAttribute("width", "1");
		line.setAttribute("style", "solid");
		graphics.appendChild(line);

		// Only the drag points are written, not the start and the end point.
		GIDirectedEdge.PointIterator iterator = giEdge.getPointIterator();
		// For the points start, d1, d2, end, this next() drops start; the loop then reads d1, d2
		// and end and writes a point only when another follows, so d1 and d2 are written and end
		// is not. With only start and end, no position is written.
		if (iterator.hasNext())
			iterator.next();
		while (iterator.hasNext()) {
			Point point = iterator.next();
			if (iterator.hasNext()) {
				Element position = document.createElement("position");
				position.setAttribute("x", Integer.toString(point.x));
				position.setAttribute("y", Integer.toString(point.y));
				graphics.appendChild(position);
			}
		}
		edge.appendChild(graphics);

		return edge;
	}

	public String getName() {
		return "flowNetworks.provider.edge";
	}

	public Cursor getCursor() {
		return FlowNetworksExtension.getInstance().getResourceLoader().getCursor("cursor/defaultEdge", new Point(15, 15));
	}

	public Icon getIcon() {
		return FlowNetworksExtension.getInstance().getResourceLoader().getIcon("icon/defaultEdge");
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "flowNetworks.provider.edge";
	}

	public String getProviderGroup() {
		return "graph.provider.group.edge";
	}

	/**
	 * Reuses the graph's graphical edge for this edge, or creates one. information is the
	 * XMLFileSupporter of the file being loaded.
	 */
	public GIComponent getGIComponent(GraphElement graphElement, Object information) {
		// information must be the XMLFileSupporter itself, unlike FNNodeProvider, which expects an
		// InformationSupporter; anything else fails the cast with ClassCastException.
		GIFlowNetwork giFlowNetwork = (GIFlowNetwork) ((XMLFileSupporter<FlowNetwork>) information).getGraphFile()
				.getGIDirectedGraph();
		if (giFlowNetwork.getGIDirectedEdge((FNEdge) graphElement) == null)
			return createGIDirectedEdge(giFlowNetwork, (FNEdge) graphElement);
		return giFlowNetwork.getGIDirectedEdge((FNEdge) graphElement);
	}

	public Class<FNEdge> getObjectClass() {
		return FNEdge.class;
	}
}
