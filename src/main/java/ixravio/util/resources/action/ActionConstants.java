package ixravio.util.resources.action;

/**
 * Constants associated with actions.
 */
public interface ActionConstants {
    /** Default actions.*/
    String XML_ACTIONS_DEFAULT = "action/default.xml";
}
