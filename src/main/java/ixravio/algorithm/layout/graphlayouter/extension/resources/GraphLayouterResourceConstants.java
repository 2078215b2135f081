package ixravio.algorithm.layout.graphlayouter.extension.resources;

import ixravio.algorithm.layout.graphlayouter.extension.resources.action.ActionConstants;
import ixravio.algorithm.layout.graphlayouter.extension.resources.cursor.CursorConstants;
import ixravio.algorithm.layout.graphlayouter.extension.resources.icon.IconConstants;
import ixravio.algorithm.layout.graphlayouter.extension.resources.image.ImageConstants;
import ixravio.algorithm.layout.graphlayouter.extension.resources.menu.MenuConstants;
import ixravio.algorithm.layout.graphlayouter.extension.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

/**
 * Interface used in GraphLayouter Extension to reference resources
 * (images, files with actions defenition, etc).
 * 
 *
 */
public interface GraphLayouterResourceConstants extends
ResourceConstants,
ActionConstants,
CursorConstants,
IconConstants,
ImageConstants,
MenuConstants,
ToolbarConstants
{

}
