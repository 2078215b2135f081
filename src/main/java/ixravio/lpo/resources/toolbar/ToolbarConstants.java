/*
 * Holds the LPO toolbar definition path and its toolbar identifier.
 */
package ixravio.lpo.resources.toolbar;

public interface ToolbarConstants {

	public static final String XML_TOOLBAR_LPO = "toolbar/toolbar.xml";

	public static final String ID_TOOLBAR_LPO = "lpo";
}
