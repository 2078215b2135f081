/*
 * Merges the shared ResourceConstants with the six per-kind constant interfaces into one type, so
 * code that implements or references it can use every resource path by simple name. If two parents
 * ever declared the same constant name, unqualified use would fail to compile as ambiguous.
 */
package ixravio.algorithm.unfolding.pnetproc.extension.resources;

import ixravio.algorithm.unfolding.pnetproc.extension.resources.action.ActionConstants;
import ixravio.algorithm.unfolding.pnetproc.extension.resources.cursor.CursorConstants;
import ixravio.algorithm.unfolding.pnetproc.extension.resources.icon.IconConstants;
import ixravio.algorithm.unfolding.pnetproc.extension.resources.image.ImageConstants;
import ixravio.algorithm.unfolding.pnetproc.extension.resources.menu.MenuConstants;
import ixravio.algorithm.unfolding.pnetproc.extension.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

public interface UnfoldingResourceConstants extends ResourceConstants, ActionConstants, CursorConstants,
		IconConstants, ImageConstants, MenuConstants, ToolbarConstants {
}
