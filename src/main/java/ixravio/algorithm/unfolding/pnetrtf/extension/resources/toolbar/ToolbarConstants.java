package ixravio.algorithm.unfolding.pnetrtf.extension.resources.toolbar;

/**
 * This interface defines all toolbars that can be loaded by an extension.
 */
public interface ToolbarConstants
{
  // nothing here
}
