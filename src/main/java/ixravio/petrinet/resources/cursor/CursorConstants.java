/*
 * Cursor resource keys given as paths relative to a "cursor/" folder, without a file extension.
 */
package ixravio.petrinet.resources.cursor;

/**
 * Constants for the cursor resources
 * 
 */
public interface CursorConstants
{
	String CURSOR_FIRE = "cursor/fireTransition";
	/**
	 * The key is named ARC, while its path uses defaultEdge.
	 */
	String CURSOR_DEFAULT_ARC = "cursor/defaultEdge";
	String CURSOR_DEFAULT_TRANSITION = "cursor/defaultTransition";
	String CURSOR_DEFAULT_PLACE = "cursor/defaultPlace";
	String CURSOR_DEFAULT_TOKEN = "cursor/defaultToken";
}
