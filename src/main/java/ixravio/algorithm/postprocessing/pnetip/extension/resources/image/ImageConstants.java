package ixravio.algorithm.postprocessing.pnetip.extension.resources.image;

/** Constants for image resource files. */
public interface ImageConstants {
	// no constants defined as of now
}
