/*
 * Icon resource names, each a relative path under "icon/" with no file extension. Several end in
 * the same segment as a cursor name, such as delete, nameLabel and prepostset, and differ only by
 * folder.
 */
package ixravio.graph.resources.icon;

public interface IconConstants {
    final static String ICON_ALIGN_TO_GRID = "icon/alignToGrid";
    final static String ICON_AUTO_ALIGN = "icon/autoAlign";
    final static String ICON_DEFAULT_EDGE = "icon/defaultEdge";
    final static String ICON_DELETE = "icon/delete";
    final static String ICON_DESCRIPTION_LABEL = "icon/descriptionLabel";
    final static String ICON_GRID_SIZE = "icon/gridSize";
    final static String ICON_MOVE = "icon/move";
    final static String ICON_NAME_LABEL = "icon/nameLabel";
    final static String ICON_PREPOSTSET = "icon/prepostset";
    final static String ICON_SHOW_GRID = "icon/showGrid";
}
