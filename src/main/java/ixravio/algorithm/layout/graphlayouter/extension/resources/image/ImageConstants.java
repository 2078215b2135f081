package ixravio.algorithm.layout.graphlayouter.extension.resources.image;

/**
 * Interface contains constants for images
 * for GraphLayouter Extension.
 * 
 *
 */
public interface ImageConstants {
	//
	//  User' Images resources:
	//   (user images 'IMAGE_example.jpg' here)
	//

};
