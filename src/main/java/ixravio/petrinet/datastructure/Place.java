package ixravio.petrinet.datastructure;

import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.WeightedEdge;

/**
 * A place for Petri nets.
 */
public class Place extends Node<PetriNet>
{
    /**
     * an instance of TokenSet containing all the tokens in this place.
     */
    private TokenSet tokens_;

    /**
     * Creates a new Node using an already reserved name.
     * 
     * @param petriNet the Petri net that this node will reside in
     * @param name the node's name
     * @param provider the provider of this place
     */
    public Place(PetriNet petriNet, String name, PlaceProvider provider)
    {
        super(petriNet, name, provider);
        // The token set is created with this place as its owner.
        tokens_ = new TokenSet(this);
    }
    
    /**
     * Creates a new place as a copy of an already existing one.
     * 
     * @param place the place to be copied
     */
    protected Place(Place place) {
    	super(place);
    	tokens_ = (TokenSet)place.tokens_.clone();
    }

    /**
     * Adds a token to this place.
     * @param token the token to be added to this place
     * @return the effectively added token, or null if it can't be added
     */
    public AbstractToken addToken(AbstractToken token)
    {
        // All tokens in a place share one class. A token of another class is not added, and null
        // is returned.
        if (!canAddToken(token.getClass())) return null;
        return tokens_.add(token);
    }

    /**
     * Removes a token from this place.
     * @param token the token to be removed from this place
     */
    public void removeToken(AbstractToken token)
    {
        // AbstractToken.decrement calls this when a token's multiplicity is used up.
        tokens_.remove(token);
    }

    /**
     * Returns an array with all tokens residing in this place.
     * 
     * @return an array with all tokens in this place
     */
	public final AbstractToken[] getTokens()
    {
        return (AbstractToken[])tokens_.toArray(new AbstractToken[tokens_.size()]);
    }

	/**
     * Returns the first token of this place.
     * 
     * @return a token from this place, or null if the place is empty
     */
	public final AbstractToken getToken() {
		// Which token counts as first follows the token set's iteration order.
		if (tokens_.size() > 0)
			return (AbstractToken)tokens_.iterator().next();
		return null;
	}

	
    /**
     * Returns true if it is possible to add a token of this instance to this
     * place. As the underlying tokens inside a place always have to be of
     * equal class, it's possible to check if a given AbstractToken (given per
     * its class) can be added to the place or not.
     * 
     * @param tokenClass the token's class that will be tested
     * @return true if it is possible to add the token to this place
     */
    public boolean canAddToken(Class tokenClass) {
        // An empty place accepts any class. Otherwise, checking the first token is enough, because
        // addToken keeps every token in the same class.
        if (tokens_.size() == 0) return true;
        AbstractToken token = (AbstractToken)tokens_.iterator().next();
        // compare the two classes
        return (token.getClass().equals(tokenClass));
    }
    
    /**
     * Fires a TokenChangeEvent that informs about a token
     * on this place having changed its state.
     * 
     * @param state the changed state of the token
     * @param token the token that has been changed
     * @param givenMultiplicity the multiplicity of the changed token
     */
    void tokenChanged(int state, AbstractToken token, int givenMultiplicity) {
    	// The event is built as an inner instance of the token, so its source is the token's
    	// housing place rather than necessarily this one.
    	fireChangeEvent(token.new TokenChangeEvent(state, token, givenMultiplicity));
    }
    
    /**
     * @see Node#newInstance()
     */
    protected Node<PetriNet> newInstance() {
        return new Place(this);
    }
    
	/**
	 * Tests if this node can have the given node as a predecessor.
	 * This is true if the predecessor node is a transition and the edge
	 * type is weighted edge.
	 * 
	 * @see Node#canAddPreNode(Node, Class)
	 */
    public boolean canAddPreNode(Node preNode, Class edgeClass) {
		// A place accepts only transitions as predecessors, through WeightedEdge or a subclass
		// such as DefaultEdge. The base class checks must pass as well.
		if (super.canAddPreNode(preNode, edgeClass)
			&& preNode instanceof Transition
			&& WeightedEdge.class.isAssignableFrom(edgeClass))
			return true;
			
		return false;
	}

	/**
	 * Tests if the given node can have this node as a predecessor.
	 * This is true if the given node is a transition and the edge
	 * type is weighted edge.
	 * 
	 * @see Node#canAddPostNode(Node, Class)
	 */
	public boolean canAddPostNode(Node preNode, Class edgeClass) {
		// Here the preNode parameter is the prospective successor; the same transition and
		// WeightedEdge rule applies.
		if (super.canAddPostNode(preNode, edgeClass)
			&& preNode instanceof Transition
			&& WeightedEdge.class.isAssignableFrom(edgeClass))
			return true;
				
		return false;
	}
	
	/**
	 * @see ixravio.graph.datastructure.Node#getProvider()
	 */
	public PlaceProvider getProvider() {
		// The public constructor accepts only a PlaceProvider, which this cast relies on.
		return (PlaceProvider) provider_;
	}
}
