/*
 * Supplies OR connector nodes for Epc graphs: it builds OR data nodes and their GIOr drawings,
 * rebuilds them from XML elements and writes them back. load registers this provider with the
 * graphical graph, together with an InformationSupporter holding the element's position. It then
 * creates the node and passes the name element and the drawing from getGIComponent to the epc name
 * label provider, records the node under its XML id and unregisters. save writes an "or" element
 * with the name and, when a drawing is given, its centre, size and default colours.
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
import ixravio.epc.graphics.GIOr;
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

public class OrProvider extends NodeProvider<OR, GIOr, Epc, GIEpc> implements GIInformationProvider {

	/** Default or node size */
	public static int OR_SIZE = 32;
	/**
	 * Holds the last component returned by getGIComponent; each call overwrites it, so it reflects
	 * only the most recent node looked up.
	 */
	private GIComponent giComponent_;

	@Override
	public OR createNode(Epc graph, String name) {
		return new OR(graph, name, this);
	}

	@Override
	public GIOr createGINode(GIEpc graph, OR node, Point point) {
		return new GIOr(graph, point, node, OR_SIZE, this);
	}

	public void load(Element element, GIComponent parent, XMLFileSupporter<Epc> xmlSupport) {
		// The supporter carries this provider, the XML supporter and the position read from the
		// element; getGIComponent casts its information argument back to this type to read them.
		InformationSupporter infoSupporter =
				new InformationSupporter(this, xmlSupport, xmlSupport.getGIComponentsPosition(element));

		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);

		String id = element.getAttribute("id");

		String nodeName;
		// getElementsByTagName searches all descendants, so this takes the first name element at
		// any depth. getTextContent then joins every text node under it, so
		// <name><value>A</value></name> yields A. When there is no name element the node is called
		// or.
		Element name = (Element) element.getElementsByTagName("name").item(0);
		if (name != null) {
			nodeName = element.getElementsByTagName("name").item(0).getTextContent();
		} else {
			nodeName = "or";
		}

		// Create nodes and add the to graph
		SingleGraphFile<Epc> graphFile = xmlSupport.getGraphFile();
		OR orNode = createNode(graphFile.getDirectedGraph(), nodeName);

		NameLabelProvider<Epc> nameLabelProvider =
				(NameLabelProvider<Epc>) ProviderManager.getInstance("epc")
						.getProvider("graph.provider.namelabel");
		// The name element may be null here; the getGIComponent call builds the GIOr for the new
		// node at the stored coordinates unless the graph already holds one.
		nameLabelProvider.load(name,
				this.getGIComponent(orNode, infoSupporter),
				xmlSupport);

		// add to internal map
		xmlSupport.addGraphElementWithId(id, orNode);

		// Undoes the registration made at the start of load, so the supporter stays attached only
		// while this element is being read.
		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	@Override
	public Node save(OR dataElement, GIOr graphicalElement, XMLFileSupporter<Epc> xmlSupport) {
		Document document = xmlSupport.getDocument();

		OR placeData = dataElement;
		// With no drawing the graphics block below is skipped, and only id, provider and name are
		// written.
		GIComponent giComponent = (graphicalElement != null) ? GeneralUtils.tryCast(graphicalElement, GIComponent.class) : null;

		Element place = xmlSupport.createDocumentElementWithId("or", GeneralUtils.generateUID(placeData));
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
				// The position written is the component's centre, not its corner.
				position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
				position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
				graphics.appendChild(position);
			}
			{// dimension
				Element dimension = document.createElement("dimension");
				// The size written is always OR_SIZE for both x and y, whatever the component's
				// real bounds; the fill and line colours are likewise fixed defaults.
				dimension.setAttribute("x", Integer.toString(OR_SIZE));
				dimension.setAttribute("y", Integer.toString(OR_SIZE));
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
	 * save also writes this as the provider attribute; getId returns the same string.
	 */
	public String getName() {
		return "epc.provider.or";
	}

	public Cursor getCursor() {
		return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultConnectorOr");
	}

	public Icon getIcon() {
		return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultConnectorOr32");
	}

	public Class<OR> getObjectClass() {
		return OR.class;
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "epc.provider.or";
	}

	public String getProviderGroup() {
		return "epc.provider.group.connector";
	}

	@Override
	public GIComponent getGIComponent(GraphElement graphElement, Object information) {
		XMLFileSupporter<Epc> xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();

		// A new GIOr is built only when the graphical graph has no drawing for this node;
		// otherwise the graph's existing one is returned.
		if (xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((OR) graphElement) == null) {
			giComponent_ =
					createGINode((GIEpc) xmlSupport.getGraphFile().getGIDirectedGraph(), (OR) graphElement,
							((InformationSupporter) information).getCoordinates());
		} else {
			giComponent_ = xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((OR) graphElement);
		}
		return giComponent_;
	}
}
