/*
 * Gathers the extension's resource constant interfaces into one type, so an implementing class
 * sees their constants, such as the action and context menu XML paths, without naming each
 * interface.
 */
package ixravio.algorithm.unfolding.pnetrtf.extension.resources;

import ixravio.algorithm.unfolding.pnetrtf.extension.resources.action.ActionConstants;
import ixravio.algorithm.unfolding.pnetrtf.extension.resources.cursor.CursorConstants;
import ixravio.algorithm.unfolding.pnetrtf.extension.resources.icon.IconConstants;
import ixravio.algorithm.unfolding.pnetrtf.extension.resources.image.ImageConstants;
import ixravio.algorithm.unfolding.pnetrtf.extension.resources.menu.MenuConstants;
import ixravio.algorithm.unfolding.pnetrtf.extension.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

/**
 * Declares nothing itself, and two extended interfaces declaring the same field name would make
 * unqualified use of that name ambiguous.
 */
public interface UnfoldingResourceConstants 
extends ResourceConstants, ActionConstants, CursorConstants, IconConstants,
ImageConstants, MenuConstants, ToolbarConstants
{
  // nothing here
}
