package ixravio.export.graph.png.extension.resources;

import ixravio.export.graph.png.extension.resources.action.ActionConstants;
import ixravio.export.graph.png.extension.resources.cursor.CursorConstants;
import ixravio.export.graph.png.extension.resources.icon.IconConstants;
import ixravio.export.graph.png.extension.resources.image.ImageConstants;
import ixravio.export.graph.png.extension.resources.menu.MenuConstants;
import ixravio.export.graph.png.extension.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

/**
 * Interface holding constants for the resource files of the PNG exporting extension
 */
public interface GraphPNGExportResourceConstants extends ResourceConstants, ActionConstants, CursorConstants,
        IconConstants, ImageConstants, MenuConstants, ToolbarConstants
{}
