package ixravio.lpo;

/**
 * This enumeration describes which partial order is represented by an edge in
 * {@link LPOGraph}.
 * 
 * 
 */
public enum LanguageFlag
{
    /**
     * There is no relation between the two {@link LPOEvent}s.
     */
    UNDECIDED,
    /**
     * There is no relation between the two {@link LPOEvent}s and the partial
     * order cosisting of the edge shall be added to the language.
     */
    ADD,
    /**
     * The represented partial order is specified.
     */
    SPECIFIED,
    /**
     * There is no relation between the two {@link LPOEvent}s and the partial
     * order cosisting of the edge shall be removed from the language.
     */
    REMOVE,
    /**
     * Unwanted partial order between two {@link LPOEvent}s.
     */
    UNWANTED
}
