/*
 * Holds the toolbar XML path and a toolbar identifier whose value equals
 * GraphResourceConstants.ID_GRAPH_INSTANCE.
 */
package ixravio.graph.resources.toolbar;

public interface ToolbarConstants {
    final static String XML_TOOLBAR_GRAPH = "toolbar/toolbar.xml";
    final static String ID_TOOLBAR_GRAPH = "graph";
}
