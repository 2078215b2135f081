package ixravio.process.datastructure;

import ixravio.graph.datastructure.Node;

/**
 * A condition is a node in a process that can have ProcessEdges for 
 * being connected with ProcessEvents.
 * 
 */
public class Condition extends Node<Process> {
    
    /**
     * Creates a new condition within a given process.
     * @param graph     The process that will contain this condition.
     * @param name      The name of this condition.
     * @param provider  The ConditionProvider that created this condition.
     */
    public Condition(Process graph, String name, ConditionProvider provider) {
        super(graph, name, provider);
    }
    
    /**
     * Copy Constructor.
     * @param condition The condition to be copied.
     */
    protected Condition(Condition condition) {
        super(condition);
    }

    /**
     * {@inheritDoc}
     */
    protected Condition newInstance() {
        return new Condition(this);
    }

    /**
     * Conditions can only be connected with ProcessEdges to ProcessEvents.
     */
    public boolean canAddPreNode(Node preNode, Class edgeClass) {
        // The base rules must pass first; then only a ProcessEvent joined by a ProcessEdge or a
        // subclass of it is accepted, so two conditions can never be linked directly.
        if(super.canAddPreNode(preNode, edgeClass)) {
            if(preNode instanceof ProcessEvent) {
                if(ProcessEdge.class.isAssignableFrom(edgeClass)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Conditions can only be connected with ProcessEdges to ProcessEvents.
     */
    public boolean canAddPostNode(Node preNode, Class edgeClass) {
        // Same rule as for predecessors: a successor must be a ProcessEvent reached through a
        // ProcessEdge type.
        if(super.canAddPostNode(preNode, edgeClass)) {
            if(preNode instanceof ProcessEvent) {
                if(ProcessEdge.class.isAssignableFrom(edgeClass)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Gets the ConditionProvider that created this condition.
     * 
     * @return  The ConditionProvider that created this condition.
     */
    public ConditionProvider getProvider() {
        // The cast holds because the constructor only accepts a ConditionProvider.
        return (ConditionProvider)provider_;
    }
}
