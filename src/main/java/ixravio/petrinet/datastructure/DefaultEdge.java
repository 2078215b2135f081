package ixravio.petrinet.datastructure;

import java.util.Iterator;

import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.WeightedEdge;
import ixravio.graph.graphics.GIWeightedEdge;
import ixravio.petrinet.graphics.GIPetriNet;

/**
 * Represents a default unweighted directed edge.
 * Actually a weighted edge with a weight of 1.
 */
public class DefaultEdge extends WeightedEdge<PetriNet> {
	
    /**
     * Creates a new default edge connecting two nodes.
     * 
     * @param from the node the new edge leaves from
     * @param to the node the new edge enters at
     * @param provider the edge's provider
     */
    public DefaultEdge(Node<PetriNet> from, Node<PetriNet> to, 
        EdgeProvider<DefaultEdge, GIWeightedEdge, PetriNet, Node<PetriNet>, GIPetriNet> provider) {
    	
        super(from, to, provider);
    }
    
    /**
    * Creates a new weighted edge connecting two nodes.
    * 
    * @param from the node the new edge leaves from
    * @param to the node the new edge enters at
    * @param weight the weight of this edge
    * @param provider the edge's provider
    */
    public DefaultEdge(Node<PetriNet> from, Node<PetriNet> to, int weight,
    	EdgeProvider<DefaultEdge, GIWeightedEdge, PetriNet, Node<PetriNet>, GIPetriNet> provider) {
    	
        super(from, to, weight, provider);
    }
    
    /**
     * Creates a new default edge as a copy of an already existing one.
     * 
     * @param edge the default edge to be copied
     */
    protected DefaultEdge(DefaultEdge edge) {
        super(edge);
    }
    
    /**
     * Tests if the transition can consume its tokens. Checks if all
     * tokens in the place of this edge have a multiplicity greater equal
     * the weight of this edge.
     * Returns copies of the tokens of the place attached to this edge if the
     * edge can consume them.
     * 
     * @return The set of tokens of the attached place of this edge if
     * 		they have enough multiplicity, or null if they don't, the place
     * 		is empty or the edge doesn't leave a place
     */
    public TokenSet canConsume() {
    	TokenSet tokenSet = new TokenSet();
        
        // Only edges that leave a place can consume tokens. Edges leaving a transition always
        // return null.
        if (getFrom() instanceof Place) {
            Place place = (Place) getFrom();
            AbstractToken[] tokens = place.getTokens();
            
            // the place is empty, nothing to consume
            if (tokens == null || tokens.length == 0)
            	return null;
                    
            // A single token short of the weight blocks the whole edge. With weight 2, tokens of
            // multiplicity 3 and 1 give null.
            for (int i=0; i<tokens.length; i++) {
                if (tokens[i].getMultiplicity() < getWeight())
                    return null;
            }

			// add the tokens to the set
            for (int i=0; i<tokens.length; i++) {
                // Clones are returned, so the caller's set does not hold the place's own tokens.
                tokenSet.add((AbstractToken)tokens[i].clone());
            }
            
            return tokenSet;
        } 
        
        return null;
    }
    
    /**
     * Consumes tokens from the attached place. If all tokens in the place are 
     * removed, the place is left empty.
     * 
     * @return The consumed tokens.
     */
    public TokenSet consume() {
        TokenSet consumedTokens = new TokenSet();
        
        //if all the edge's tokens can be consumed, consume them
        if (canConsume() != null) {
            // canConsume() is non-null only when getFrom() is a Place, which this cast relies on.
            Place place = (Place)getFrom();
            AbstractToken[] tokens = place.getTokens();

            for (int i=0; i<tokens.length; i++) {
                // The clone is taken before the place's token is decremented or removed.
                consumedTokens.add((AbstractToken)tokens[i].clone());
                // A multiplicity above the weight is reduced by the weight, so 5 with weight 2
                // leaves 3. A multiplicity equal to the weight removes the token.
                if (tokens[i].getMultiplicity() > getWeight()) {
                    //token occurs more than once, decrement the multiplicity
                    tokens[i].decrement(getWeight());
                } else {
                	place.removeToken(tokens[i]);
                }
            }
        }

        return consumedTokens;
    }
    
    /**
     * Tests if the transition can produce tokens of a given class.
     * 
     * @param tokens the set of tokens to fire production with
     *               (should have equal multiplicities
     *               for all tokens)
     * @return true if all tokens can be added to the target place
     */
    public boolean canProduce(TokenSet tokens) {

    	// check if to is a Place
    	if (getTo() instanceof Place) {
    		Place place = (Place)getTo();
    		
    		// Every token must match the class already held by the target place; an empty target
    		// accepts any class. An empty token set returns true.
    		for (Iterator i=tokens.iterator(); i.hasNext(); ) {
    			if (!place.canAddToken(i.next().getClass()))
    				return false;
    		}
    		
    		return true;
    	}

    	return false;
    }

    /**
     * Produces the supplied set of tokens.
     * 
     * @param tokens the tokens to be produced
     *               (should have equal multiplicities
     *               for all tokens)
     * @return true if the tokens have successfully been produced, false otherwise
     */
    public boolean produce(TokenSet tokens) {
    	if (canProduce(tokens)) {
    		// add each token as many times as weight
			Place place = (Place)getTo();
			for (Iterator i=tokens.iterator(); i.hasNext(); ) {
				AbstractToken token = (AbstractToken)((AbstractToken)i.next()).clone();
				// Each produced token gets the edge weight as its multiplicity, whatever it
				// carried. A token of multiplicity 5 on a weight-3 edge produces 3.
				token.setMultiplicity(getWeight());
				token = place.addToken(token);
			}
    		
			return true;
    
    	} else return false;
    }
    
    /**
     * Creates a new instance of the same class as this
     * object. This is necessary for type safety in derived classes.
     * 
     * @return a cloned instance of this edge
     */
    protected DefaultEdge newInstance() {
        return new DefaultEdge(this);
    }
}
