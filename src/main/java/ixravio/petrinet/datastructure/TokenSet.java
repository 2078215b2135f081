package ixravio.petrinet.datastructure;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Hash set of tokens in which adding an equal token increases the stored token's multiplicity
 * instead of being ignored. When a place is set, it is told about insertions and removals.
 */
public class TokenSet extends HashSet {
	private Place place_;
	
	/**
	 * Without a place, no tokenChanged calls are made and added tokens get a null housing place.
	 */
	TokenSet(){
	}
	
	TokenSet(Place place){
		place_ = place;
	}

	/**
	 * If tokenToAdd is alread present in the set, its multiplicity
	 * is increased.
	 * @param tokenToAdd
	 * @return result token
	 */
	public AbstractToken add(AbstractToken tokenToAdd) {
		// Equality is found by a linear scan with equals, not by hash lookup.
		Iterator it = this.iterator();
        AbstractToken token;
		while (it.hasNext()){

			token = (AbstractToken) it.next();
		
			if (token.equals(tokenToAdd)){
			    
			    // increment the Multiplicity of the existing Token
			    // with the Multiplicity of the token to be added.
				token.increment(tokenToAdd.getMultiplicity());
			
				// The stored token is returned. The argument is not stored, its housing place is
				// unchanged and the place is not notified.
				return token;
			}
		}
		super.add(tokenToAdd);
		tokenToAdd.setHousingPlace(this.place_);
		if (place_ != null)
			place_.tokenChanged(1,tokenToAdd, tokenToAdd.getMultiplicity());
		return tokenToAdd;
	}

	/**
	 * Decrement the multiplicity of a token. If multiplicity is zero
	 * the token is removed.
	 * @param toRemoveToRemove
	 * @return the given token, or null if no equal token is present
	 */
	public AbstractToken remove(AbstractToken toRemoveToRemove) {

		Iterator it = this.iterator();
		AbstractToken token;
		while (it.hasNext()) {
		    
			token = (AbstractToken) it.next();
			
			if (token.equals(toRemoveToRemove)) {
		
			    // Example: stored multiplicity 3, removing 2 leaves 1. Removing 3 or 5 drops the
			    // token, notifies the place with code 2 and 0, and clears its housing place.
			    if(token.getMultiplicity() > toRemoveToRemove.getMultiplicity())
			    	token.decrement( toRemoveToRemove.getMultiplicity());
			    else{
			       
                        super.remove(token);
                        if (place_!=null)
                            place_.tokenChanged(2,token, 0);
                        token.setHousingPlace(null);
                    }	
				// Returns the argument, not the stored token.
				return toRemoveToRemove;
			    }
		}
		
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractCollection#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection c) {

		// Not supported, so the merge semantics cannot be bypassed.
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractCollection#add(java.lang.Object)
	 */
	public boolean add(Object o) {
		if (!(o instanceof AbstractToken))
			throw new IllegalArgumentException(
					"Only AbstractTokens can be added to the token set! "
							+ "Object is of type " + o.getClass());

		// Reports true even when the token was merged into an existing one.
		add((AbstractToken) o);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractCollection#remove(java.lang.Object)
	 */
	public boolean remove(Object o) {
		if (!(o instanceof AbstractToken))
			throw new IllegalArgumentException(
					"Only AbstractTokens can be added to the token set! "
							+ "Object is of type " + o.getClass());

		// Reports true even when no equal token was present.
		remove((AbstractToken) o);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractCollection#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection c) {

		// Routes each element through add(Object), so equal tokens merge and any non-token element
		// throws.
		Iterator it = c.iterator();

		while (it.hasNext())
			this.add(it.next());
		return true;
	}
}
