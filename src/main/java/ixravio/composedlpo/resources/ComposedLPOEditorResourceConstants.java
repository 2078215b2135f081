package ixravio.composedlpo.resources;

import ixravio.composedlpo.resources.action.ActionConstants;
import ixravio.composedlpo.resources.cursor.CursorConstants;
import ixravio.composedlpo.resources.icon.IconConstants;
import ixravio.composedlpo.resources.image.ImageConstants;
import ixravio.composedlpo.resources.menu.MenuConstants;
import ixravio.composedlpo.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

/**
 * An interface to group all interfaces of constants to access a resource.
 *
 */
public interface ComposedLPOEditorResourceConstants
	extends ResourceConstants,
			ActionConstants,
			CursorConstants,
			IconConstants,
			ImageConstants,
			MenuConstants,
			ToolbarConstants
{
}
