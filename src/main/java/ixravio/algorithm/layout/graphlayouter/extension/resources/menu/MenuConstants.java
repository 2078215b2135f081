package ixravio.algorithm.layout.graphlayouter.extension.resources.menu;

/**
 * Interface contains constants for menu bars location information 
 * for GraphLayouter Extension.
 * 
 *
 */
public interface MenuConstants {
	//
	//   Menu definitions
	//    (user menu bars like 'menu.exmaplebar' here)
	//
};
