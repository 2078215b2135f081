/*
 * Holds the relative path of the EPC action definition XML resource.
 */
package ixravio.epc.resources.action;

public interface ActionConstants {

    public String XML_ACTIONS_EPC = "action/actions.xml";
}
