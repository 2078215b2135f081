package ixravio.petrinet.datastructure;

import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.Node;

/**
 * A PetriNet is a directed graph composed of places and transitions.
 */
public class PetriNet extends DirectedGraph<PetriNet>
{
    /**
     * the default name for places
     */
    private static final String DEFAULT_PLACE_NAME = "Place";

    /**
     * the default name for transitions
     */
    private static final String DEFAULT_TRANSITION_NAME = "Transition";

    /**
     * The number to determine which number a place should get when it is added to the graph
     */
    private int placeCounter_ = 1;
    
    /**
     * The number to determine which number a transition should get when it is added to the graph
     */
    private int transitionCounter_ = 1;
    
    /**
     * Creates a new instance of PetriNet.
     * 
     * @param name the name of the Petri net
     */
    public PetriNet(String name)
    {
        super(name);
    }

    /**
     * Returns the current value of placeCounter_.
     */
    public int getPlaceCounter(){
    	return placeCounter_;
	}
    
    /**
     * Sets a new value for placeCounter_.
     * @param newValue 
     * 		The new value of the placeCounter.
     */
    public void setPlaceCounter(int newValue){
    	placeCounter_ = newValue;
    }
    
    /**
     * Returns the current value of transitionCounter_. 
     */
    public int getTransitionCounter(){
    	return transitionCounter_;
    }
    
    /**
     * Sets a new value for transitionCounter_.
     * @param newValue
     * 		The new value of the transitionCounter.
     */
    public void setTransitionCounter(int newValue){
    	transitionCounter_ = newValue;
    }
  
    
    /**
     * @see DirectedGraph#addNode(ixravio.graph.datastructure.Node)
     */
    public void addNode(Node node) {
        if (node instanceof Place) {
        	// Only an empty name gets a default. The counter still advances for named nodes, so
        	// after adding "A", an unnamed place becomes "Place 2".
        	if (node.getName().length() == 0)
        		node.setName(DEFAULT_PLACE_NAME + " " + placeCounter_);
        	placeCounter_++;
        } else if (node instanceof Transition) {
        	if (node.getName().length() == 0)
        		node.setName(DEFAULT_TRANSITION_NAME + " " + transitionCounter_);
        	transitionCounter_++;
        } 
        // Names are assigned before the node reaches the base graph.
        super.addNode(node);
    }
    
    /**
     * Returns the unique id for this underlying data structure.
     * 
     * @return the unique id for this Petri net
     */
    public String getId()
    {
        return "petrinet";
    }
}
