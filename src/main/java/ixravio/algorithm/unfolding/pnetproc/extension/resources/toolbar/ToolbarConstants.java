/*
 * Empty constant holder that the aggregated resource interface also extends.
 */
package ixravio.algorithm.unfolding.pnetproc.extension.resources.toolbar;

public interface ToolbarConstants {
//empty
}
