/*
 * Collects the graph module's string constants under one type. It extends the shared resource
 * constants and six topic interfaces, so a class implementing it sees every inherited key
 * unqualified. It also adds its own provider keys.
 */
package ixravio.graph.resources;

import ixravio.graph.resources.action.ActionConstants;
import ixravio.graph.resources.cursor.CursorConstants;
import ixravio.graph.resources.icon.IconConstants;
import ixravio.graph.resources.image.ImageConstants;
import ixravio.graph.resources.menu.MenuConstants;
import ixravio.graph.resources.toolbar.ToolbarConstants;
import ixravio.util.resources.ResourceConstants;

public interface GraphResourceConstants extends ResourceConstants, ActionConstants, CursorConstants,

        IconConstants, ImageConstants, MenuConstants, ToolbarConstants {
    /**
     * Provider keys share the "graph.provider" prefix, and the group variants insert a ".group"
     * segment before the last part.
     */
    final static String PROVIDER_DESCRIPTION_LABEL = "graph.provider.descriptionlabel";
    final static String PROVIDER_NAME_LABEL = "graph.provider.namelabel";
    final static String GROUP_PROVIDER_DESCRIPTION_LABEL = "graph.provider.group.descriptionlabel";
    final static String GROUP_PROVIDER_NAME_LABEL = "graph.provider.group.namelabel";
    final static String GROUP_PROVIDER_NODE = "graph.provider.group.node";
    final static String GROUP_PROVIDER_EDGE = "graph.provider.group.edge";
    final static String ID_GRAPH_INSTANCE = "graph";
}
