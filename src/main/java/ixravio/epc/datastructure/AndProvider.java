/*
 * Creates And connector nodes with square graphical counterparts, and reads and writes them as XML
 * elements. load wraps the element's position in an InformationSupporter and registers itself as
 * information provider on the graphical graph while it works. It then creates the data node and
 * obtains or creates the graphical node through getGIComponent. That component goes to the shared
 * name label provider, and the node is recorded under its file id before the provider registration
 * is removed. save writes an "and" element with the name and, when a graphical element exists, its
 * centre, fixed size, fill colour and line style.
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
import ixravio.epc.graphics.GIAnd;
import ixravio.epc.graphics.GIEpc;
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

public class AndProvider extends NodeProvider<And, GIAnd, Epc, GIEpc> implements GIInformationProvider
{
  /**
   * Side length in pixels, used both for new graphical nodes and for the two saved dimension
   * values; with 32 the file gets x="32" and y="32".
   */
  public static int AND_SIZE = 32;

  @Override
  public And createNode(Epc graph, String name)
  {
    return new And(graph, name, this);
  }

  @Override
  public GIAnd createGINode(GIEpc graph, And node, Point point)
  {
    return new GIAnd(graph, point, node, AND_SIZE, this);
  }

  public void load(Element element, GIComponent parent, XMLFileSupporter xmlSupport)
  {
    // The supporter carries the position read from the element, which getGIComponent later uses as
    // the new node's point.
    InformationSupporter infoSupporter = new InformationSupporter(this, xmlSupport, xmlSupport.getGIComponentsPosition(element));
    xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);
    String id;
    String nodeName;
    id = element.getAttribute("id");
    // Only the first "name" descendant counts; when there is none, the node is called "and" and
    // null is passed on to the label provider.
    Element name = (Element) element.getElementsByTagName("name").item(0);
    if (name != null)
    {
      // getTextContent joins the text of all descendants, which for the layout written by save is
      // the text inside the "value" child.
      nodeName = element.getElementsByTagName("name").item(0).getTextContent();
    }
    else
    {
      nodeName = "and";
    }
    SingleGraphFile graphFile = xmlSupport.getGraphFile();
    And andNode = this.createNode((Epc) graphFile.getDirectedGraph(), nodeName);
    NameLabelProvider nameLabelProvider = (NameLabelProvider) ProviderManager.getInstance("epc").getProvider("graph.provider.namelabel");
    nameLabelProvider.load(name, this.getGIComponent(andNode, infoSupporter), xmlSupport);
    // Recording the node under its file id lets edges loaded afterwards resolve their source and
    // target ids to it.
    xmlSupport.addGraphElementWithId(id, andNode);
    // The registration made at the start of load is dropped again, so it lasts only for this call.
    xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
  }

  @Override
  public Node save(And dataElement, GIAnd graphicalElement, XMLFileSupporter xmlSupport)
  {
    Document document = xmlSupport.getDocument();
    And placeData = dataElement;
    // With no graphical element, giComponent stays null and only the name is written.
    GIComponent giComponent = graphicalElement != null ? (GIComponent) GeneralUtils.tryCast(graphicalElement, GIComponent.class) : null;
    // The id comes from the node object, and the edge provider builds its source and target
    // attributes with the same function.
    Element place = xmlSupport.createDocumentElementWithId("and", GeneralUtils.generateUID(placeData));
    place.setAttribute("provider", this.getName());
    Element name = document.createElement("name");
    Element textElement = document.createElement("value");
    Text text = document.createTextNode(placeData.getName());
    textElement.appendChild(text);
    name.appendChild(textElement);
    place.appendChild(name);

    if (giComponent != null)
    {
      Element graphics = document.createElement("graphics");

      Element position = document.createElement("position");
      // The centre of the component is stored, not its corner.
      position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
      position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
      graphics.appendChild(position);

      Element dimension = document.createElement("dimension");
      dimension.setAttribute("x", Integer.toString(AND_SIZE));
      dimension.setAttribute("y", Integer.toString(AND_SIZE));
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
      place.appendChild(graphics);
    }
    return place;
  }

  public String getName()
  {
    return "epc.provider.and";
  }

  public Cursor getCursor()
  {
    return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultConnectorAnd");
  }

  public Icon getIcon()
  {
    return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultConnectorAnd32");
  }

  public Class<And> getObjectClass()
  {
    return And.class;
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
    return "epc.provider.and";
  }

  public String getProviderGroup()
  {
    return "epc.provider.group.connector";
  }
  
 /**
  * Reuses the graph's existing graphical node for this data node, or creates one at the
  * supporter's coordinates; information must be an InformationSupporter and graphElement an And
  * for the casts to succeed.
  */
 @Override
  public GIComponent getGIComponent(GraphElement graphElement, Object information) 
  {
    GIEpc giEpc;
    XMLFileSupporter xmlSupport = ((InformationSupporter) information).getXmlFileSupporter();
    giEpc = (GIEpc) xmlSupport.getGraphFile().getGIDirectedGraph();
    GIComponent giComponent_;
    if (giEpc.getGINode((ixravio.graph.datastructure.Node) graphElement) == null)
    {
      giComponent_ = createGINode(giEpc, (And) graphElement, ((InformationSupporter) information).getCoordinates());
    }
    else
    {
      giComponent_ = xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((ixravio.graph.datastructure.Node) graphElement);
    }
    return giComponent_;
  }
}
