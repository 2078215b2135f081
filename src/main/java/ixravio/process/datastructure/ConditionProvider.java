package ixravio.process.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.process.graphics.GICondition;
import ixravio.process.graphics.GIProcess;
import ixravio.process.resources.ProcessResourceConstants;
import ixravio.util.GeneralUtils;

/**
 * A ConditionProvider provides all kinds of methods for conditions.
 * Such providers need to be implemented to support loading of and
 * creation of graph-objects (like Condition) later.
 * 
 */
public class ConditionProvider extends NodeProvider<Condition, GICondition, Process, GIProcess> 
        implements GIInformationProvider {
    /**
     * Used both as the drawn size and as the saved dimension, so changing it changes new nodes and
     * files written afterwards alike.
     */
    public static int CONDITION_SIZE = 22;
    
    /**
     * Container for passing on the corresponding GIComponent of a GraphElement.
     */
    private GIComponent giComponent_;
    
    /**
     * {@inheritDoc}
     */
    public Condition createNode(Process graph, String name) {
        // With the parameter typed as Process this check only rejects null, which instanceof
        // treats as not a Process.
        if(!(graph instanceof Process)) {
            throw new IllegalArgumentException("This node provider only provides " +
            "nodes for the graphs of type 'Process'. Given graph: "+graph);
        }
        else {
            return new Condition(graph, name, this);
        }
    }

    /**
     * {@inheritDoc}
     */
    public GICondition createGINode(GIProcess graph, Condition condition, Point point) {
        return new GICondition(graph, condition, this, point, CONDITION_SIZE);
    }
    
    /**
     * {@inheritDoc}
     */
    public void load(Element element, GIComponent parent, XMLFileSupporter<Process> xmlSupport) {
        /* Register this node provider as information provider. This is needed for
         * later assignments of GIComponents to GraphElements.
         */
        NodeProvider.InformationSupporter infoSupporter =
            new NodeProvider.InformationSupporter(this, xmlSupport,
                    xmlSupport.getGIComponentsPosition(element));
        // The provider must be registered before the name label is loaded, since getGIComponent
        // relies on the supporter holding the node's coordinates; it is removed again at the end.
        xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);
        
        String id               = element.getAttribute("id");
        String name;
        NodeList nodeList       = element.getElementsByTagName("name");
        Element name_element    = (Element)nodeList.item(0);
        // A condition without a name element is named "Condition"; if a name element exists its
        // first value element gives the name, which is empty when that element has no text child.
        if(name_element != null ) {
            nodeList            = name_element.getElementsByTagName("value");
            Element value       = (Element)nodeList.item(0);
            Node valueText      = value.getFirstChild();
            name                = valueText != null ? valueText.getNodeValue() : "";
        }
        else
            name                = "Condition";
        
        SingleGraphFile<Process> graphFile  = xmlSupport.getGraphFile();
        Condition condition                 = createNode(graphFile.getDirectedGraph(), name);
        
        // Load the nameLabel.
        NameLabelProvider<Process> nameLabelProvider = 
            (NameLabelProvider)ProviderManager.getInstance("process").getProvider("graph.provider.namelabel");
        // Passes a null element when no name tag was present; the GI node is created here if none
        // exists yet.
        nameLabelProvider.load(name_element, getGIComponent(condition, infoSupporter), xmlSupport);
        
        // Put the uid-tag with the new node in the map for documents.
        xmlSupport.addGraphElementWithId(id, condition);
        
        // Remove the InformationProvider in the graphic.
        xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
    }
    
    /**
     * {@inheritDoc}
     */
    public Node save(Condition conditionData, GICondition giComponent, XMLFileSupporter xmlSupport) {
        Document document           = xmlSupport.getDocument();
        Element condition           = 
            xmlSupport.createDocumentElementWithId("condition", GeneralUtils.generateUID(conditionData));
        // The provider attribute lets loading find this provider again by its name.
        condition.setAttribute("provider", getName());
        
        Element name                = document.createElement("name");
        Element textElement         = document.createElement("value");
        Text text                   = document.createTextNode(giComponent.getGraphElement().getName());
        textElement.appendChild(text);
        name.appendChild(textElement);
        condition.appendChild(name);
        Element graphics            = document.createElement("graphics");
        Element position            = document.createElement("position");
        // The saved position is the centre, which is what loading hands back as coordinates when
        // creating the GI node.
        position.setAttribute("x", Integer.toString((giComponent.getCenterX())));
        position.setAttribute("y", Integer.toString((giComponent.getCenterY())));
        graphics.appendChild(position);
        
        Element dimension           = document.createElement("dimension");
        dimension.setAttribute("x", Integer.toString(CONDITION_SIZE));
        dimension.setAttribute("y", Integer.toString(CONDITION_SIZE));
        graphics.appendChild(dimension);
        
        Element fill                = document.createElement("fill");
        fill.setAttribute("color", 
                GeneralUtils.getRGBString(ProcessResourceConstants.COLOR_DEFAULT_NODE_FILL));
        graphics.appendChild(fill);
        
        Element line                = document.createElement("line");
        line.setAttribute("shape", "curve");
        line.setAttribute("color", 
                GeneralUtils.getRGBString(ProcessResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
        line.setAttribute("width", "1");
        line.setAttribute("style", "solid");
        graphics.appendChild(line);
        
        condition.appendChild(graphics);
        return condition;
    }

    public String getName() {
        return "process.provider.condition";
    }

    public Cursor getCursor() {
        return null;
    }

    public Icon getIcon() {
        return null;
    }

    public Class<Condition> getObjectClass() {
        return Condition.class;
    }

    public KeyStroke getAcceleratorKey() {
        return null;
    }

    public Integer getMnemonicKey() {
        return null;
    }

    public String getId() {
        return "process.provider.condition";
    }
    
    public String getLongDescription() {
        return "Create a condition in the process";
    }

    public String getShortDescription() {
        return "Create a condition";
    }
    
    public String getProviderGroup() {
        return "process.provider.group.condition";
    }

    public Action getAction(int instance) {
        return null;
    }

    /**
     * Provides the GICondition of the given condition. If the graphical
     * graph has no GICondition for it yet, a new one is created at the
     * coordinates held by the given information.
     * 
     * @param   graphElement
     *          The condition whose graphical component is requested.
     * @param   information
     *          The {@link NodeProvider.InformationSupporter} used while loading.
     * 
     * @see     Condition
     * @see     GICondition
     */
    public GIComponent getGIComponent(GraphElement graphElement, Object information) {
            // The information object must be a NodeProvider.InformationSupporter; any other type
            // fails with a ClassCastException.
            XMLFileSupporter<Process> xmlSupport                = 
                ((NodeProvider.InformationSupporter)information).getXmlFileSupporter();

            // Reuses an existing GI node so a condition loaded twice does not get two graphical
            // components.
            if(xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((Condition)graphElement)== null) {
                // Create a new GICondition out of the given Condition.
                giComponent_                                    = createGINode((GIProcess)xmlSupport.getGraphFile().getGIDirectedGraph(),
                                                                        (Condition)graphElement, 
                                                                        ((NodeProvider.InformationSupporter)information).getCoordinates());
            }
            else {
                giComponent_                                    = xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((Condition)graphElement);
            }
            return giComponent_;
          
    }
    
}
