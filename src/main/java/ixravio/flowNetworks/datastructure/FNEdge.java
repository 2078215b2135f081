package ixravio.flowNetworks.datastructure;

import ixravio.flowNetworks.graphics.GIFlowNetwork;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.WeightedEdge;
import ixravio.graph.graphics.GIWeightedEdge;

/**
 * An edge of a flow network. Its weight is its capacity; after a flow computation it also holds
 * the flow through it.
 */
public class FNEdge extends WeightedEdge<FlowNetwork>
{
    /**
     * the flow through this edge, -1 as long as no flow has been computed
     */
    private int flow_ = -1;

    /**
     * Creates a new edge with capacity 1 connecting two nodes.
     * 
     * @param from the node the new edge leaves from
     * @param to the node the new edge enters at
     * @param provider the edge's provider
     */
    public FNEdge(Node<FlowNetwork> from, Node<FlowNetwork> to,
        EdgeProvider<FNEdge, GIWeightedEdge, FlowNetwork, Node<FlowNetwork>, GIFlowNetwork> provider)
    {
        // The flow stays -1 here, so no flow label is drawn for a new edge.
        super(from, to, provider);
    }

    /**
     * Creates a new edge as a copy of an already existing one.
     * 
     * @param edge the edge to be copied
     */
    protected FNEdge(FNEdge edge)
    {
        super(edge);
        // The flow is copied with the edge, so a copy made after a computation keeps its flow.
        flow_ = edge.flow_;
    }

    /**
     * Sets the flow through this edge.
     * 
     * @param flow the flow computed for this edge
     */
    public void setFlow(int flow)
    {
        // Any value 0 or above counts as computed and makes GIFNEdge draw "flow/capacity"; -1
        // hides it again.
        flow_ = flow;
    }

    /**
     * Returns the flow through this edge.
     * 
     * @return the flow, or -1 if no flow has been computed yet
     */
    public int getFlow()
    {
        return flow_;
    }

    @Override
    protected FNEdge newInstance()
    {
        // Used to copy edges; goes through the copy constructor so the flow is carried over.
        return new FNEdge(this);
    }
}
