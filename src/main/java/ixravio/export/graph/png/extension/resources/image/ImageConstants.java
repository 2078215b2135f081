package ixravio.export.graph.png.extension.resources.image;

/**
 * Image constants for the PNG exporting extension, none...
 */
public interface ImageConstants
{

}
