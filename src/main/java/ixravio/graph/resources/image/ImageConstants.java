/*
 * Declares no constants, so extending it adds nothing to GraphResourceConstants.
 */
package ixravio.graph.resources.image;

public interface ImageConstants {

}
