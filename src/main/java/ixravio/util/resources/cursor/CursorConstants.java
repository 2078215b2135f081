package ixravio.util.resources.cursor;

/**
 * Constants associated with cursors.
 */
public interface CursorConstants {
    /** Cursor to drag a child window.*/
    String CURSOR_DRAG_CHILDWINDOW = "cursor/dragChildWindow";
    /** Cursor to resize a component.*/
    String CURSOR_RESIZE_HORIZONTAL = "cursor/resizeHorizontal";
    /** Cursor to resize a component.*/
    String CURSOR_RESIZE_VERTICAL = "cursor/resizeVertical";
    /** Cursor to resize a component.*/
    String CURSOR_RESIZE_TOPLEFT_BOTTOMRIGHT = "cursor/resizeTopLeftBottomRight";
    /** Cursor to resize a component.*/
    String CURSOR_RESIZE_TOPRIGHT_BOTTOMLEFT = "cursor/resizeTopRightBottomLeft";
    /** Cursor to split at the bottom border of a component.*/
    String CURSOR_SPLITBOTTOM = "cursor/splitBottom";
    /** Cursor to split at the left border of a component.*/
    String CURSOR_SPLITLEFT = "cursor/splitLeft";
    /** Cursor to split at the right border of a component.*/
    String CURSOR_SPLITRIGHT = "cursor/splitRight";
    /** Cursor to split at the top border of a component.*/
    String CURSOR_SPLITTOP = "cursor/splitTop";
}
