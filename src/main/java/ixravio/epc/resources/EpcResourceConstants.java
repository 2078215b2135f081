/*
 * Gathers every EPC resource key into one interface by extending the graph constants and the
 * action, cursor, icon, image, menu and toolbar interfaces, so referencing EpcResourceConstants
 * reaches all of them. Its own keys name the node and edge providers that SimpleEpcCreator looks
 * up through ProviderManager.
 */
package ixravio.epc.resources;

import ixravio.epc.resources.action.ActionConstants;
import ixravio.epc.resources.cursor.CursorConstants;
import ixravio.epc.resources.icon.IconConstants;
import ixravio.epc.resources.image.ImageConstants;
import ixravio.epc.resources.menu.MenuConstants;
import ixravio.epc.resources.toolbar.ToolbarConstants;
import ixravio.graph.resources.GraphResourceConstants;

public interface EpcResourceConstants extends GraphResourceConstants, ActionConstants,
                                              CursorConstants, IconConstants, ImageConstants,
                                              MenuConstants, ToolbarConstants {

    /**
     * SimpleEpcCreator looks up this edge provider whenever no provider is passed in explicitly.
     */
    public String PROVIDER_DEFAULT_EDGE = "epc.provider.directededge";
    public String PROVIDER_FUNCTION = "epc.provider.function";
    public String PROVIDER_EVENT = "epc.provider.event";
    public String PROVIDER_OR = "epc.provider.or";
    public String PROVIDER_AND = "epc.provider.and";
    public String PROVIDER_START = "epc.provider.start";
    public String PROVIDER_FINAL = "epc.provider.final";
    public String PROVIDER_XOR = "epc.provider.xor";

    public String GROUP_PROVIDER_EVENT = "epc.provider.group.event";
    public String GROUP_PROVIDER_FUNCTION = "epc.provider.group.function";
    public String GROUP_PROVIDER_CONNECTOR = "epc.provider.group.connector";


    /**
     * The instance id and graph id share the value "epc", as do the menu and toolbar ids.
     */
    public String ID_EPC_INSTANCE = "epc";
    public String ID_EPC_GRAPH = "epc";
}
