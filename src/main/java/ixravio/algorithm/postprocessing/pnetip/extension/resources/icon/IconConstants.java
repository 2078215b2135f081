package ixravio.algorithm.postprocessing.pnetip.extension.resources.icon;

/** Constants for icon resource files. */
public interface IconConstants {
	// no constants defined as of now
}
