/*
 * Holds the relative path string of the actions XML resource.
 */
package ixravio.algorithm.unfolding.pnetproc.extension.resources.action;

public interface ActionConstants {

	public String XML_ACTIONS_UNFOLDING_PNETPROC = "action/actions.xml";
}
