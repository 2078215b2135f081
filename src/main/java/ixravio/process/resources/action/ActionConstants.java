/*
 * Holds the relative path of the process actions XML file.
 */
package ixravio.process.resources.action;

public interface ActionConstants {

	static final String XML_ACTIONS_PROCESS = "action/actions.xml";

}
