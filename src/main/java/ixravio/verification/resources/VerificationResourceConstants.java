package ixravio.verification.resources;

import ixravio.util.resources.ResourceConstants;

/**
 * Contains the names of resources used by the verification gui.
 *
 */
public interface VerificationResourceConstants extends ResourceConstants {
	/**
	 * Name of the actions file.
	 */
	String XML_ACTIONS_VERIFICATION = "actions.xml";

	/**
	 * Name of the context menu file.
	 */
	String XML_CONTEXTMENU_VERIFICATION = "contextmenu.xml";
}
