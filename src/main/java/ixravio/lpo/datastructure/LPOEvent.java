package ixravio.lpo.datastructure;

import ixravio.graph.datastructure.Node;

/**
 * This is the node type used for events in {@link LPOGraph}s.
 * 
 * 
 */
public class LPOEvent extends Node<LPOGraph>
{
    /**
     * Creates a LPOEvent with "graph" as {@link LPOGraph} and "name" as name
     * that is provided by "provider".
     * 
     * @param graph
     *            the {@link LPOGraph} to which this {@link LPOEvent} is
     *            incident.
     * @param name
     *            the name of this {@link LPOEvent}.
     * @param provider
     *            the provider of this{@link LPOEvent}.
     */
    public LPOEvent(LPOGraph graph, String name, LPOEventProvider provider) {
        super(graph, name, provider);
    }

    /**
     * Used to clone this {@link LPOEvent}. <BR>
     * This method calls the super constructor of {@link Node}.
     * 
     * @param lpoEvent
     *            the {@link LPOEvent} that will be cloned.
     */
    protected LPOEvent(LPOEvent lpoEvent) {
        super(lpoEvent);
    }

    /**
     * An edge is refused if it is not an LPO edge, if the two events are already linked in either
     * direction, or if it would close a cycle.
     */
    public boolean canAddPreNode(Node preNode, Class edgeClass) {
        if (!LPOEdge.class.isAssignableFrom(edgeClass)) {
            return false;
        }
        else if (isPreNodeOf(preNode) || isPostNodeOf(preNode)) {
            return false;
        }

        // The argument order is reversed in canAddPostNode, so both methods test the same new edge
        // from pre node to post node for a loop.
        return !getGraph().testLoop(this, preNode, 0);
    }

    public boolean canAddPostNode(LPOEvent postNode, Class edgeClass) {
        if (!LPOEdge.class.isAssignableFrom(edgeClass)) {
            return false;
        }
        else if (isPreNodeOf(postNode) || isPostNodeOf(postNode)) {
            return false;
        }

        return !getGraph().testLoop(postNode, this, 0);
    }

    @Override
    protected LPOEvent newInstance()
    {
        return new LPOEvent(this);
    }

    @Override
    public LPOEventProvider getProvider()
    {
        // The cast holds because the only public constructor takes an LPOEventProvider.
        return (LPOEventProvider) provider_;
    }
}
