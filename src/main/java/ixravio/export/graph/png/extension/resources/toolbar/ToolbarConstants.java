package ixravio.export.graph.png.extension.resources.toolbar;

/**
 * Toolbar constants for the PNG exporting extension, none...
 */
public interface ToolbarConstants
{

}
