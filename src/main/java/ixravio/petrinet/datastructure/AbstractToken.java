package ixravio.petrinet.datastructure;

import ixravio.graph.datastructure.event.GraphElementChangeEvent;

/**
 * An abstract token for Petri nets.
 */
public abstract class AbstractToken implements Cloneable
{
    /**
     * Stores if and if how a token has changed.
     */
    public class TokenChangeEvent extends GraphElementChangeEvent
    {
        /**
         * constant for an added token
         */
        public static final int TYPE_ADD = 1;
        
        /**
         * constant for a removed token
         */
        public static final int TYPE_REMOVE = 2;

        /**
         * the token whose multiplicity has changed
         */
        private AbstractToken token_;

        /**
         * the type of change that has occurred
         */
        private int type_;

        /**
         * the amount of addMultiplicity/decrementMultiplicity
         */
        private int givenMultiplicity_;

        /**
         * Creates a new TokenChangeEvent.
         * 
         * @param type the type of change that has occurred
         * @param token the token whose multiplicity has changed
         * @param givenMultiplicity
         *                the amount of addMultiplicity/decrementMultiplicity
         */
        TokenChangeEvent(int type, AbstractToken token, int givenMultiplicity)
        {
            // This is an inner class, so getHousingPlace() reads the enclosing token's place at
            // construction time, not the place of the token argument.
            super(getHousingPlace(), "tokens");
            type_ = type;
            token_ = token;
            givenMultiplicity_ = givenMultiplicity;
        }

        /**
         * Returns the type of change that has occurred.
         * 
         * @return the type of change that has occurred
         */
        public int getType()
        {
            return type_;
        }

        /**
         * Returns the token whose multiplicity has changed.
         * 
         * @return the token whose multiplicity has changed
         */
        public AbstractToken getToken()
        {
            return token_;
        }

        /**
         * Returns addMultiplicity/decrementMultiplicity
         * 
         * @return addMultiplicity/decrementMultiplicity
         */
        public int getGivenMultiplicity()
        {
            return givenMultiplicity_;
        }
    }

    /**
     * stores the multiplicity of the token
     */
    private int multiplicity_ = 1;

    /**
     * a reference to the provider of the abstract token
     */
    private AbstractTokenProvider provider_;
    
    /**
     * a reference to the place that contains this token
     */
    private Place place_;

    /**
     * Creates a new AbstractToken with a given provider.
     * 
     * @param provider a reference to the provider of this AbstractToken
     * @param place the place that contains this token
     */
    public AbstractToken(AbstractTokenProvider provider, Place place)
    {
        provider_ = provider;
        place_ = place;
    }
    
    /**
     * Creates a new AbstractToken with given multiplicity and provider as
     * a copy of an already existing token 
     * 
     * @param token the token to be copied
     * @param place the containing place
     */
    protected AbstractToken(AbstractToken token, Place place) {
        // The copy takes the multiplicity and provider but uses the given place, so a copy can
        // belong to a different place than the original.
        multiplicity_ = token.multiplicity_;
        provider_ = token.provider_;
        place_ = place;
    }

    /**
     * Increases the multiplicity of this token by 1. Fires a token change event
     * if the token is associated to a place.
     * 
     * @return true if operation was successful
     */
    public boolean increment()
    {
        return increment(1);
    }

    /**
     * Decreases the multiplicity of this token by 1. Fires a token change event
     * if the token is associated to a place.
     * 
     * @return true if operation was successful
     */
    public boolean decrement()
    {
        return decrement(1);
    }
    
    /**
     * Increases the multiplicity of this token by the given value. Fires a token
     * change event if the token is associated to a place.
     * 
     * @param multiplicity the value that the multiplicity of this token will
     *                     be increased by
     * @return true if operation was successful
     */
    public boolean increment(int multiplicity)
    {
        // Negative amounts are rejected without any change. Zero is accepted and still fires an
        // ADD event.
        if (multiplicity < 0)
            return false;
        
        multiplicity_ += multiplicity;
        
        if (place_ != null) {
            // The event reports the resulting multiplicity, not the amount added. For example, 2
            // incremented by 3 reports 5.
            place_.tokenChanged(TokenChangeEvent.TYPE_ADD, this, getMultiplicity());
        }
        
        return true;
    }

    /**
     * Decreases the multiplicity of this token by the given value. Fires a
     * token change event if the token is associated to a place. If the
     * multiplicity drops to zero, the token is removed from its place and
     * false is returned.
     * 
     * @param multiplicity the value that the multiplicity of this token will
     *                     be decreased by
     * @return true if operation was successful
     */
    public boolean decrement(int multiplicity)
    {
        // Negative amounts, and amounts larger than the current multiplicity, are rejected and
        // leave the token unchanged.
        if (multiplicity < 0 || multiplicity_ < multiplicity)
            return false;
    
        // Taking exactly the whole multiplicity removes the token from its place instead of
        // storing zero. The multiplicity keeps its old value and false is returned. For example, 3
        // decremented by 3 is removed and still reads 3. Without a place, nothing happens.
        if (multiplicity_ == multiplicity) {
            if (place_ != null) {
                place_.removeToken(this);
            }
            return false;
        }
        
        multiplicity_ -= multiplicity;
        
        if (place_ != null) {
            // Reports the remaining multiplicity, so 5 decremented by 2 reports 3.
            place_.tokenChanged(TokenChangeEvent.TYPE_REMOVE, this, getMultiplicity());
        }
        return true;
    }

    /**
     * Sets the multiplicity of this token to the given value. Fires a
     * token change event if the token is associated to a place.
     * 
     * @param multiplicity the value that the multiplicity will be set to
     * @return true if operation was successful
     */
    public boolean setMultiplicity(int multiplicity)
    {
        int oldMultiplicity = multiplicity_;
    
        // Unlike decrement, this accepts zero and keeps the token in its place. Setting the
        // current value fires no event.
        if (multiplicity < 0)
            return false;
        
            multiplicity_ = multiplicity;
            
            if (place_ != null) {
                    if (oldMultiplicity > multiplicity_) {
                            place_.tokenChanged(TokenChangeEvent.TYPE_REMOVE, this, getMultiplicity());
                    } else if (oldMultiplicity < multiplicity_) {
                            place_.tokenChanged(TokenChangeEvent.TYPE_ADD, this, getMultiplicity());
                    }
            }
            
            return true;
    }

    /**
     * Returns the current multiplicty of this token.
     * 
     * @return the current multiplicty of this token
     */
    public int getMultiplicity()
    {
        return multiplicity_;
    }

    /**
     * Returns the reference to the provider of this abstract
     * token.
     * 
     * @return a reference to the provider of this abstract token
     */
    public AbstractTokenProvider getProvider()
    {
        return provider_;
    }
 
    /**
     * Returns the place that contains this token.
     * 
     * @return the place that contains this token
     */
    public Place getHousingPlace()
    {
        return place_;
    }

    /**
     * Sets the place this token resides in.
     * 
     * @param place the place this token resides in
     */
    public void setHousingPlace(Place place)
    {
        place_ = place;
    }
    
    /**
     * Creates a new instance of the same class as this
     * object. This is necessary for type safety in derived classes.
     * 
     * @return a cloned instance of this token
     */
    protected abstract AbstractToken newInstance();
    
    /**
     * @see java.lang.Object#clone() 
     */
    public final Object clone()
    {
        // Object.clone() is not used; the copy is whatever the subclass's newInstance() builds.
        // Being final, this method forces subclasses to go through newInstance().
        return newInstance();
    }
}
