package ixravio.composedlpo.resources.action;

/**
 * Interface to encapsulate constants to access the action resource file.
 */
public interface ActionConstants
{
	/** A constant to reference the file containing action resource definitions. */
	public static final String XML_ACTIONS_COMPOSEDLPO_EDITOR = "action/actions.xml"; //$NON-NLS-1$
	
}
