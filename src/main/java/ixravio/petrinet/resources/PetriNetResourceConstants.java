/*
 * Collects every Petri net resource key in one interface by extending the graph constants and each
 * per-category constant interface, so an implementor sees them all by simple name. The provider
 * keys select providers registered with ProviderManager for a graph id, as SimplePetrinetCreator
 * does when it builds places, transitions, tokens and edges.
 */
package ixravio.petrinet.resources;

import ixravio.graph.resources.GraphResourceConstants;
import ixravio.petrinet.resources.action.ActionConstants;
import ixravio.petrinet.resources.cursor.CursorConstants;
import ixravio.petrinet.resources.icon.IconConstants;
import ixravio.petrinet.resources.image.ImageConstants;
import ixravio.petrinet.resources.menu.MenuConstants;
import ixravio.petrinet.resources.toolbar.ToolbarConstants;

/**
 * Constants collected in PetriNetResourceConstants.
 * 
 */

public interface PetriNetResourceConstants
        // Import other constants
        extends GraphResourceConstants, ActionConstants, CursorConstants, IconConstants, ImageConstants,
        MenuConstants, ToolbarConstants
{

    //
    // Provider keys and ids
    //

    String PROVIDER_DEFAULT_EDGE = "petrinet.provider.weightededge";
    /**
     * Node and token providers are looked up with these keys; the group keys are not used by the
     * creator.
     */
    String PROVIDER_TRANSITION = "petrinet.provider.transition";
    String PROVIDER_PLACE = "petrinet.provider.place";
    String PROVIDER_TOKEN = "petrinet.provider.token";
    String GROUP_PROVIDER_TOKEN = "petrinet.provider.group.token";
    String GROUP_PROVIDER_PLACE = "petrinet.provider.group.place";
    String GROUP_PROVIDER_TRANSITION = "petrinet.provider.group.transition";

    /**
     * Both ids hold the same string "petrinet", so code comparing them cannot tell them apart.
     */
    String ID_PETRINET_INSTANCE = "petrinet";
    String ID_PETRINET_GRAPH = "petrinet";

}
