package ixravio.process.datastructure;

import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.Node;

/**
 * A Process is the graph implementation of a business process.
 * The two main elements of process graphs are ProcessEvents 
 * and Conditions.
 * 
 */
public class Process extends DirectedGraph<Process>{
    private static final String DEFAULT_CONDITION_NAME = "Condition";
    private static final String DEFAULT_EVENT_NAME = "Event";
    
    private int conditionCounter_;
    private int eventCounter_;
    
    /**
     * Creates a new process graph.
     * @param name  The name of this new process graph.
     */
    public Process(String name) {
        super(name);
        // Counters start at 1, so the first unnamed condition becomes "Condition 1" and the second
        // "Condition 2".
        conditionCounter_ = 1;
        eventCounter_ = 1;
    }

    /**
     * Gets the internal condition counter.
     * @return  The condition counter.
     */
    public int getConditionCounter() {
        return conditionCounter_;
    }
    
    /**
     * Sets the internal condition counter.
     * @param newValue  The new value for the condition counter.
     */
    public void setConditionCounter(int newValue) {
        conditionCounter_ = newValue;
    }
    
    /**
     * Gets the internal event counter.
     * @return  The event counter.
     */
    public int getEventCounter() {
        return eventCounter_;
    }

    /**
     * Sets the internal event counter.
     * @param newValue  The new value for the event counter.
     */
    public void setEventCounter(int newValue) {
        eventCounter_ = newValue;
    }
    
    /**
     * Adds a node to the process. Unnamed conditions and events get 
     * default names.
     * 
     * @param node  The node to be added to the process.
     */
    public void addNode(Node node) {
        // Only empty names are replaced, and each counter advances only when used; a node with a
        // null name throws here.
        if(node.getName().length() == 0) {
            // Nodes of other types keep their empty name.
            if(node instanceof Condition)
                node.setName(DEFAULT_CONDITION_NAME+" "+conditionCounter_++);
            else if(node instanceof ProcessEvent)
                node.setName(DEFAULT_EVENT_NAME+" "+ eventCounter_++);
        }
        super.addNode(node);
    }
    
    public String getId() {
        return "process";
    }


}
