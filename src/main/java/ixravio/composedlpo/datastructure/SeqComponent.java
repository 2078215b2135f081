package ixravio.composedlpo.datastructure;

/**
 * Container für sequentielle Ausführung von Teilmodellen.
 * 
 * @see ParComponent
 * @see ItComponent
 * @see AltComponent
 */
public class SeqComponent extends ContainerComponent
{}
