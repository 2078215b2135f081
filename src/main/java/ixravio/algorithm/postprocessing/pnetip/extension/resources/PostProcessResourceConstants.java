package ixravio.algorithm.postprocessing.pnetip.extension.resources;

import ixravio.algorithm.postprocessing.pnetip.extension.resources.action.ActionConstants;
import ixravio.algorithm.postprocessing.pnetip.extension.resources.cursor.CursorConstants;
import ixravio.algorithm.postprocessing.pnetip.extension.resources.icon.IconConstants;
import ixravio.algorithm.postprocessing.pnetip.extension.resources.image.ImageConstants;
import ixravio.algorithm.postprocessing.pnetip.extension.resources.menu.MenuConstants;
import ixravio.algorithm.postprocessing.pnetip.extension.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

/** Resource constants for the Post Processing of PNet-IP Extension. */
public interface PostProcessResourceConstants extends ResourceConstants, ActionConstants, CursorConstants, IconConstants, ImageConstants, MenuConstants, ToolbarConstants {
}
