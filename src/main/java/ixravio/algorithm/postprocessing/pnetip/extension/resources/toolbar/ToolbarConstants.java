package ixravio.algorithm.postprocessing.pnetip.extension.resources.toolbar;

/** Constants for toolbar resource files. */
public interface ToolbarConstants {
	// no toolbar constants defined as of now
}
