package ixravio.petrinet.resources.image;

/**
 * Constants for the image resources
 * 
 */
public interface ImageConstants
{
}
