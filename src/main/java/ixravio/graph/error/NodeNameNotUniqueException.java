/*
 * Holds the graph and the node whose name clashed, and builds its text from their current names
 * only when getMessage is called.
 */
package ixravio.graph.error;

import ixravio.base.error.IxraVioRuntimeException;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.Node;

/**
 * Exception which is thrown when the name of a node is not unique.
 */
public class NodeNameNotUniqueException extends IxraVioRuntimeException
{
    private Node node_;
    private DirectedGraph graph_;

    public NodeNameNotUniqueException( DirectedGraph graph, Node node )
    {
        node_ = node;
        graph_ = graph;
    }

    /**
     * Both names are read on each call, so the text shows the names at the time of the call, not
     * at construction.
     */
    public String getMessage()
    {
        return new StringBuilder( "A node with the name '" ).append( node_.getName() ).append( "' is already present in the graph '" ).append( graph_.getName() ).append( "'" ).toString();
    }

    public Node getNode()
    {
        return node_;
    }

    public DirectedGraph getGraph()
    {
        return graph_;
    }
}
