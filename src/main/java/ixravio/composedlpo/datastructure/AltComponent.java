package ixravio.composedlpo.datastructure;

/**
 * 
 * Container für alternative Ausführung von Teilmodellen.
 */
public class AltComponent extends ContainerComponent
{}
