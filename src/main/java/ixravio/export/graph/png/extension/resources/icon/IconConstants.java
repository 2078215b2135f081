package ixravio.export.graph.png.extension.resources.icon;

/**
 * Icon constants for the PNG exporting extension, none...
 */
public interface IconConstants
{

}
