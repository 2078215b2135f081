/*
 * Pairs the toolbar XML resource path with its identifier, which has the same text as the menu
 * identifier.
 */
package ixravio.flowNetworks.resources.toolbar;

public interface ToolbarConstants {
    public static final String XML_TOOLBAR_FLOWNETWORKS = "toolbar/toolbar.xml";
    public static final String ID_TOOLBAR_FLOWNETWORKS = "flowNetworks";
}
