/*
 * Holds one resource path string naming the default node cursor.
 */
package ixravio.flowNetworks.resources.cursor;

public interface CursorConstants {
    public static final String CURSOR_DEFAULT_NODE = "cursor/defaultNode";
}
