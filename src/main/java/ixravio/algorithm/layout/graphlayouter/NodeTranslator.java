package ixravio.algorithm.layout.graphlayouter;

import java.util.HashMap;

import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * The class provides the mapping between the nodes of the graph and the virtual 
 * nodes generated during layouting.
 *
 */
public class NodeTranslator {
	private GenericGIDirectedGraph graph_;
	
	/**
	 * Keyed by graph element, not GINode, so both getNode overloads share one cache and each graph
	 * node maps to one virtual node.
	 */
	private HashMap nodes_;
	
	public NodeTranslator (GenericGIDirectedGraph graph) {
		this.graph_ = graph;

		this.nodes_ = new HashMap();
	}

	/**
	 * Given a GINode this function generates a virtual node or returns a virtual node
	 * which has been generated before.
	 * 
	 * @param giNode - the GINode the new virtual node should refer to.
	 * 
	 * @return the requested node.
	 */
	public Node getNode(GINode giNode) {
		Node node;
		
		// A miss creates and stores the node, so repeated calls return the same object with the
		// same coordinates.
		if ((node = (Node)this.nodes_.get(giNode.getGraphElement())) == null) {
			node = new Node(this, giNode);
			this.nodes_.put(giNode.getGraphElement(), node);
		}
		
		return node;
	}

	/**
	 * Given a graph node this function generates a virtual node or returns a virtual node
	 * which has been generated before.
	 * 
	 * @param graphNode - the graph node the new virtual node should refer to.
	 * 
	 * @return the requested node.
	 */
	public Node getNode(ixravio.graph.datastructure.Node graphNode) {
		Node node;
		if ((node = (Node)this.nodes_.get(graphNode)) == null) {
			node = new Node(this, this.graph_.getGINode(graphNode));
			this.nodes_.put(graphNode, node);
		}
		
		return node;		
	}
}
