package ixravio.export.graph.png.extension.resources.menu;

/**
 * Menu constants for the PNG exporting extension, none...
 */
public interface MenuConstants
{

}
