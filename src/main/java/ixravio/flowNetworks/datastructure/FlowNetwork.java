package ixravio.flowNetworks.datastructure;

import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.Node;

/**
 * A flow network is a directed graph of nodes connected by edges whose weight is their capacity.
 */
public class FlowNetwork extends DirectedGraph<FlowNetwork>
{
    /**
     * the default name for nodes
     */
    private static final String DEFAULT_NODE_NAME = "Node";

    /**
     * The number the next unnamed node gets
     */
    private int nodeCounter_ = 1;

    /**
     * Creates a new instance of FlowNetwork.
     * 
     * @param name the name of the flow network
     */
    public FlowNetwork(String name)
    {
        super(name);
    }

    /**
     * Gives nodes created without a name (as the editor creates them) a numbered default name.
     * 
     * @see DirectedGraph#addNode(ixravio.graph.datastructure.Node)
     */
    public void addNode(Node node)
    {
        // An empty name gets the default name with the counter, e.g. "Node 3".
        if (node.getName().length() == 0)
            node.setName(DEFAULT_NODE_NAME + " " + nodeCounter_);
        // The counter advances for every node, named or not. When three nodes are added and only
        // the third is unnamed, it becomes "Node 3".
        nodeCounter_++;
        super.addNode(node);
    }

    /**
     * Returns the unique id for this underlying data structure; it names the "flowNetworks"
     * provider manager and the menu and toolbar templates.
     * 
     * @return the id of flow networks
     */
    public String getId()
    {
        // Must stay equal to getGraphId of FlowNetworkFile and the manager name in
        // FlowNetworksExtension.
        return "flowNetworks";
    }
}
