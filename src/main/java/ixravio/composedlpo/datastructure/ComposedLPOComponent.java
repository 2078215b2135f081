package ixravio.composedlpo.datastructure;

/**
 * Abstrakte Strukturklasse für Container und LPO-Komponenten.
 *
 * @see SeqComponent
 * @see ItComponent
 * @see ParComponent
 * @see AltComponent
 * @see LPOComponent
 */
public abstract class ComposedLPOComponent
{}
