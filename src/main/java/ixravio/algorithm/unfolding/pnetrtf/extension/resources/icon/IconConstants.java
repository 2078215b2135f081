package ixravio.algorithm.unfolding.pnetrtf.extension.resources.icon;

/**
 * This interface defines all icons that can be loaded by an extension.
 */
public interface IconConstants
{
  // nothing here
}
