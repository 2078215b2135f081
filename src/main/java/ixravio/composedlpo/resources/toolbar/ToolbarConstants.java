package ixravio.composedlpo.resources.toolbar;

/**
 * Interface to encapsulate constants to access the toolbar resource file.
 */
public interface ToolbarConstants
{

	/** The location of the toolbar resource file. */
	public static final String XML_TOOLBAR_COMPOSEDLPO_EDITOR = "toolbar/toolbar.xml"; //$NON-NLS-1$

	/**
	 * The id of the first toolbar in the toolbar resource file.
	 */
	public static final String ID_TOOLBAR_COMPOSEDLPO_EDITOR = "composedlpo"; //$NON-NLS-1$
}
