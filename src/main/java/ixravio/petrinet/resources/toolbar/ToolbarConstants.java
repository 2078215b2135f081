package ixravio.petrinet.resources.toolbar;

/**
 * Constants for the toolbar resources
 */
public interface ToolbarConstants
{
	/**
	 * XML file for the external ixravio.toolbar
	 */
	String XML_TOOLBAR_PETRINET = "toolbar/toolbar.xml";

	// Ids
	String ID_TOOLBAR_PETRINET = "petrinet";

}
