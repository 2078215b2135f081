package ixravio.util.resources.icon;

/**
 * Constants associated with icons.
 */
public interface IconConstants {
    /** Error icons.*/
    String ICON_ERROR_BIG = "icon/error32";
    /** Error icons.*/
    String ICON_ERROR_SMALL = "icon/error16";

    /** Arrows icons.*/
    String ICON_RIGHT = "icon/right24";
    /** Arrows icons.*/
    String ICON_UP = "icon/up24";
    /** Arrows icons.*/
    String ICON_DOWN = "icon/down24";
    /** Arrows icons.*/
    String ICON_LEFT = "icon/left24";
    /** Kill icon.*/
    String ICON_KILL = "icon/kill24";

    /** Empty icon.*/
    String ICON_EMPTY = "icon/empty16";

    /** Icon for closing something.*/
    String ICON_CLOSE = "icon/close16";
    /** Icon for closing an inactive something.*/
    String ICON_CLOSEINACTIVE = "icon/closeInactive16";

    /** Icon for creating a new file or dialog.*/
    String ICON_NEW_DIALOG = "icon/newFile16";
    /** Icon for close an opened file.*/
    String ICON_CLOSE_FILE = "icon/closeFile16";
    /** Icon for saving an opened file.*/
    String ICON_SAVE_FILE = "icon/saveFile16";

    /** Icons for copy-cut-paste operations.*/
    String ICON_COPY_TEXT = "icon/copyText16";
    /** Icons for copy-cut-paste operations.*/
    String ICON_CUT_TEXT = "icon/cutText16";
    /** Icons for copy-cut-paste operations.*/
    String ICON_PASTE_TEXT = "icon/pasteText16";


    /** Icon for a filetype in the projecttree.*/
    String ICON_DEFAULT_FILE = "icon/defaultFile16";
    /** Icon for a filetype in the projecttree.*/
    String ICON_FOLDER = "icon/folder16";
    /** Icon for a filetype in the projecttree.*/
    String ICON_FOLDER_OPEN = "icon/folderOpen16";
    /** Icon for a filetype in the projecttree.*/
    String ICON_PROJECT = "icon/project16";
    /** Icon for a filetype in the projecttree.*/
    String ICON_PROJECT_OPEN = "icon/projectOpen16";
    /** Icon for a filetype in the projecttree.*/
    String ICON_IXRAVIO = "icon/ixravio16";
    /** Icon for a filetype in the projecttree.*/
    String ICON_WORKSPACE = "icon/ixravio16";

    /* TODO: map to icons */


    /** Icon for a filetype in the projecttree.*/
    String ICON_NEW_FOLDER = null;

    /** Icon in the menu.*/
    String ICON_ABOUT = null;
    /** Icon in the menu.*/
    String ICON_IMPORT = null;

    /** Icon in the menu.*/
    String ICON_BLACKLIST = null;
    /** Icon in the menu.*/
    String ICON_DELETELIST = null;
    /** Icon in the menu.*/
    String ICON_EXPORT = null;

    /** Icon in the menu.*/
    String ICON_SELECTALL = null;

    /** Icon in the menu.*/
    String ICON_FORMATTOOLBAR = null;
    /** Icon in the menu.*/
    String ICON_GRID = null;
    /** Icon in the menu.*/
    String ICON_GRIDSIZE = null;
    /** Icon in the menu.*/
    String ICON_MODUL = null;
    /** Icon in the menu.*/
    String ICON_SIGNALIN = null;
    /** Icon in the menu.*/
    String ICON_SIGNALOUT = null;
    /** Icon in the menu.*/
    String ICON_TESTIN = null;
    /** Icon in the menu.*/
    String ICON_TESTOUT = null;

    /** Icon in the menu.*/
    String ICON_SIMULATE = null;

    /** Icon in the menu.*/
    String ICON_PREFERENCES = null;

    /** Icon in the menu.*/
    String ICON_UPDATE = null;
}
