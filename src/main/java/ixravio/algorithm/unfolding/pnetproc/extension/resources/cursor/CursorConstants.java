/*
 * Declares no constants, but the combined resource interface still extends it.
 */
package ixravio.algorithm.unfolding.pnetproc.extension.resources.cursor;

public interface CursorConstants {
// empty
}
