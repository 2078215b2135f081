/*
 * Cursor resource names, each a relative path under "cursor/" with no file extension.
 */
package ixravio.graph.resources.cursor;

public interface CursorConstants {
    final static String CURSOR_DELETE = "cursor/delete";
    final static String CURSOR_DESCRIPTION_LABEL = "cursor/descriptionLabel";
    final static String CURSOR_NAME_LABEL = "cursor/nameLabel";
    final static String CURSOR_PREPOSTSET = "cursor/prepostset";
    final static String CURSOR_DEFAULT_EDGE = "cursor/defaultEdge";
}
