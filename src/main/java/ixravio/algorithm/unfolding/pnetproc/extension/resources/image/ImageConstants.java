/*
 * Contains no constants, and adding one exposes it through UnfoldingResourceConstants.
 */
package ixravio.algorithm.unfolding.pnetproc.extension.resources.image;

public interface ImageConstants {
//empty
}
