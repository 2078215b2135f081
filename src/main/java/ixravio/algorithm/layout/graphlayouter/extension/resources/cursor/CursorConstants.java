package ixravio.algorithm.layout.graphlayouter.extension.resources.cursor;

/**
 * Interface contains constants for cursors
 * for GraphLayouter Extension.
 * 
 *
 */
public interface CursorConstants {
	//
	//  User' cursors definitions:
	//   (user cursors 'CURSOR_exmaple' here)
	//

};
