/*
 * Names the LPO action definition file and the string keys of its actions for LPO edges,
 * transitive closure and skeleton views.
 */
package ixravio.lpo.resources.action;

public interface ActionConstants {

	public static final String XML_ACTIONS_LPO = "action/actions.xml";

	/**
	 * Same value as PROVIDER_EDGE.
	 */
	public static final String ACTION_BEGIN_LPO_EDGE = "lpo.provider.edge";
	public static final String ACTION_TRANS_CLOSURE = "lpo.closure";
	public static final String ACTION_SKELETON = "lpo.skeleton";
	public static final String ACTION_NON_SKELETON = "lpo.removeNonSkeleton";
	public static final String ACTION_ONLY_SKELETON = "lpo.onlyskeleton";
	public static final String ACTION_CREATE_LPOEDGE = "lpo.createedge";
}
