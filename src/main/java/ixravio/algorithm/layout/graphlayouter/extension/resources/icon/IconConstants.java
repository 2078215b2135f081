package ixravio.algorithm.layout.graphlayouter.extension.resources.icon;

/**
 * Interface contains constants for icons
 * for GraphLayouter Extension.
 * 
 *
 */
public interface IconConstants {
	//
	//  User' Icons resources:
	//   (user icons 'ICON_exmaple.png' here)
	//
};
