package ixravio.graph.datastructure;

import java.awt.Point;

import ixravio.graph.Provider;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.graph.io.XMLFileSupporter;

/**
 * This abstract class declares a factory for creating nodes of special classes (and with GUI support!)
 * 
 * @param <T> The associated node class for this {@link NodeProvider}
 * @param <G> The associated gi-component class (graphical representation of the node)
 * @param <D> The associated graph class
 * @param <GD> The associated graphical representation of the graph
 */
public abstract class NodeProvider<T extends Node<D>, G extends GINode, D extends DirectedGraph<D>, GD extends GenericGIDirectedGraph<D>> implements Provider<T, G, D> {

    /**
     * Creates a new node with given parameters. Use {@link #createGINode} to
     * get a visible node.
     * @param graph  The graph for the new node
     * @param name name of the new Node
     * @return the new node
     */
    public abstract T createNode(D graph, String name);


    /**
     * Creates a new GUI node from a node.
     * @param graph  The graphic representation for the new node
     * @param node the node the new {@link GINode} represents
     * @param coordinates the node location in the graph
     * @return the new GUI-node
     */
    public abstract G createGINode(GD graph, T node, Point coordinates);


    /**
     * Holds the XML file support and the coordinates needed to read in a node.
     */
    public class InformationSupporter {

        /**
         * Holds the XML file support and the coordinates together, so reading a node needs only
         * this one object.
         */
        private XMLFileSupporter<D> xmlSupport_;
        private Point point_;

        /**
         * Both values are stored as given; the Point is shared with the caller, not copied, and
         * nothing here checks for null.
         */
        public InformationSupporter(XMLFileSupporter<D> xmlSupport, Point point) {
            xmlSupport_ = xmlSupport;
            point_ = point;
        }

        /**
         * Form used by the node providers, which pass themselves first; the provider is not kept.
         */
        public InformationSupporter(NodeProvider<T, G, D, GD> provider, XMLFileSupporter<D> xmlSupport, Point point) {
            this(xmlSupport, point);
        }
        
        public XMLFileSupporter<D> getXmlFileSupporter() {
            return xmlSupport_;
        }
        
        public Point getCoordinates() {
            return point_;
        }

    }

}
