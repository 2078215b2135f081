package ixravio.graph.datastructure;

import ixravio.graph.Provider;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * This interface declares a factory for creating edges of special classes (and with GUI support!)
 * Edges of that class are also created by other graph transformation methods
 * (e.g. transitive hull).
 */
public interface EdgeProvider<E extends DirectedEdge<D>,G extends GIDirectedEdge,D extends DirectedGraph<D>,N extends Node<D>,GD extends GenericGIDirectedGraph<D>> extends Provider<E,G,D> {

    /**
     * Creates a new edge with given parameters.
     * @param from The source node of the created edge
     * @param to The target node of the created edge
     * @return The edge created
     */
    public E createDirectedEdge(N from, N to);

    /**
     * Creates a new GUI edge from a {@code DirectedEdge}.
     * @param graph  The graph representation for the new edge
     * @param edge   the directed edge the new GIEdge represents
     * @return the new GUI-edge
     */
    public G createGIDirectedEdge(GD graph, E edge);

    /**
     * This method supports the start of creating a new edge, especially a preview edge.
     * Don't create a representative directed edge at this point, yet, create a preview edge.
     * @param graph the graph the new edge shall belong to
     * @param from the source node the new edge shall begin at
     * @return the preview edge just created.
     * TODO: check if we better pass the source coordinates instead of the node,
     *       because only coordinates matter for previews (and abstracts from
     *       the kind of node).
     */
    public G beginEdge(GD graph, Node<D> from);
}
