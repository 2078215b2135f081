/*
 * Has no members, and UnfoldingResourceConstants inherits it as one of its parents.
 */
package ixravio.algorithm.unfolding.pnetproc.extension.resources.icon;

public interface IconConstants {
//empty
}
