package ixravio.petrinet.datastructure;

public final class Token extends AbstractToken {

	public Token(AbstractTokenProvider provider, Place housingPlace) {
		super(provider, housingPlace);
	}
	
	protected Token(Token token, Place housingPlace) {
		super(token,housingPlace);
	}

	protected AbstractToken newInstance() {
		return new Token(this,getHousingPlace());
	}

	/**
	 * Every Token has the same hash code and equals every other Token, so a hash set holds at most
	 * one Token and TokenSet merges them by multiplicity.
	 */
	public int hashCode() {
		// everything hashes to 1000;
		return 1000;
	}

	/**
	 * All tokens of this type are equal to each other.
	 *  
	 */
	public boolean equals(Object o) {
		if (o instanceof Token) {
			return true;
		}
		return false;

	}

}
