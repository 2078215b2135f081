/*
 * Creates flow network nodes with their circular graphical nodes and converts them to and from
 * "node" XML elements. load wraps the XMLFileSupporter and the saved position in an
 * InformationSupporter and registers itself on the graphical graph while the node is created. It
 * then restores the name label and records the node under its XML id, so FNEdgeProvider.load can
 * find the ends of arcs. save writes the name and, when a graphical node is given, the centre
 * position, the NODE_SIZE dimension and the fill and line colours.
 */
package ixravio.flowNetworks.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import ixravio.flowNetworks.FlowNetworksExtension;
import ixravio.flowNetworks.graphics.GIFNNode;
import ixravio.flowNetworks.graphics.GIFlowNetwork;
import ixravio.flowNetworks.resources.cursor.CursorConstants;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.resources.ResourceConstants;

/**
 * Creates the nodes of flow networks and reads and writes them as "node" XML elements holding a
 * name and, when drawn, graphics.
 */
public class FNNodeProvider extends NodeProvider<FNNode, GIFNNode, FlowNetwork, GIFlowNetwork>
		implements GIInformationProvider {

	/**
	 * The drawn size of nodes, also written as their dimension.
	 */
	public static int NODE_SIZE = 32;

	public FNNode createNode(FlowNetwork flowNetwork, String name) {
		return new FNNode(flowNetwork, name, this);
	}

	public GIFNNode createGINode(GIFlowNetwork giFlowNetwork, FNNode node, Point point) {
		// NODE_SIZE is read at creation time and becomes the diameter of the circle in GIFNNode.
		return new GIFNNode(giFlowNetwork, node, this, point, NODE_SIZE);
	}

	public void load(Element e, GIComponent parent, XMLFileSupporter<FlowNetwork> xmlSupport) {
		// Registered while the node is created, so the graph takes the graphical node placed at
		// the saved position.
		InformationSupporter infoSupporter = new InformationSupporter(xmlSupport, xmlSupport.getGIComponentsPosition(e));
		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);

		// The id that save wrote from generateUID; it is registered below so that arcs can refer
		// to it.
		String id = e.getAttribute("id");
		Element name = (Element) e.getElementsByTagName("name").item(0);
		// Without a name the flow network gives the node a default name.
		String nodeName = "";
		if (name != null)
			nodeName = name.getElementsByTagName("value").item(0).getTextContent();

		FNNode node = createNode(xmlSupport.getGraphFile().getDirectedGraph(), nodeName);
		NameLabelProvider<FlowNetwork> nameLabelProvider = (NameLabelProvider<FlowNetwork>) ProviderManager
				.getInstance("flowNetworks").getProvider("graph.provider.namelabel");
		// getGIComponent creates the GIFNNode at the saved coordinates unless the graph already
		// has one; name is null when the node had no name element and is passed on as such.
		nameLabelProvider.load(name, getGIComponent(node, infoSupporter), xmlSupport);
		// Recorded before any arc is read, since FlowNetworkFile loads arcs in a later pass and
		// FNEdgeProvider.load looks up their endpoints by these ids.
		xmlSupport.addGraphElementWithId(id, node);

		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	@Override
	public Node save(FNNode node, GIFNNode graphicalElement, XMLFileSupporter<FlowNetwork> xmlSupport) {
		Document document = xmlSupport.getDocument();

		// generateUID(node) is also what FNEdgeProvider.save writes as an arc's source or target,
		// which keeps the arcs linked to their nodes.
		Element element = xmlSupport.createDocumentElementWithId("node", GeneralUtils.generateUID(node));
		element.setAttribute("provider", getName());

		Element name = document.createElement("name");
		Element value = document.createElement("value");
		Text text = document.createTextNode(node.getName());
		value.appendChild(text);
		name.appendChild(value);
		element.appendChild(name);

		// Position is the component centre, as getGIComponentsPosition reads it back.
		if (graphicalElement != null) {
			Element graphics = document.createElement("graphics");

			Element position = document.createElement("position");
			position.setAttribute("x", Integer.toString(graphicalElement.getCenterX()));
			position.setAttribute("y", Integer.toString(graphicalElement.getCenterY()));
			graphics.appendChild(position);

			Element dimension = document.createElement("dimension");
			// Both axes use NODE_SIZE because the node is drawn as a circle of that diameter.
			dimension.setAttribute("x", Integer.toString(NODE_SIZE));
			dimension.setAttribute("y", Integer.toString(NODE_SIZE));
			graphics.appendChild(dimension);

			Element fill = document.createElement("fill");
			fill.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_NODE_FILL));
			graphics.appendChild(fill);

			Element line = document.createElement("line");
			line.setAttribute("shape", "curve");
			line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
			line.setAttribute("width", "1");
			line.setAttribute("style", "solid");
			graphics.appendChild(line);

			element.appendChild(graphics);
		}
		return element;
	}

	public String getName() {
		return "flowNetworks.provider.node";
	}

	/**
	 * getInstance throws IllegalStateException while no extension instance is live.
	 */
	public Cursor getCursor() {
		return FlowNetworksExtension.getInstance().getResourceLoader()
				.getCursor(CursorConstants.CURSOR_DEFAULT_NODE);
	}

	public Icon getIcon() {
		return FlowNetworksExtension.getInstance().getResourceLoader().getIcon("icon/defaultNode32");
	}

	public Class<FNNode> getObjectClass() {
		return FNNode.class;
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "flowNetworks.provider.node";
	}

	public String getProviderGroup() {
		return "graph.provider.group.node";
	}

	/**
	 * Reuses the graphical node already in the graph for this node, otherwise creates one at the
	 * coordinates carried by information, a NodeProvider.InformationSupporter.
	 */
	public GIFNNode getGIComponent(GraphElement node, Object information) {
		// information must be an InformationSupporter, as load passes; a plain XMLFileSupporter
		// fails this cast.
		XMLFileSupporter<FlowNetwork> xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();
		GIFlowNetwork giFlowNetwork = (GIFlowNetwork) xmlSupport.getGraphFile().getGIDirectedGraph();

		// The coordinates are used only when a new graphical node is created; an existing one
		// keeps its position.
		if (giFlowNetwork.getGINode((FNNode) node) == null)
			return createGINode(giFlowNetwork, (FNNode) node, ((InformationSupporter) information).getCoordinates());
		return (GIFNNode) giFlowNetwork.getGINode((FNNode) node);
	}
}
