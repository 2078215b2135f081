/*
 * Holds the resource path key for the default-event cursor.
 */
package ixravio.lpo.resources.cursor;

public interface CursorConstants {

	public static final String CURSOR_DEFAULT_EVENT = "cursor/defaultEvent";
}
