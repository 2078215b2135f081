package ixravio.util.resources;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.File;

import ixravio.util.GeneralUtils;
import ixravio.util.resources.action.ActionConstants;
import ixravio.util.resources.cursor.CursorConstants;
import ixravio.util.resources.icon.IconConstants;
import ixravio.util.resources.image.ImageConstants;
import ixravio.util.resources.menu.MenuConstants;
import ixravio.util.resources.preference.PreferenceConstants;
import ixravio.util.resources.schema.SchemaConstants;
import ixravio.util.resources.toolbar.ToolBarConstants;

/**
 * Definition of constants for common using.
 */
public interface ResourceConstants extends ActionConstants, CursorConstants, IconConstants, ImageConstants, MenuConstants, SchemaConstants, ToolBarConstants, PreferenceConstants {
    /** Color of a component when the currently active action can't be performed.*/
    Color COLOR_CANNOTPERFORM_ACTION = Color.RED;
    /** Color of a component when the currently active action can be performed.*/
    Color COLOR_CANPERFORM_ACTION = new Color(0xA400);
    /** Color of a component when the mouse is over it.*/
    Color COLOR_COMPONENT_MOUSEOVER = Color.BLUE;
    /** Most used color for the foreground of a component. A component can also have a different color.*/
    Color COLOR_DEFAULT_COMPONENT_FOREGROUND = Color.BLACK;
    /** Default color for an action node.*/
    Color COLOR_DEFAULT_NODE_ACTION = Color.LIGHT_GRAY;
    /** Default color for fill a node with.*/
    Color COLOR_DEFAULT_NODE_FILL = Color.WHITE;
    /** Color of a component when it is in a selection.*/
    Color COLOR_IN_SELECTION = Color.ORANGE;
    /** Color of a postset node.*/
    Color COLOR_NODE_POSTSET = Color.PINK;
    /** Color of a prepostset node.*/
    Color COLOR_NODE_PREPOSTSET = new Color(0x4B4B8);
    /** Color of a preset node.*/
    Color COLOR_NODE_PRESET = Color.YELLOW;
    /** The color of a warning.*/
    Color COLOR_WARNING_LIGHT = new Color(255, 255, 160);
    /**
     * The dark variant pairs with the light warning color above it.
     */
    Color COLOR_WARNING_DARK = new Color(224, 219, 54);
    /** The color of an error.*/
    Color COLOR_ERROR_LIGHT = new Color(255, 147, 147);
    /**
     * The dark variant pairs with the light error color above it.
     */
    Color COLOR_ERROR_DARK = new Color(184, 15, 15);
    /** Color for debug output to the console.*/
    Color COLOR_CONSOLE_DEBUG = Color.lightGray;
    /** Color for information output to the console.*/
    Color COLOR_CONSOLE_INFO = new Color(50, 200, 50);
    /** Color for warning output to the console.*/
    Color COLOR_CONSOLE_WARNING = Color.orange;
    /** Color for error output to the console.*/
    Color COLOR_CONSOLE_ERROR = Color.red;
    /** Color of a locked editor tab.*/
    Color COLOR_EDITOR_LOCKED = new Color(251, 189, 189);
    /** Color of a unlocked editor tab.*/
    Color COLOR_EDITOR_UNLOCKED = SystemColor.control;

    /** Default font used for labels.*/
    Font FONT_DEFAULT_LABEL = new Font("SansSerif", Font.BOLD, 11);
    /** Font for the console.*/
    Font FONT_DEFAULT_CONSOLE = new Font("Monospaced", Font.PLAIN, 12);

    /** Group which is used by the editor. */
    String GROUP_EDITORS = "editors";
    /** Group which is used by projects. */
    String GROUP_PROJECTS = "projects";

    /** The title of the Mainframe. */
    String MAINFRAME_TITLE = "IxraVio";

    /** Default log format.*/
    String DEFAULT_LOG_FORMAT = "{date:yyyy.MMM.dd HH:mm:ss} {level} {message}";

    /** The number of background jobs allowed to run at one time.*/
    int MAX_BACKGROUND_JOBS = 5;

    /** Position of a divider for a splitpane in the mainframe.*/
    int CONSOLE_DIVIDER_LOCATION = 290;
    /** Position of a divider for a splitpane in the mainframe.*/
    int PROJECTTREE_DIVIDER_LOCATION = 200;

    /** Filenames of files starting with one of these texts are considered as hidden files.*/
    String[] HIDDENFILE_START_WITH = {"", "", "."};
    /** Filenames of files ends with one of these texts are considered as hidden files.*/
    String[] HIDDENFILE_END_WITH = {".prj", ".wks", ""};
    /** Index which define which start/end text are used for a project file.*/
    int HIDDENFILE_PROJECTFILE = 0;
    /** Index which define which start/end text are used for a workspace file.*/
    int HIDDENFILE_WORKSPACEFILE = 1;

    /** The key in a jar manifest file defining the Extension-Class to initialize.*/
    String MANIFEST_EXTENSION_CLASS_KEY = "Extension-Class";

    /** Default path of the workspace directory. (".ixravio" directory in users home)*/
    String PATH_DEFAULT_WORKSPACE = GeneralUtils.getUsersHomeDirectory() + ".ixravio" + File.separatorChar;
}
