package ixravio.algorithm.layout.graphlayouter.extension.resources.toolbar;

/**
 * Interface contains constants for toolbars location information 
 * for GraphLayouter Extension.
 * 
 *
 */
public interface ToolbarConstants {
	//
	//   Toolbar definitions
	//    (user menu bars like 'toolbar.файл' here)
	//
};
