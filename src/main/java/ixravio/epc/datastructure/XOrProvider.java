/*
 * Supplies XOR connector nodes for Epc graphs: it creates XOr data nodes and their GIXor drawings,
 * rebuilds them from XML and serialises them back. During load this provider is registered with
 * the graphical graph, with an InformationSupporter carrying the element's position. load then
 * creates the node and lets the epc name label provider load the label onto the drawing that
 * getGIComponent returns. Finally it stores the node under its XML id and removes the
 * registration. save produces an "xor" element holding the name and, given a drawing, position,
 * size and default colours.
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
import ixravio.epc.graphics.GIXor;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.resources.ResourceConstants;

public class XOrProvider extends NodeProvider<XOr, GIXor, Epc, GIEpc> implements GIInformationProvider {

	/** Default xor node size */
	public static int XOR_SIZE = 32;
	/**
	 * Overwritten by every getGIComponent call, so it holds only the component most recently
	 * returned.
	 */
	private GIComponent giComponent_;

	@Override
	public XOr createNode(Epc graph, String name) {
		return new XOr(graph, name, this);
	}

	@Override
	public GIXor createGINode(GIEpc graph, XOr node, Point point) {
		return new GIXor(graph, point, node, XOR_SIZE, this);
	}

	public void load(Element element, GIComponent parent, XMLFileSupporter<Epc> xmlSupport) {
		// getGIComponent later casts its information argument back to InformationSupporter to get
		// this XML supporter and the element's coordinates.
		InformationSupporter infoSupporter =
				new InformationSupporter(this, xmlSupport, xmlSupport.getGIComponentsPosition(element));

		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);

		String id = element.getAttribute("id");

		String nodeName;
		// The lookup matches name elements at any depth and takes the first. Its text content
		// joins all text below it, e.g. <name><value>B</value></name> gives B. If no name element
		// exists, the node is named xor.
		Element name = (Element) element.getElementsByTagName("name").item(0);
		if (name != null) {
			nodeName = element.getElementsByTagName("name").item(0).getTextContent();
		} else {
			nodeName = "xor";
		}

		// Create nodes and add the to graph
		SingleGraphFile<Epc> graphFile = xmlSupport.getGraphFile();
		XOr xorNode = createNode(graphFile.getDirectedGraph(), nodeName);

		NameLabelProvider<Epc> nameLabelProvider =
				(NameLabelProvider<Epc>) ProviderManager.getInstance("epc")
						.getProvider("graph.provider.namelabel");
		// name may be null when the XML had none; the drawing passed in is created here for the
		// new node unless the graph already has one.
		nameLabelProvider.load(name,
				this.getGIComponent(xorNode, infoSupporter),
				xmlSupport);

		// add to internal map
		xmlSupport.addGraphElementWithId(id, xorNode);

		// Ends the registration begun at the top, so the supporter is attached only while this
		// element loads.
		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	@Override
	public Node save(XOr dataElement, GIXor graphicalElement, XMLFileSupporter<Epc> xmlSupport) {
		Document document = xmlSupport.getDocument();

		XOr placeData = dataElement;
		// A null drawing leaves giComponent null, so the graphics block is skipped and only id,
		// provider and name are saved.
		GIComponent giComponent = (graphicalElement != null) ? GeneralUtils.tryCast(graphicalElement, GIComponent.class) : null;

		Element place = xmlSupport.createDocumentElementWithId("xor", GeneralUtils.generateUID(placeData));
		place.setAttribute("provider", getName());
		{// name
			Element name = document.createElement("name");
			{
				Element value = document.createElement("value");
				Text text = document.createTextNode(placeData.getName());
				value.appendChild(text);
				name.appendChild(value);
			}
			place.appendChild(name);
		}
		if (giComponent != null) { // graphics
			Element graphics = document.createElement("graphics");
			{// position
				Element position = document.createElement("position");
				// The position written is the component's centre.
				position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
				position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
				graphics.appendChild(position);
			}
			{// dimension
				Element dimension = document.createElement("dimension");
				// Size is always XOR_SIZE for both x and y rather than the component's actual
				// bounds; the colours below are fixed defaults too.
				dimension.setAttribute("x", Integer.toString(XOR_SIZE));
				dimension.setAttribute("y", Integer.toString(XOR_SIZE));
				graphics.appendChild(dimension);
			}
			{// fill
				Element fill = document.createElement("fill");
				fill.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_NODE_FILL));
				graphics.appendChild(fill);
			}
			{// line
				Element line = document.createElement("line");
				line.setAttribute("shape", "curve");
				line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
				line.setAttribute("width", "1");
				line.setAttribute("style", "solid");
				graphics.appendChild(line);
			}
			place.appendChild(graphics);
		}
		return place;
	}

	/**
	 * save writes this as the provider attribute; getId returns the same string.
	 */
	public String getName() {
		return "epc.provider.xor";
	}

	public Cursor getCursor() {
		return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultConnectorXOR");
	}

	public Icon getIcon() {
		return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultConnectorXOR32");
	}

	public Class<XOr> getObjectClass() {
		return XOr.class;
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "epc.provider.xor";
	}

	public String getProviderGroup() {
		return "epc.provider.group.connector";
	}

	@Override
	public GIComponent getGIComponent(GraphElement graphElement, Object information) {
		XMLFileSupporter<Epc> xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();

		// The graph's existing GIXor for the node is reused when present; only otherwise is a new
		// one built at the supporter's coordinates.
		if (xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((XOr) graphElement) == null) {
			giComponent_ =
					createGINode((GIEpc) xmlSupport.getGraphFile().getGIDirectedGraph(), (XOr) graphElement,
							((InformationSupporter) information).getCoordinates());
		} else {
			giComponent_ = xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((XOr) graphElement);
		}
		return giComponent_;
	}
}
