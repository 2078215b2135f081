package ixravio.composedlpo.resources.image;

/**
 * Interface to encapsulate constants to access the image resource file.
 */
public interface ImageConstants
{
}
