/*
 * Names the graph editor's actions as dotted string keys, each beginning with "graph.", next to
 * the relative path of the XML file for actions. Fields in an interface are implicitly public,
 * static and final, so writing those modifiers changes nothing.
 */
package ixravio.graph.resources.action;

public interface ActionConstants {
    /**
     * This is a relative resource path rather than a key, so it carries a folder and a file
     * extension instead of the "graph." prefix.
     */
    final static String XML_ACTIONS_GRAPH = "action/actions.xml";

    final static String ACTION_DEFAULT = "graph.default";
    final static String ACTION_ALIGN = "graph.align";
    final static String ACTION_AUTO_ALIGN = "graph.autoalign";
    final static String ACTION_ZOOM = "graph.zoom";
    final static String ACTION_GRID = "graph.grid";
    final static String ACTION_GRID_DIALOG = "graph.gridsize";
    final static String ACTION_ADD_DRAG_POINT = "graph.dragpoint";
    final static String ACTION_ADD_NAME_LABEL = "graph.namelabel";
    final static String ACTION_ADD_NODE = "graph.node";
    final static String ACTION_BEGIN_EDGE = "graph.defaultedge";
    final static String ACTION_ADD_DESCRIPTION_LABEL = "graph.descriptionlabel";
    final static String ACTION_DELETE_GI_COMPONENT = "graph.delete";
    final static String ACTION_SHOW_PREPOSTSET = "graph.prepostset";
    final static String ACTION_PROVIDER = "graph.provider";
    final static String ACTION_CREATE_EDGE = "graph.createedge";
    final static String ACTION_CREATE_LABEL = "graph.createlabel";
    final static String ACTION_CREATE_SELECTION = "graph.selection";
    final static String ACTION_DRAG = "graph.drag";
    final static String ACTION_RELEASE = "graph.release";
    final static String ACTION_RESIZE = "graph.resize";
    final static String ID_ACTION_PROVIDERPLACEHOLDER = "graph.providerplaceholder";

    /**
     * This uses the same "graph." prefix as the action keys, though its name marks it as a
     * container identifier rather than an action.
     */
    final static String ID_CONTAINER_DRAW = "graph.draw";
}
