/*
 * Declares no constants, yet LPOResourceConstants still extends it.
 */
package ixravio.lpo.resources.image;

public interface ImageConstants {
	//empty
}
