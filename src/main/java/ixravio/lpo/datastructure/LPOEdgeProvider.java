/*
 * Creates LPOEdges and their GILPODirectedEdge graphics, gives a cursor and icon from the
 * LPOExtension resource loader, and reads and writes edges as "lpoArc" XML elements. During load
 * it adds itself to the graph view as a GI information provider and removes itself at the end.
 * getGIComponent returns the view's existing graphic for an edge, or creates one, and keeps it in
 * giComponent_. save writes the source and target ids and the provider name. When a graphic is
 * passed, save also adds a graphics element with a fixed line style and the edge's inner points.
 */
package ixravio.lpo.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.lpo.LPOExtension;
import ixravio.lpo.graphics.GILPO;
import ixravio.lpo.graphics.GILPODirectedEdge;
import ixravio.lpo.resources.LPOResourceConstants;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;

/**
 * This class is the provider for all {@link LPOEdge}s, that are
 * generally used in {@link LPOGraph}s.
 * 
 * 
 */
public class LPOEdgeProvider implements EdgeProvider<LPOEdge, GILPODirectedEdge, LPOGraph, LPOEvent, GILPO>, LPOProvider, GIInformationProvider
{

    /**
     * The last component returned by getGIComponent; every call overwrites it.
     */
    private GIComponent giComponent_;

    @Override
    public GILPODirectedEdge beginEdge(GILPO graph, Node<LPOGraph> fromNode)
    {
        // Starts a graphic from a single node; createGIDirectedEdge wraps an edge that already has
        // both ends.
        return new GILPODirectedEdge(graph, fromNode, this);
    }

    @Override
    public LPOEdge createDirectedEdge(LPOEvent from, LPOEvent to)
    {
        return new LPOEdge(from, to, this);
    }

    @Override
    public GILPODirectedEdge createGIDirectedEdge(GILPO graph,
            LPOEdge edge)
    {
        return new GILPODirectedEdge(graph, edge, this);
    }

    public KeyStroke getAcceleratorKey()
    {
        return null;
    }

    public Cursor getCursor()
    {
        // Needs the extension to exist; getInstance throws IllegalStateException otherwise.
        return LPOExtension.getInstance().getResourceLoader().getCursor(
                "cursor/defaultEdge");
    }

    public Icon getIcon()
    {
        return LPOExtension.getInstance().getResourceLoader().getIcon(
                "icon/defaultEdge");
    }

    public Integer getMnemonicKey()
    {
        return null;
    }

    public String getName()
    {
        // The same string as getId; actions use it to look up this provider, and save writes it as
        // the "provider" attribute.
        return "lpo.provider.edge";
    }

    public Class<LPOEdge> getObjectClass()
    {
        return LPOEdge.class;
    }

    public void load(Element element, GIComponent parent, XMLFileSupporter<LPOGraph> xmlSupport)
    {
        Element graphicsElement = null;

        // Paired with removeGIInformationProvider at the end of this method.
        xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, xmlSupport);

        String fromNodesId = element.getAttribute("source");
        // The ends are found by the ids that save wrote into "source" and "target"; the casts
        // assume both ids belong to LPOEvents.
        LPOEvent fromNode = (LPOEvent) xmlSupport.getGraphElementById(fromNodesId);

        String toNodesId = element.getAttribute("target");
        LPOEvent toNode = (LPOEvent) xmlSupport.getGraphElementById(toNodesId);
        LPOEdge edge = createDirectedEdge(fromNode, toNode);

        // Reuses the view's graphic for this edge if one exists; otherwise it creates one.
        GIDirectedEdge giEdge = (GIDirectedEdge) getGIComponent(edge, xmlSupport);

        NodeList graphics = element.getElementsByTagName("graphics");
        graphicsElement = XMLUtils.getChildElement(graphics, element);

        boolean userDrawn;

        // A null graphicsElement means no graphics section was found; the edge is then treated as
        // user-drawn.
        if (graphicsElement != null)
        {
            if (graphicsElement.hasAttribute("userDrawn"))
            {
                // Boolean.valueOf gives true only for "true", in any case; any other text gives
                // false.
                userDrawn = Boolean.valueOf(graphicsElement.getAttribute("userDrawn"));
            }
            else
            {
                userDrawn = true;
            }

            NodeList save = graphicsElement.getElementsByTagName("position");

            for (int i = 0; i < save.getLength(); i++)
            {
                try
                {
                    // A bad x or y shows an error dialog and skips that point, but the index still
                    // advances: if point 1 of points 0, 1, 2 fails, point 2 is still inserted at
                    // position 3.
                    int x = Integer.parseInt(((Element) save.item(i)).getAttribute("x"));
                    int y = Integer.parseInt(((Element) save.item(i)).getAttribute("y"));
                    Point point = new Point(x, y);

                    // The position is offset by one, mirroring save, which writes neither the
                    // first nor the last point: saved points 0 and 1 go to positions 1 and 2.
                    giEdge.addDragPoint(giEdge.new DragPoint(point), i + 1);
                }
                catch (NumberFormatException e)
                {
                    GeneralUtils.showErrorDialog(e.getMessage(), "Error loading DragPoints!");
                }
            }
        }
        else
        {
            userDrawn = true;
        }
        ((GILPODirectedEdge) getGIComponent(edge, xmlSupport)).setIsUserDrawn(userDrawn);

        xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
    }

    @Override
    public org.w3c.dom.Node save(LPOEdge dataElement,
            GILPODirectedEdge graphicalElement, XMLFileSupporter xmlSupport)
    {
        Document document = xmlSupport.getDocument();
        DirectedEdge directedEdge = (DirectedEdge) GeneralUtils.tryCast(dataElement, DirectedEdge.class);

        GIDirectedEdge giDirectedEdge = null;
        if (graphicalElement != null)
        {
            giDirectedEdge = (GIDirectedEdge) GeneralUtils.tryCast(graphicalElement, GIDirectedEdge.class);
        }

        // The element id is the edge's generated UID; source and target hold the UIDs of its end
        // nodes, which load resolves through getGraphElementById.
        Element edge = xmlSupport.createDocumentElementWithId("lpoArc", GeneralUtils
                .generateUID(dataElement));
        edge.setAttribute("source", GeneralUtils.generateUID(directedEdge.getFrom()));
        edge.setAttribute("target", GeneralUtils.generateUID(directedEdge.getTo()));
        edge.setAttribute("provider", getName());

        if (giDirectedEdge != null)
        {
            Element graphics = document.createElement("graphics");
            // graphicalElement is non-null here because giDirectedEdge was set only from it.
            graphics.setAttribute("userDrawn", String.valueOf(graphicalElement.isUserDrawn()));

            Element line = document.createElement("line");

            line.setAttribute("shape", "line");
            // Colour, width and style are fixed; load does not read the line element back.
            line.setAttribute("color", GeneralUtils
                    .getRGBString(LPOResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
            line.setAttribute("width", "1");
            line.setAttribute("style", "solid");

            graphics.appendChild(line);

            GIDirectedEdge.PointIterator iterator = giDirectedEdge.getPointIterator();

            // skip the first point
            if (iterator.hasNext())
            {
                // The first point is skipped as the edge's start.
                iterator.next();
            }
            // Only inner points are written: for points A, B, C, D, the positions saved are B and
            // C.
            while (iterator.hasNext())
            {
                Point point = (Point) iterator.next();

                // save all points except the last one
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
        return edge;
    }

    public String getId()
    {
        return "lpo.provider.edge";
    }

    public String getProviderGroup()
    {
        // The group is the graph edge group, and terminate unregisters this provider with this
        // same id and group pair.
        return "graph.provider.group.edge";
    }

    public GIComponent getGIComponent(GraphElement graphElement, Object information)
    {

        // information must be an XMLFileSupporter. The existing graphic is checked first, so
        // repeated calls for the same edge, as load makes, return one graphic rather than creating
        // a second.
        if (((XMLFileSupporter) information).getGraphFile().getGIDirectedGraph()
                .getGIDirectedEdge((DirectedEdge) graphElement) == null)
        {

            giComponent_ = createGIDirectedEdge((GILPO) ((XMLFileSupporter) information)
                    .getGraphFile().getGIDirectedGraph(), (LPOEdge) graphElement);

        }
        else
        {
            giComponent_ = ((XMLFileSupporter) information).getGraphFile().getGIDirectedGraph()
                    .getGIDirectedEdge((DirectedEdge) graphElement);
        }

        return giComponent_;
    }
}
