/*
 * Gathers the process module's resource keys into one interface: by extending the per-category
 * constant interfaces, it lets one implementer or reference reach every key. It also adds string
 * keys for providers and group providers of edges, events and conditions.
 */
package ixravio.process.resources;

import ixravio.process.resources.action.ActionConstants;
import ixravio.process.resources.cursor.CursorConstants;
import ixravio.process.resources.icon.IconConstants;
import ixravio.process.resources.image.ImageConstants;
import ixravio.process.resources.menu.MenuConstants;
import ixravio.process.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

public interface ProcessResourceConstants
		extends ResourceConstants, ActionConstants, CursorConstants, IconConstants,
				ImageConstants, MenuConstants, ToolbarConstants {

	public static final String PROVIDER_PROCESS_EDGE = "process.provider.processEdge";

	public static final String PROVIDER_PROCESS_EVENT = "process.provider.processEvent";

	public static final String PROVIDER_CONDITION = "process.provider.condition";

	public static final String GROUP_PROVIDER_CONDITION = "process.provider.group.condition";

	public static final String GROUP_PROVIDER_PROCESS_EVENT = "process.provider.group.processEvent";

	public static final String GROUP_PROVIDER_PROCESS_EDGE = "process.provider.group.processEdge";

	/**
	 * Both ID constants hold the same string "process", so their values cannot tell them apart.
	 */
	public static final String ID_PROCESS_INSTANCE = "process";

	public static final String ID_PROCESS_GRAPH = "process";

}
