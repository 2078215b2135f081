package ixravio.flowNetworks.datastructure;

import ixravio.graph.datastructure.Node;

/**
 * A node of a flow network. Before the flow is computed, the nodes are numbered: the source
 * gets index 1, the sink the highest index.
 */
public class FNNode extends Node<FlowNetwork>
{
    /**
     * the position of this node in the sorted flow network, 0 until the flow is computed
     */
    private int index_;

    /**
     * Creates a new node of the given flow network.
     * 
     * @param flowNetwork the flow network this node resides in
     * @param name the node's name
     * @param provider the provider of this node
     */
    public FNNode(FlowNetwork flowNetwork, String name, FNNodeProvider provider)
    {
        // The index stays 0 until the flow computation numbers the nodes.
        super(flowNetwork, name, provider);
    }

    /**
     * Creates a new node as a copy of an already existing one.
     * 
     * @param node the node to be copied
     */
    protected FNNode(FNNode node)
    {
        super(node);
        // The copy keeps the index, so a copied network keeps its numbering.
        index_ = node.index_;
    }

    /**
     * Sets the position of this node in the sorted flow network.
     * 
     * @param index the position, starting with 1 for the source
     */
    public void setIndex(int index)
    {
        index_ = index;
    }

    @Override
    protected FNNode newInstance()
    {
        // Used to copy nodes; goes through the copy constructor so the index is carried over.
        return new FNNode(this);
    }

    @Override
    public FNNodeProvider getProvider()
    {
        // The public constructor only accepts an FNNodeProvider, so the cast holds for nodes built
        // there.
        return (FNNodeProvider) provider_;
    }
}
