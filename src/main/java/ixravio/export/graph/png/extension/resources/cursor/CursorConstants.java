package ixravio.export.graph.png.extension.resources.cursor;

/**
 * Cursor constants for the PNG exporting extension, none...
 */
public interface CursorConstants
{

}
