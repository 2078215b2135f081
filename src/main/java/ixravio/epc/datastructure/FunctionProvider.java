/*
 * Creates Function nodes and their GIFunction drawings, and converts them to and from XML. load
 * registers an InformationSupporter carrying the element's position and reads the name, falling
 * back to Function. It then creates the node, gets its graphical node through getGIComponent,
 * passes that with the name element to the name label provider, records the node under the
 * element's id and unregisters the supporter. save writes a function element with a name/value
 * child and, for a graphical node, position, dimension, fill and line children. The getters supply
 * the provider's identifiers, texts and resources.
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
import ixravio.epc.graphics.GIFunction;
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

public class FunctionProvider extends NodeProvider<Function, GIFunction, Epc, GIEpc>
                    implements GIInformationProvider
{
    /**
     * Base size: a GIFunction is drawn FUNCTION_SIZE high and twice as wide, so 64 by 32 with the
     * defaults.
     */
    private static int FUNCTION_SIZE = 32;
    /**
     * Corner arc of the rounded shape, passed to GIFunction and written to the saved dimension.
     */
    private static int FUNCTION_ARC_SIZE = 16;
    /**
     * Last component returned by getGIComponent; each call overwrites it.
     */
    private GIFunction giComponent_;

    @Override
    public Function createNode(Epc graph, String name)
    {
        // The parameter is already typed Epc, so this check fails only for null: createNode(null,
        // name) throws IllegalArgumentException instead of creating a node.
        if(!(graph instanceof Epc)) {
            throw new IllegalArgumentException("This node provider only provides nodes for the graphs of type 'Epc'. Given graph: " + graph);
        }
        return new Function((Epc) graph,name,this);
    }

    @Override
    public GIFunction createGINode(GIEpc graph, Function node, Point point)
    {
        // Likewise, only a null node is rejected here.
        if(!(node instanceof Function)) {
            throw new IllegalArgumentException("This node provider only provides ginodes for nodes of type 'Function'. Given node: " + node);
        }
        // With the defaults this gives width 2 * 32 = 64, height 32 and arc 16.
        return new GIFunction(graph,(Function) node,this,point, 2*FUNCTION_SIZE, FUNCTION_SIZE, FUNCTION_ARC_SIZE);
    }

    public void load(Element element, GIComponent parent, XMLFileSupporter<Epc> xmlSupport)
    {
        // The registration lasts until the removal at the end of load; with no finally block, an
        // exception in between leaves it in place.
        InformationSupporter infoSupporter = new InformationSupporter(this, xmlSupport,
                xmlSupport.getGIComponentsPosition(element));
        xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);

        String id = element.getAttribute("id");
        Element name = null;

        // Searches all descendants; item(0) is null when no name element exists, which selects the
        // fallback name.
        NodeList nNodes = element.getElementsByTagName("name");
        name = (Element) nNodes.item(0);

        String nodeName;
        if (name != null) {
            // getTextContent joins all descendant text, so the value child written by save yields
            // the stored name; whitespace between tags in a formatted file is kept.
            nodeName = element.getElementsByTagName("name").item(0).getTextContent();
        } else {
            nodeName = "Function";
        }

        SingleGraphFile<Epc> graphFile = xmlSupport.getGraphFile();
        Function node = createNode(graphFile.getDirectedGraph(), nodeName);

        NameLabelProvider<Epc> nameLabelProvider = (NameLabelProvider) ProviderManager.getInstance("epc").getProvider("graph.provider.namelabel");
        // getGIComponent runs here, so the graphical node exists before the node is recorded under
        // its id; name may be null.
        nameLabelProvider.load(name, getGIComponent(node, infoSupporter), xmlSupport);

        xmlSupport.addGraphElementWithId(id, node);

        xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);

    }

    @Override
    public org.w3c.dom.Node save(Function dataElement, GIFunction graphicalElement, XMLFileSupporter<Epc> xmlSupport)
    {
        Document document = xmlSupport.getDocument();
        Element transition;
        Element name;
        Element textElement;
        GIComponent giComponent;

        giComponent = (graphicalElement != null) ? GeneralUtils.tryCast(graphicalElement, GIComponent.class) : null;

        // Create graph data element
        transition = xmlSupport.createDocumentElementWithId("function", GeneralUtils.generateUID(dataElement));
        transition.setAttribute("provider", getName());

        // Create graph data element name label
        name = document.createElement("name");
        textElement = document.createElement("value");
        Text text = document.createTextNode(dataElement.getName());
        textElement.appendChild(text);
        name.appendChild(textElement);
        transition.appendChild(name);

        // The graphics child is written only for a non-null graphical node; its position is the
        // component's centre.
        if (giComponent != null) {
            Element graphics;
            Element position;
            Element dimension;
            Element fill;
            Element line;

            //Create graphic information element
            graphics = document.createElement("graphics");
            position = document.createElement("position");
            position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
            position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
            graphics.appendChild(position);

            dimension = document.createElement("dimension");
            // Width and height are both written as FUNCTION_SIZE, 32 with the defaults.
            dimension.setAttribute("width", Integer.toString(FunctionProvider.FUNCTION_SIZE));
            dimension.setAttribute("height", Integer.toString(FunctionProvider.FUNCTION_SIZE));
            dimension.setAttribute("arcWidth", Integer.toString(FunctionProvider.FUNCTION_ARC_SIZE));
            dimension.setAttribute("arcHeight", Integer.toString(FunctionProvider.FUNCTION_ARC_SIZE));
            graphics.appendChild(dimension);

            fill = document.createElement("fill");
            fill.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_NODE_FILL));
            graphics.appendChild(fill);

            line = document.createElement("line");
            line.setAttribute("shape", "line");
            line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
            line.setAttribute("width", "1");
            line.setAttribute("style", "solid");
            graphics.appendChild(line);
            transition.appendChild(graphics);
        }

        return transition;
    }

    public String getName ()
    {
        return "epc.provider.function";
    }

    public Cursor getCursor()
    {
        return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultFunction");
    }

    public Icon getIcon()
    {
        return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultFunction32");
    }

    public Class<Function> getObjectClass()
    {
        return Function.class;
    }

    public KeyStroke getAcceleratorKey() {
        return null;
    }

    public Integer getMnemonicKey() {
        return null;
    }

    public String getId()
    {
        return "epc.provider.function";
    }

    public String getLongDescription()
    {
        return "Create a function in the epc";
    }

    public String getShortDescription()
    {
        return "Create a function";
    }

    public String getProviderGroup() {
        return "epc.provider.group.function";
    }

    public Action getAction(int id) {
        return null;
    }

    @Override
    public GIFunction getGIComponent(GraphElement graphElement, Object information)
    {
        XMLFileSupporter<Epc> xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();

        // Reuses the graphical node already in the file's graphical graph, else creates one at the
        // supporter's coordinates. graphElement must be a Function and information an
        // InformationSupporter, or the casts throw ClassCastException.
        if (xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((Function) graphElement) == null) {
            this.giComponent_ = createGINode((GIEpc) xmlSupport.getGraphFile().getGIDirectedGraph(),
                    (Function) graphElement, ((InformationSupporter) information).getCoordinates());
        } else {
            this.giComponent_ = (GIFunction) xmlSupport.getGraphFile().getGIDirectedGraph()
                                    .getGINode((Function) graphElement);
        }

        return giComponent_;
    }

}
