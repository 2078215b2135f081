/*
 * Relative resource keys, without file extension, for the EPC file icon and the default event,
 * function and connector icons.
 */
package ixravio.epc.resources.icon;

public interface IconConstants {

    public String ICON_EPC_FILE = "icon/EPCFile16";
    public String ICON_DEFAULT_EVENT = "icon/defaultEvent32";
    public String ICON_DEFAULT_FUNCTION = "icon/defaultFunction32";
    public String ICON_DEFAULT_CONNECTOR_AND = "icon/defaultConnectorAnd32";
    public String ICON_DEFAULT_CONNECTOR_OR = "icon/defaultConnectorOr32";
    public String ICON_DEFAULT_CONNECTOR_XOR = "icon/defaultConnectorXOR32";

}
