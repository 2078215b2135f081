/*
 * Creates EPC edges and their graphical form and converts them to and from XML "arc" elements.
 * load looks up the "flow" child's source and target ids among elements already recorded by the
 * node providers, so nodes must be loaded before edges. It then builds the edge, obtains its
 * graphical edge through getGIComponent while registered as information provider, and adds each
 * saved position as a drag point. save writes the endpoint ids and, when a graphical edge exists,
 * the line style and the inner points of its path.
 */
package ixravio.epc.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.epc.EpcExtension;
import ixravio.epc.graphics.GIEpc;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;
import ixravio.util.resources.ResourceConstants;

public class EpcEdgeProvider implements EdgeProvider<EpcEdge, GIDirectedEdge, Epc, Node<Epc>, GIEpc>, GIInformationProvider
{
  /**
   * Holds the graphical edge last returned by getGIComponent and is overwritten on each call.
   */
  private GIComponent giComponent_;
  
  @Override
  public EpcEdge createDirectedEdge(Node<Epc> from, Node<Epc> to)
  {
    return new EpcEdge(from, to, this);
  }

  @Override
  public GIDirectedEdge createGIDirectedEdge(GIEpc graph, EpcEdge edge)
  {
    return new GIDirectedEdge(graph, edge, this);
  }

  @Override
  public GIDirectedEdge beginEdge(GIEpc graph, Node<Epc> fromNode)
  {
    return new GIDirectedEdge(graph, fromNode, this);
  }

  public void load(Element element, GIComponent parent, XMLFileSupporter xmlSupport)
  {
    Element graphicsElement = null;
    // Here the XMLFileSupporter itself is the information object, whereas AndProvider passes an
    // InformationSupporter.
    xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, xmlSupport);
    Element flow = (Element) element.getElementsByTagName("flow").item(0);
    String id;
    String fromNodesId;
    String toNodesId;
    id = element.getAttribute("id");
    fromNodesId = flow.getAttribute("source");
    Node fromNode = (Node) xmlSupport.getGraphElementById(fromNodesId);
    toNodesId = flow.getAttribute("target");
    Node toNode = (Node) xmlSupport.getGraphElementById(toNodesId);
    // A missing endpoint is only reported on standard error; loading then carries on with the null
    // node.
    if (fromNode == null)
    {
      System.err.println("from Node with id " + fromNodesId + " not found!");
    }
    if (toNode == null)
    {
      System.err.println("to Node with id " + toNodesId + " not found!");
    }
    DirectedEdge edge = createDirectedEdge(fromNode, toNode);

    GIDirectedEdge giEdge = (GIDirectedEdge) getGIComponent(edge, xmlSupport);

    // add all graphical position entries to the edge
    NodeList graphics = element.getElementsByTagName("graphics");
    graphicsElement = XMLUtils.getChildElement(graphics, element);
    if (graphicsElement != null)
    {
      NodeList save = graphicsElement.getElementsByTagName("position");
      for (int i = 0; i < save.getLength(); i++)
      {
        try
        {
          int x = Integer.parseInt(((Element) save.item(i)).getAttribute("x"));
          int y = Integer.parseInt(((Element) save.item(i)).getAttribute("y"));
          Point point = new Point(x, y);
          // Drag points are inserted at index i + 1, so three saved positions land at indices 1, 2
          // and 3 in file order.
          giEdge.addDragPoint(giEdge.new DragPoint(giEdge, point), i + 1);
        }
        catch (NumberFormatException e)
        {
          // A malformed coordinate shows an error dialog and skips only that point; later
          // positions still load at their own i + 1 index.
          GeneralUtils.showErrorDialog(e.getMessage(), "Error loading DragPoints!");
        }
      }
    }
    // Recorded under its file id in the same way as the nodes.
    xmlSupport.addGraphElementWithId(id, edge);
    xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
  }

  @Override
  public org.w3c.dom.Node save(EpcEdge dataElement, GIDirectedEdge graphicalElement, XMLFileSupporter xmlSupport)
  {
    Document document = xmlSupport.getDocument();
    Element edge = xmlSupport.createDocumentElementWithId("arc", GeneralUtils.generateUID(dataElement));
    // Each endpoint is referenced by the UID generated from its node object, the same function
    // node providers use for their element ids.
    edge.setAttribute("source", GeneralUtils.generateUID(dataElement.getFrom()));
    edge.setAttribute("target", GeneralUtils.generateUID(dataElement.getTo()));
    edge.setAttribute("provider", this.getName());
    if (graphicalElement != null)
    {
      Element graphics = document.createElement("graphics");
      Element line = document.createElement("line");
      line.setAttribute("shape", "line");
      line.setAttribute("color", GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
      line.setAttribute("width", "1");
      line.setAttribute("style", "solid");
      graphics.appendChild(line);
      GIDirectedEdge.PointIterator iterator = graphicalElement.getPointIterator();
      // ignore first point
      if (iterator.hasNext())
      {
        // The first point of the path, its start, is not saved.
        iterator.next();
      }
      while (iterator.hasNext())
      {
        Point point = (Point) iterator.next();
        // check if we are not on the last position
        if (iterator.hasNext())
        {
          Element position = document.createElement("position");
          position.setAttribute("x", Integer.toString(point.x));
          position.setAttribute("y", Integer.toString(point.y));
          graphics.appendChild(position);
        }
      }
      edge.appendChild(graphics);
      return edge;
    }
    else
    {
      return edge;
    }
  }

  public String getName()
  {
    return "epc.provider.directededge";
  }

  public Cursor getCursor()
  {
    return EpcExtension.getInstance().getResourceLoader().getCursor("cursor/defaultEdge", new Point(15, 15));
  }

  public Icon getIcon()
  {
    return EpcExtension.getInstance().getResourceLoader().getIcon("icon/defaultEdge");
  }

  public Class<EpcEdge> getObjectClass()
  {
    return EpcEdge.class;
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
    return "epc.provider.directededge";
  }

  public String getLongDescription()
  {
    return "Create a weighted edge between a place and a transition in the net";
  }

  public String getShortDescription()
  {
    return "Create a weighted edge with weight 1";
  }

  public String getProviderGroup()
  {
    return "graph.provider.group.edge";
  }

  public Action getAction(int instance)
  {
    return null;
  }
  
  /**
   * Reuses the graph's existing graphical edge for this data edge or creates one; information must
   * be the XMLFileSupporter and graphElement an EpcEdge.
   */
  public GIComponent getGIComponent(GraphElement graphElement, Object information)
  {
    if (((XMLFileSupporter) information).getGraphFile().getGIDirectedGraph().getGIDirectedEdge((DirectedEdge) graphElement) == null)
    {
      giComponent_ = createGIDirectedEdge((GIEpc) ((XMLFileSupporter) information).getGraphFile().getGIDirectedGraph(), (EpcEdge) graphElement);
    }
    else
    {
      giComponent_ = ((XMLFileSupporter) information).getGraphFile().getGIDirectedGraph().getGIDirectedEdge((DirectedEdge) graphElement);
    }
    return giComponent_;
  }
}
