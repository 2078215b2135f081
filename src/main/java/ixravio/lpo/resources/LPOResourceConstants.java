/*
 * Gathers every LPO resource key behind one type by extending the graph module's constants and the
 * LPO action, cursor, icon, image, menu and toolbar groups, then adds provider keys and instance
 * and graph identifiers.
 */
package ixravio.lpo.resources;

import ixravio.graph.resources.GraphResourceConstants;
import ixravio.lpo.resources.action.ActionConstants;
import ixravio.lpo.resources.cursor.CursorConstants;
import ixravio.lpo.resources.icon.IconConstants;
import ixravio.lpo.resources.image.ImageConstants;
import ixravio.lpo.resources.menu.MenuConstants;
import ixravio.lpo.resources.toolbar.ToolbarConstants;

public interface LPOResourceConstants
	extends GraphResourceConstants,
			ActionConstants,
			CursorConstants,
			IconConstants,
			ImageConstants,
			MenuConstants,
			ToolbarConstants {

	public static final String PROVIDER_EVENT = "lpo.provider.event";
	/**
	 * Holds the same string as ACTION_BEGIN_LPO_EDGE, so both names give one key.
	 */
	public static final String PROVIDER_EDGE = "lpo.provider.edge";
	public static final String GROUP_PROVIDER_EVENT = "lpo.provider.group.event";

	/**
	 * Both identifiers are "lpo", as are the menu and toolbar identifiers.
	 */
	public static final String ID_LPO_INSTANCE = "lpo";
	public static final String ID_LPO_GRAPH = "lpo";
}
