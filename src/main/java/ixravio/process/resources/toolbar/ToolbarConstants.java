/*
 * Holds the process toolbar's id and its XML definition's relative path.
 */
package ixravio.process.resources.toolbar;

public interface ToolbarConstants {

	static final String ID_TOOLBAR_PROCESS = "process";

	static final String XML_TOOLBAR_PROCESS = "toolbar/toolbar.xml";

}
