package ixravio.process.datastructure;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;

/**
 * An edge in a process graph. ProcessEdges can only start at
 * Conditions and end at ProcessEvents or vice versa.
 */
public class ProcessEdge extends DirectedEdge<Process> {
    
    /**
     * Creates a new directed edge.
     * @param from      The source node of the new edge.
     * @param to        The destination node of the new edge.
     * @param provider  The provider that created this edge.
     */
    public ProcessEdge(Node<Process> from, Node<Process> to, ProcessEdgeProvider provider) {
        // Which nodes may be joined is checked by Condition and ProcessEvent, not here.
        super(from, to, provider);
    }
    
    /**
     * Copy constructor.
     * @param edge      The directed edge to be copied.
     */
    protected ProcessEdge(ProcessEdge edge) {
        super(edge);
    }

    /**
     * {@inheritDoc}
     */
    protected ProcessEdge newInstance() {
        return new ProcessEdge(this);
    }

}
