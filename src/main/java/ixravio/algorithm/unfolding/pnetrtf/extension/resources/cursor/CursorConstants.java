package ixravio.algorithm.unfolding.pnetrtf.extension.resources.cursor;

/**
 * This interface defines all cursors that can be loaded by an extension.
 */
public interface CursorConstants
{
  // nothing here
}
