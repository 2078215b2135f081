package ixravio.export.graph.png.extension.resources.action;

/**
 * Constants holding resource path references for actions.
 */
public interface ActionConstants
{
    /** Constants referencing the graph exporter actions */
    public static final String XML_ACTIONS_GRAPHEXPORT_PNG = "action/actions.xml";
}
