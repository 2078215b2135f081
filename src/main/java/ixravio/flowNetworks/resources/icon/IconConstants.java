/*
 * Groups resource path strings for icons: the flow file, the default event, the default function
 * and three connector variants.
 */
package ixravio.flowNetworks.resources.icon;

public interface IconConstants {
    public static final String ICON_FLOW_FILE = "icon/FlowFile16";
    public static final String ICON_DEFAULT_EVENT = "icon/defaultEvent32";
    public static final String ICON_DEFAULT_FUNCTION = "icon/defaultFunction32";
    /**
     * The three connector paths differ only in their final name segment.
     */
    public static final String ICON_DEFAULT_CONNECTOR_AND = "icon/defaultConnectorAnd32";
    public static final String ICON_DEFAULT_CONNECTOR_OR = "icon/defaultConnectorOr32";
    public static final String ICON_DEFAULT_CONNECTOR_XOR = "icon/defaultConnectorXOR32";
}
