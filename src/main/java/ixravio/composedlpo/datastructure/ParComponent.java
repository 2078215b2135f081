package ixravio.composedlpo.datastructure;

/**
 * Container für Parallelausführung von Teilmodellen.
 * 
 * @see SeqComponent
 * @see ItComponent
 * 
 * @see AltComponent
 */
public class ParComponent extends ContainerComponent
{}
