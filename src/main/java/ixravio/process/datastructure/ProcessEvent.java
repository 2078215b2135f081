package ixravio.process.datastructure;

import ixravio.graph.datastructure.Node;

/**
 * A ProcessEvent is a node in a process that can have ProcessEdges 
 * for being connected with Conditions.
 * 
 */
public class ProcessEvent extends Node<Process> {

    /**
     * Creates a new ProcessEvent.
     * @param graph     The process the ProcessEvent correlates to.
     * @param name      The name of this ProcessEvent.
     * @param provider  The ProcessEventProvider that created this
     *                  ProcessEvent.
     */
    public ProcessEvent(Process graph, String name, ProcessEventProvider provider) {
        super(graph, name, provider);
    }

    /**
     * Copy Constructor.
     * @param event The ProcessEvent to be copied.
     */
    protected ProcessEvent(ProcessEvent event) {
        super(event);
    }
    
    /**
     * ProcessEvents can only be connected with ProcessEdges to Conditions.
     */
    public boolean canAddPreNode(Node preNode, Class edgeClass) {
        // A predecessor must be a Condition joined by a ProcessEdge type, keeping events and
        // conditions alternating.
        if(super.canAddPreNode(preNode, edgeClass)) {
            if(preNode instanceof Condition) {
                if(ProcessEdge.class.isAssignableFrom(edgeClass)) {
                    return true;
                }
            }
        }
        return false;
        
    }
    
    /**
     * ProcessEvents can only be connected with ProcessEdges to Conditions.
     */
    public boolean canAddPostNode(Node preNode, Class edgeClass) {
        // A successor must likewise be a Condition reached through a ProcessEdge type.
        if(super.canAddPostNode(preNode, edgeClass)) {
            if(preNode instanceof Condition) {
                if(ProcessEdge.class.isAssignableFrom(edgeClass)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    protected ProcessEvent newInstance() {
        return new ProcessEvent(this);
    }

    /**
     * Gets the ProcessEventProvider that created this ProcessEvent.
     * 
     * @return  The ProcessEventProvider that created this ProcessEvent.
     */
    public ProcessEventProvider getProvider() {
        // The cast holds because the constructor only accepts a ProcessEventProvider.
        return (ProcessEventProvider)provider_;
    }
}
