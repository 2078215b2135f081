/*
 * Builds Event nodes of an Epc graph and their GIEvent drawings, and converts them to and from XML
 * elements. load reads an element's id and name and registers an InformationSupporter holding the
 * element's position. It then creates the Event, gets its graphical node through getGIComponent,
 * hands the name element to the shared name label provider, records the Event under the id, and
 * unregisters the supporter. save writes the same shape back: an event element with a name/value
 * child and, when a graphical node is given, a graphics child with position, size, fill and line.
 * The remaining getters supply the editor with identifiers, texts and resources.
 */
package ixravio.epc.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import ixravio.epc.EpcExtension;
import ixravio.epc.graphics.GIEpc;
import ixravio.epc.graphics.GIEvent;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.resources.ResourceConstants;

public class EventProvider extends NodeProvider<Event, GIEvent, Epc, GIEpc>
                                            implements GIInformationProvider
{
    /**
     * The default width/height for graphical event components.
     */
    public static int EVENT_SIZE = 32;
    /**
     * Holds the component most recently returned by getGIComponent; each call overwrites it.
     */
    private GIComponent giComponent_;

    @Override
    public Event createNode(Epc graph, String name)
    {
        return new Event(graph, name, this);
    }

    @Override
    public GIEvent createGINode(GIEpc graph, Event node, Point point)
    {
        return new GIEvent(graph, node, this, point, EVENT_SIZE);
    }

    public void load(Element element, GIComponent parent, XMLFileSupporter<Epc> xmlSupport)
    {
        // The supporter carries this element's position, so a graphical node created during this
        // load is placed there. The registration lasts until the removal at the end of the method,
        // and with no finally block an exception in between leaves it registered.
        InformationSupporter infoSupporter = new InformationSupporter(this, xmlSupport, xmlSupport.getGIComponentsPosition(element));
        xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);

        String id = element.getAttribute("id");
        Element name = null;
        // getElementsByTagName searches all descendants, not only direct children, and item(0)
        // returns null when there is none, which selects the default name below.
        NodeList childList = element.getElementsByTagName("name");

        name = (Element) childList.item(0);

        String nodeName;
        if (name != null) {
            // getTextContent joins the text of every descendant, so the <name><value>Order
            // received</value></name> shape written by save yields Order received; whitespace
            // between tags in a hand-formatted file becomes part of the name.
            nodeName = element.getElementsByTagName("name").item(0).getTextContent();
        } else {
            // Fallback used when the element has no name descendant.
            nodeName = "Event";
        }
        //Create the graph data element
        SingleGraphFile<Epc> graphFile = xmlSupport.getGraphFile();
        Event event = createNode(graphFile.getDirectedGraph(), nodeName);

        // The label provider is looked up under the epc instance and receives the name element,
        // which may be null, with the graphical node from getGIComponent, so that node exists
        // before the id is recorded.
        NameLabelProvider<Epc> nameLabelProvider = (NameLabelProvider) ProviderManager.getInstance("epc").getProvider("graph.provider.namelabel");
        //Create the graph data element name label
        nameLabelProvider.load(name, getGIComponent(event, infoSupporter), xmlSupport);

        xmlSupport.addGraphElementWithId(id, event);

        xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
    }

    @Override
    public org.w3c.dom.Node save(Event dataElement, GIEvent graphicalElement, XMLFileSupporter<Epc> xmlSupport)
    {
        Document document = xmlSupport.getDocument();
        Element place, name, textElement;

        Event placeData = GeneralUtils.tryCast(dataElement, Event.class);
        GIComponent giComponent = (graphicalElement != null) ?
                GeneralUtils.tryCast(graphicalElement, GIComponent.class) : null;

        //Create graph data element
        place = xmlSupport.createDocumentElementWithId("event", GeneralUtils.generateUID(placeData));
        // getName() and getId() return the same string, epc.provider.event, which is written here
        // as the provider attribute.
        place.setAttribute("provider", getName());

        //Create graph data element name label
        name = document.createElement("name");
        textElement = document.createElement("value");
        Text text = document.createTextNode(placeData.getName());
        textElement.appendChild(text);
        name.appendChild(textElement);
        place.appendChild(name);

        // Graphic information is written only when a graphical node was passed; the name is
        // written in either case.
        if (giComponent != null) {
            //Create graphic information element
            Element graphics, position, dimension, fill, line;

            graphics = document.createElement("graphics");
            position = document.createElement("position");
            // The saved position is the component's centre, not its corner.
            position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
            position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
            graphics.appendChild(position);

            dimension = document.createElement("dimension");
            // Unlike the function and final providers, the size is written as x and y attributes
            // rather than width and height.
            dimension.setAttribute("x", Integer.toString(EventProvider.EVENT_SIZE));
            dimension.setAttribute("y", Integer.toString(EventProvider.EVENT_SIZE));
            graphics.appendChild(dimension);

            fill = document.createElement("fill");
            fill.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_NODE_FILL));
            graphics.appendChild(fill);

            line = document.createElement("line");
            line.setAttribute("shape", "curve");
            line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
            line.setAttribute("width", "1");
            line.setAttribute("style", "solid");
            graphics.appendChild(line);
            place.appendChild(graphics);
        }

        return place;
    }

    public String getName()
    {
        return "epc.provider.event";
    }

    public Cursor getCursor()
    {
        return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultEvent");
    }

    public Icon getIcon()
    {
        return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultEvent32");
    }

    public Class<Event> getObjectClass()
    {
        return Event.class;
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
        return "epc.provider.event";
    }

    public String getLongDescription()
    {
        return "Create an event for the EPC";
    }

    public String getShortDescription()
    {
        return "Create an event";
    }

    public String getProviderGroup()
    {
        return "epc.provider.group.event";
    }

    public Action getAction(int id)
    {
        return null;
    }

    @Override
    public GIComponent getGIComponent(GraphElement graphElement, Object information)
    {
        XMLFileSupporter<Epc> xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();

        // Reuses the graphical node already registered for the element in the file's graphical
        // graph, or creates one at the supporter's coordinates. information must be an
        // InformationSupporter and graphElement a Node, and an Event when a new node is created,
        // or the casts throw ClassCastException.
        if (xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((ixravio.graph.datastructure.Node) graphElement) == null)
        {
            this.giComponent_ = createGINode((GIEpc) xmlSupport.getGraphFile().getGIDirectedGraph(),
                    (Event) graphElement, ((InformationSupporter) information).getCoordinates());
        } else {
            this.giComponent_ = xmlSupport.getGraphFile().getGIDirectedGraph()
                                    .getGINode((ixravio.graph.datastructure.Node) graphElement);
        }
        return giComponent_;
    }
}
