/*
 * Builds an EPC model in code. The constructor obtains an EpcFile from the workbench's
 * EpcFileProvider, and later calls add functions, events and directed edges to that file's
 * directed graph. Each add method resolves its provider from the ProviderManager instance keyed by
 * the graph's id, so new elements use the provider set of the graph they land in. getPetrinetFile
 * returns that same EpcFile.
 */
package ixravio.epc.utils;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.epc.EpcExtension;
import ixravio.epc.datastructure.Event;
import ixravio.epc.datastructure.Function;
import ixravio.epc.io.EpcFile;
import ixravio.epc.io.EpcFileProvider;
import ixravio.epc.resources.EpcResourceConstants;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.datastructure.WeightedEdge;
import ixravio.project.IAbstractFile;

public class SimpleEpcCreator {

    /**
     * Set once by the constructor, and every add method writes into its directed graph.
     */
    private EpcFile epcFile_;

    public SimpleEpcCreator(IAbstractFile file) throws FileInterpreterProviderException {
        // Both casts expect the manager to return an EpcFileProvider and createFromFile to yield
        // an EpcFile; otherwise a ClassCastException is thrown here.
        EpcFileProvider provider = (EpcFileProvider) EpcExtension.getInstance()
                .getWorkbench().getFileInterpreterManager()
                .getFileInterpreterProvider(EpcFileProvider.class);

        this.epcFile_ = (EpcFile) provider.createFromFile(file);
    }

    /**
     * Creates a Function node through the function provider; the cast fails if that provider
     * returns any other Node type.
     */
    public Function addTransition(String name) {
        NodeProvider provider = (NodeProvider) ProviderManager.getInstance(
                this.epcFile_.getDirectedGraph().getId()).getProvider(
                EpcResourceConstants.PROVIDER_FUNCTION);

        Function transition = (Function) this.addNode(name, provider);

        return transition;
    }

    /**
     * Works like addTransition but looks up the event provider and casts the result to Event.
     */
    public Event addEvent(String name) {
        NodeProvider provider = (NodeProvider) ProviderManager.getInstance(
                this.epcFile_.getDirectedGraph().getId()).getProvider(
                EpcResourceConstants.PROVIDER_EVENT);

        Event event = (Event) this.addNode(name, provider);

        return event;
    }

    /**
     * The node is created directly in the graph of the wrapped file, so callers need only supply a
     * name and a provider.
     */
    public Node addNode(String name, NodeProvider provider) {
        return provider.createNode(this.epcFile_.getDirectedGraph(), name);
    }

    public DirectedEdge addDirectedEdge(Node from, Node to) {
        // Falls back to a weight of 1.
        return this.addDirectedEdge(from, to, 1);
    }

    public DirectedEdge addDirectedEdge(Node from, Node to, int weight) {
        EdgeProvider edgeProvider = (EdgeProvider) ProviderManager.getInstance(
                this.epcFile_.getDirectedGraph().getId()).getProvider(
                EpcResourceConstants.PROVIDER_DEFAULT_EDGE);

        // The weight takes effect only for a WeightedEdge. For example, addDirectedEdge(a, b, 5)
        // on a plain edge logs a warning and returns the edge without any weight.
        DirectedEdge edge = this.addDirectedEdge(from, to, edgeProvider);
        // the weight can only be applied if the default provider creates weighted edges
        if (edge instanceof WeightedEdge) {
            ((WeightedEdge) edge).setWeight(weight);
        } else {
            EpcExtension
                    .getInstance()
                    .getLogger()
                    .warning(
                            "SimpleEpcCreator: addDirectedEdge called with weight, but default provider does not create a weighted edge!");
        }

        return edge;
    }

    /**
     * Skips the provider lookup, so any edge provider can be used, and its result is returned
     * unchanged.
     */
    public DirectedEdge addDirectedEdge(Node from, Node to, EdgeProvider provider) {
        DirectedEdge edge = provider
                .createDirectedEdge(from, to);

        return edge;
    }

    public EpcFile getPetrinetFile() {
        return this.epcFile_;
    }


}
