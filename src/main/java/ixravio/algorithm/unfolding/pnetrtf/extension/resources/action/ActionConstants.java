package ixravio.algorithm.unfolding.pnetrtf.extension.resources.action;

/**
 * Action resource paths, relative to the extension's resource base.
 */
public interface ActionConstants
{
	/**
	 * The resource identifier for the XML file: <code>action/actions.xml</code>
	 * .
	 */
	public static final String XML_ACTIONS_UNFOLDING_RTF = "action/actions.xml"; //$NON-NLS-1$
}
