package ixravio.petrinet.resources.action;

/**
 * Constants for the action resouces
 */
public interface ActionConstants
{
	// XML file for the external actions
	String XML_ACTIONS_PETRINET = "action/actions.xml";

	// Ids
	String ACTION_ADD_TOKEN = "petrinet.token";
	/**
	 * Ids share the "petrinet." prefix with the provider keys, so values must not collide.
	 */
	String ACTION_FIRE = "petrinet.firetransition";
}
