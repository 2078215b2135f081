package ixravio.petrinet.datastructure;

import ixravio.graph.Provider;
import ixravio.petrinet.graphics.GIAbstractToken;
import ixravio.petrinet.graphics.GIPlace;

/**
 * A interface for a token provider for Petri nets.
 */
public interface AbstractTokenProvider extends Provider<AbstractToken, GIAbstractToken, PetriNet>
{	
	/**
	 * Creates a new concrete token.
	 * 
	 * @param place The place containing the token
	 * @return the new token
	 */
	AbstractToken createToken(Place place);
	
	/**
	 * Creates a corresponding graphical token for a concrete token
	 * 
	 * @param token the token to get the graphical instance of
	 * @param giPlace the graphical place containing the token
	 * @return the graphical token
	 */
	GIAbstractToken createGIToken(AbstractToken token, GIPlace giPlace);
}
