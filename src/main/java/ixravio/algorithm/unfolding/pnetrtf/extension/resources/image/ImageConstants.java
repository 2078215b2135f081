package ixravio.algorithm.unfolding.pnetrtf.extension.resources.image;

/**
 * This interface defines all images that can be loaded by an extension.
 */
public interface ImageConstants
{
  // nothing here
}
