package ixravio.algorithm.postprocessing.pnetip.extension.resources.cursor;

/** Constants for cursor resource files. */
public interface CursorConstants {
	// no constants defined as of now
}
