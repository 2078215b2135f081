/*
 * Supplies start connector nodes for Epc graphs: it creates Start data nodes and GIStart drawings,
 * reads them from XML elements and writes them back. Unlike the or and xor providers, load keeps
 * no name. It registers this provider with an InformationSupporter on the graphical graph, creates
 * a Start with an empty name and logs the id to standard error. It then records the node under
 * that id and unregisters, without building a drawing itself. save writes a "start" element with
 * the name and, given a drawing, its centre, size, arc sizes and default colours.
 */
package ixravio.epc.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import ixravio.epc.EpcExtension;
import ixravio.epc.graphics.GIEpc;
import ixravio.epc.graphics.GIStart;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.resources.ResourceConstants;

public class StartProvider extends NodeProvider<Start, GIStart, Epc, GIEpc>
		implements GIInformationProvider {

	/**
	 * Used only as the arcWidth and arcHeight values in save; the drawing itself is built with
	 * START_SIZE alone.
	 */
	private static int START_ARC_SIZE = 16;

	/** Default start node size */
	public static int START_SIZE = 40;

	@Override
	public Start createNode(Epc graph, String name) {
		return new Start(graph, name, this);
	}

	@Override
	public GIStart createGINode(GIEpc graph, Start node, Point point) {
		return new GIStart(graph, point, node, START_SIZE, this);
	}

	/**
	 * The XML supporter is raw-typed here, so the graph must be cast to Epc when the node is
	 * created.
	 */
	public void load(Element element, GIComponent parent, XMLFileSupporter xmlSupport) {

		InformationSupporter infoSupporter =
				new InformationSupporter(this, xmlSupport, xmlSupport.getGIComponentsPosition(element));

		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);

		String id = element.getAttribute("id");

		// Create nodes and add the to graph

		SingleGraphFile graphFile = xmlSupport.getGraphFile();
		// Start nodes are always loaded with an empty name; any name element in the XML is not
		// read.
		Start startNode = createNode((Epc) graphFile.getDirectedGraph(), "");

		System.err.println("Start node found with id "+id);

		// add to internal map
		xmlSupport.addGraphElementWithId(id, startNode);

		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	@Override
	public Node save(Start dataElement, GIStart graphicalElement, XMLFileSupporter<Epc> xmlSupport) {

		Document document = xmlSupport.getDocument();
		GIComponent giComponent = (graphicalElement != null) ? GeneralUtils.tryCast(graphicalElement, GIComponent.class) : null;

		// The element is tagged start and gets its id from generateUID of the data node; without a
		// drawing, only id, provider and name are written.
		Element transition = xmlSupport.createDocumentElementWithId("start", GeneralUtils.generateUID(dataElement));

		transition.setAttribute("provider", getName());
		{ // name
			Element name = document.createElement("name");
			{
				Element value = document.createElement("value");
				Text text = document.createTextNode(dataElement.getName());
				value.appendChild(text);
				name.appendChild(value);
			}
			transition.appendChild(name);
		}
		if (giComponent != null) { // graphics
			Element graphics = document.createElement("graphics");
			{// position
				Element position = document.createElement("position");
				position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
				position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
				graphics.appendChild(position);
			}
			{// dimension
				Element dimension = document.createElement("dimension");
				// Unlike the or and xor providers, size is written as width and height, both
				// START_SIZE, plus the two arc attributes.
				dimension.setAttribute("width", Integer.toString(START_SIZE));
				dimension.setAttribute("height", Integer.toString(START_SIZE));
				dimension.setAttribute("arcWidth", Integer.toString(START_ARC_SIZE));
				dimension.setAttribute("arcHeight", Integer.toString(START_ARC_SIZE));
				graphics.appendChild(dimension);
			}
			{// fill
				Element fill = document.createElement("fill");
				fill.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_NODE_FILL));
				graphics.appendChild(fill);
			}
			{// line
				Element line = document.createElement("line");
				// The outline shape is written as line rather than curve.
				line.setAttribute("shape", "line");
				line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
				line.setAttribute("width", "1");
				line.setAttribute("style", "solid");
				graphics.appendChild(line);
			}
			transition.appendChild(graphics);
		}
		return transition;
	}

	/**
	 * save writes this as the provider attribute; getId returns the same string.
	 */
	public String getName() {
		return "epc.provider.start";
	}

	public Cursor getCursor() {
		return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultConnectorAnd");
	}

	public Icon getIcon() {
		return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultConnectorAnd32");
	}

	public Class<Start> getObjectClass() {
		return Start.class;
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {

		return "epc.provider.start";
	}

	public String getProviderGroup() {

		return "epc.provider.group.connector";
	}

	@Override
	public GIComponent getGIComponent(GraphElement graphElement, Object information) {
		XMLFileSupporter xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();

		// The information argument must be an InformationSupporter; its XML supporter's graphical
		// graph is cast to GIEpc for createGINode.
		GIEpc giEpc =(GIEpc) xmlSupport.getGraphFile().getGIDirectedGraph();

		GIComponent giComponent_;
		// Node is fully qualified because org.w3c.dom.Node is imported. A new GIStart is created
		// at the supporter's coordinates only when the graph has no drawing for this node, and the
		// result is kept in a local variable rather than a field.
		if (giEpc.getGINode((ixravio.graph.datastructure.Node) graphElement) == null) {
			giComponent_ =
					createGINode(giEpc, (Start) graphElement,
							((InformationSupporter) information).getCoordinates());
		} else {
			giComponent_ = xmlSupport.getGraphFile().getGIDirectedGraph()
					.getGINode((ixravio.graph.datastructure.Node) graphElement);
		}
		return giComponent_;
	}
}
