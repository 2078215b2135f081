package ixravio.composedlpo.resources.menu;

/**
 * Interface to encapsulate constants to access the menu resource file.
 */
public interface MenuConstants
{

	/** The location of the menu resource file. */
	public static final String XML_MENU_COMPOSEDLPO_EDITOR = "menu/menu.xml"; //$NON-NLS-1$

	/**
	 * The id of the first menu in the menu resource file.
	 */
	public static final String ID_MENU_COMPOSEDLPO_EDITOR = "composedlpo"; //$NON-NLS-1$
}
