/*
 * Pairs the EPC toolbar XML path with the toolbar id "epc".
 */
package ixravio.epc.resources.toolbar;

public interface ToolbarConstants {

    public String XML_TOOLBAR_EPC = "toolbar/toolbar.xml";
    public String ID_TOOLBAR_EPC = "epc";
}
