package ixravio.util.resources.image;

/**
 * Constants associated with images.
 */
public interface ImageConstants {
    /** Images for specific dialogs.*/
    String IMAGE_DIALOG_NEW = "image/newDialogImage";
    /** Images for specific dialogs.*/
    String IMAGE_ERROR = "image/error";
    /** Images for specific dialogs.*/
    String IMAGE_NEW_WORKSPACE = "image/newWorkspace";
    /** Images for specific components.*/
    String IMAGE_EXPAND = "image/expand";
    /** Images for specific components.*/
    String IMAGE_MINIMIZE = "image/minimize";
    /** Images for specific components.*/
    String IMAGE_ABOUT = "image/IxraVioStart";
}
