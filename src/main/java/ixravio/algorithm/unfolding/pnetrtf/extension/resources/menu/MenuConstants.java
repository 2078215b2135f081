package ixravio.algorithm.unfolding.pnetrtf.extension.resources.menu;

/**
 * Menu resource paths, relative to the extension's resource base.
 */
public interface MenuConstants
{
	/**
	 * The resource identifier for the XML file:
	 * <code>menu/contextmenu.xml</code>.
	 */
	public static final String XML_CONTEXTMENU_UNFOLDING_RTF = "menu/contextmenu.xml"; //$NON-NLS-1$
}
