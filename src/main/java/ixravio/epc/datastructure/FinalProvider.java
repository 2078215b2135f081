/*
 * Creates Final connector nodes and their GIFinal drawings, and converts them to and from XML.
 * load registers an InformationSupporter holding the element's position, creates a Final with an
 * empty name, logs the id to standard error, records the node under that id and unregisters the
 * supporter. It neither reads the name element nor requests a graphical node itself. save writes a
 * final element with a name/value child and, for a graphical node, a graphics child whose
 * dimension uses FINAL_SIZE and FINAL_ARC_SIZE. getGIComponent returns the element's existing
 * graphical node or creates one at the supporter's coordinates.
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
import ixravio.epc.graphics.GIFinal;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.resources.ResourceConstants;

public class FinalProvider extends NodeProvider<Final, GIFinal, Epc, GIEpc>
										implements GIInformationProvider
{
	/**
	 * Corner arc written to the saved dimension element; it is not passed to GIFinal.
	 */
	private static int FINAL_ARC_SIZE = 16;
	/**
	 * Public, non-final square size used both for new GIFinal nodes and for the saved width and
	 * height, 40 by default.
	 */
	public static int FINAL_SIZE = 40;

	@Override
	public Final createNode(Epc graph, String name)
	{
        return new Final(graph,name,this);
	}

	@Override
	public GIFinal createGINode(GIEpc graph, Final node, Point point)
	{
		return new GIFinal(graph, point, node, FINAL_SIZE, this);
	}

	public void load(Element element, GIComponent parent, XMLFileSupporter xmlSupport)
	{		
		InformationSupporter informationSupporter = new InformationSupporter(this, xmlSupport, xmlSupport.getGIComponentsPosition(element));
		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, informationSupporter);

		String id = element.getAttribute("id");
		// xmlSupport is a raw type here, so the graph from the file must be cast to Epc; the
		// node's name is always empty, whatever the element contains.
		SingleGraphFile graphFile = xmlSupport.getGraphFile();
		Final node = createNode((Epc) graphFile.getDirectedGraph(), "");
		
		System.err.println("Final node found with id " + id);
		
		xmlSupport.addGraphElementWithId(id, node);

		// With no finally block, an exception before this line leaves the provider registered with
		// its supporter.
		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	@Override
	public Node save(Final dataElement, GIFinal graphicalElement, XMLFileSupporter<Epc> xmlSupport)
	{
		Document document = xmlSupport.getDocument();
		GIComponent giComponent;

		giComponent = (graphicalElement != null) ? GeneralUtils.tryCast(graphicalElement, GIComponent.class) : null;

		// Create graph data element
		Element transition = xmlSupport.createDocumentElementWithId("final", GeneralUtils.generateUID(dataElement));
		transition.setAttribute("provider", getName());

		// Create graph data element name label
		Element name = document.createElement("name");
		Element textElement = document.createElement("value");
		Text text = document.createTextNode(dataElement.getName());
		textElement.appendChild(text);
		name.appendChild(textElement);
		transition.appendChild(name);

		// The graphics child is written only when a graphical node was passed; its position is the
		// component's centre.
		if (giComponent != null)
		{
			// Create graphic information element
			Element graphics = document.createElement("graphics");
			Element position = document.createElement("position");
			position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
			position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
			graphics.appendChild(position);

			Element dimension = document.createElement("dimension");
			dimension.setAttribute("width", Integer.toString(FINAL_SIZE));
			dimension.setAttribute("height", Integer.toString(FINAL_SIZE));
			dimension.setAttribute("arcWidth", Integer.toString(FINAL_ARC_SIZE));
			dimension.setAttribute("arcHeight", Integer.toString(FINAL_ARC_SIZE));
			graphics.appendChild(dimension);

			Element fill = document.createElement("fill");
			fill.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_NODE_FILL));
			graphics.appendChild(fill);

			Element line = document.createElement("line");
			line.setAttribute("shape", "line");
			line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
			line.setAttribute("width", "1");
			line.setAttribute("style", "solid");
			graphics.appendChild(line);
			transition.appendChild(graphics);
		}
		return transition;
	}

	public String getName()
	{
		return "epc.provider.final";
	}

	/**
	 * Final reuses the AND connector's cursor and icon resources.
	 */
	public Cursor getCursor() {
		return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultConnectorAnd");
	}

	public Icon getIcon() {
		return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultConnectorAnd32");
	}

	public Class<Final> getObjectClass()
	{
		return Final.class;
	}

	public KeyStroke getAcceleratorKey()
	{
		return null;
	}

	public Integer getMnemonicKey()
	{
		return null;
	}

	public String getId()
	{
		return "epc.provider.final";
	}

	public String getProviderGroup()
	{
			// Final nodes are grouped with the connectors, in line with Final extending Connector.
			return "epc.provider.group.connector";
	}

	@Override
	public GIComponent getGIComponent(GraphElement graphElement, Object information)
	{
		XMLFileSupporter xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();
		GIEpc giEpc = (GIEpc) xmlSupport.getGraphFile().getGIDirectedGraph();
		GIComponent giComponent;

		// Unlike the event and function providers, the result is kept in a local variable and not
		// stored in a field; information must be an InformationSupporter or the cast throws
		// ClassCastException.
		if (giEpc.getGINode((ixravio.graph.datastructure.Node) graphElement) == null)
		{
			giComponent = createGINode(giEpc, (Final) graphElement,
					((InformationSupporter) information).getCoordinates());
		}
		else
		{
			giComponent = xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((ixravio.graph.datastructure.Node) graphElement);
		}

		return giComponent;
	}
}
