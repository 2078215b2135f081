/*
 * Central store of static constants shared across the package: toolbar icons and cursor images
 * read from image files, the font and font metrics for offset labels, default sizes for nodes,
 * drag points, grid and arcs, option lists for zoom, font and node sizes, highlight colours, and
 * the program name and settings file name. Every field is a package-private static final with no
 * methods around it, so callers read the fields directly, as VipProcess does with
 * STANDARD_NODESIZE, STANDARD_OFFSET_FONT and STANDARD_FONTMETRICS. All values are created once,
 * when the class is first used, and each image file is read at that moment.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** Diese Klasse stellt Resourcen f?r viele andere Klassen bereit,
	 also z.B. verschiedene Fonts, Symbole,... **/

public class VipResources {

 /**
  * Each icon is built from a bare file name, which ImageIcon resolves against the current working
  * directory rather than the classpath; a missing file gives an icon without a usable image
  * instead of an exception.
  */
 static final ImageIcon PROGRAMM_ICON = new ImageIcon("ixravio.gif");
 static final ImageIcon DRAWFRAME_ICON = new ImageIcon("draw.gif");
 static final ImageIcon PROCESSFRAME_ICON = new ImageIcon("process.gif");
 static final ImageIcon NEW_ICON = new ImageIcon("new.gif");
 static final ImageIcon LOAD_ICON = new ImageIcon("load.gif");
 static final ImageIcon SAVE_ICON = new ImageIcon("save.gif");
 static final ImageIcon REDO_ICON = new ImageIcon("redo.gif");
 static final ImageIcon UNDO_ICON = new ImageIcon("undo.gif");
 static final ImageIcon CUT_ICON = new ImageIcon("cut.gif");
 static final ImageIcon COPY_ICON = new ImageIcon("copy.gif");
 static final ImageIcon PASTE_ICON = new ImageIcon("paste.gif");
 static final ImageIcon MOVE_ICON = new ImageIcon("move.gif");
 static final ImageIcon TRANSITION_ICON = new ImageIcon("transition.gif");
 static final ImageIcon F_TRANSITION_ICON = new ImageIcon("f_transition.gif");
 static final ImageIcon T_TRANSITION_ICON = new ImageIcon("t_transition.gif");
 static final ImageIcon PLACE_ICON = new ImageIcon("place.gif");
 static final ImageIcon C_PLACE_ICON = new ImageIcon("c_place.gif");
 static final ImageIcon ARC_ICON = new ImageIcon("arc.gif");
 static final ImageIcon TOKEN_ICON = new ImageIcon("token.gif");
 static final ImageIcon PREPOSTSET_ICON = new ImageIcon("prepostset.gif");
 static final ImageIcon ALIGN_ICON = new ImageIcon("align.gif");
 static final ImageIcon DELETE_ICON = new ImageIcon("delete.gif");
 static final ImageIcon FIRE_ICON = new ImageIcon("fire.gif");
 static final ImageIcon FILLCOLOR_ICON = new ImageIcon("fill.gif");
 static final ImageIcon BORDERCOLOR_ICON = new ImageIcon("border.gif");
 static final ImageIcon FONTCOLOR_ICON = new ImageIcon("font.gif");
 static final ImageIcon ARROW_ICON = new ImageIcon("arrow.gif");
 static final ImageIcon SHOW_ALL_ICON = new ImageIcon("showall.gif");

 static final ImageIcon ARROW_LEFT_ICON = new ImageIcon("arrow_left.gif");
 static final ImageIcon ARROW_RIGHT_ICON = new ImageIcon("arrow_right.gif");

 static final ImageIcon NODESIZE_ICON = new ImageIcon("size.gif");
 static final ImageIcon PROCESS_ICON = new ImageIcon("process_trans.gif");
 static final ImageIcon NEW_PROCESS_ICON = new ImageIcon("new_process.gif");
 static final ImageIcon BRANCHINGPROCESS_ICON = new ImageIcon("branching_process.gif");
 static final ImageIcon SORT_ICON = new ImageIcon("sort.gif");
 static final ImageIcon STOP_ICON = new ImageIcon("stop.gif");
 static final ImageIcon PLACE_CURSOR = new ImageIcon("place_cursor.gif");
 static final ImageIcon C_PLACE_CURSOR = new ImageIcon("c_place_cursor.gif");
 static final ImageIcon TRANSITION_CURSOR = new ImageIcon("transition_cursor.gif");
 static final ImageIcon F_TRANSITION_CURSOR = new ImageIcon("f_transition_cursor.gif");
 static final ImageIcon T_TRANSITION_CURSOR = new ImageIcon("t_transition_cursor.gif");
 static final ImageIcon ARC_CURSOR = new ImageIcon("arc_cursor.gif");
 static final ImageIcon DELETE_CURSOR = new ImageIcon("delete_cursor.gif");
 static final ImageIcon TOKEN_CURSOR = new ImageIcon("token_cursor.gif");
 static final ImageIcon PREPOSTSET_CURSOR = new ImageIcon("prepostset_cursor.gif");
 static final ImageIcon FIRE_CURSOR = new ImageIcon("fire_cursor.gif");

static final Insets STANDARD_BUTTON_INSETS = new Insets(1,1,1,1);
static final Font STANDARD_OFFSET_FONT = new Font ("Arial",Font.PLAIN,10);
/**
 * Used by VipProcess as both width and height of every condition and event node; it moves nodes by
 * 60 per depth and position step, twice this size.
 */
static final int STANDARD_NODESIZE = 30;
/**
 * VipProcess passes the literal 6 for VipDragPoint width and height rather than this constant, so
 * changing it alone does not resize those points.
 */
static final int STANDARD_DRAGPOINTSIZE = 6;
/**
 * Static fields initialise in textual order, so this line must stay below STANDARD_OFFSET_FONT;
 * moved above it, getFontMetrics would receive null.
 */
static final FontMetrics STANDARD_FONTMETRICS = new JPanel().getFontMetrics(VipResources.STANDARD_OFFSET_FONT);
/**
 * Entries carry a percent sign, so their numeric value must be read without it, e.g. "200%" means
 * a factor of 2.0.
 */
static final String [] STANDARD_ZOOM_VALUES =	{"25%", "50%", "100%", "200%", "400%"};
static final String [] STANDARD_FONT_NAMES = {"Arial", "Courier New", "Times New Roman", ""};
static final String [] STANDARD_FONT_STYLES =	{"Plain", "Bold","Italic", "Bold & Italic", ""};
static final String [] STANDARD_FONT_SIZES =	{"6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "34", ""};
/**
 * Sizes run from 10 to 90 in steps of 5; the default STANDARD_NODESIZE of 30 is one of the
 * entries.
 */
static final String [] STANDARD_NODE_SIZES =	{"10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60", "65", "70", "75", "80", "85", "90"};

/**
 * Equal to STANDARD_NODESIZE, but held as a double.
 */
static final double STANDARD_GRID_SIZE = 30.0;
static final Color STANDARD_GRID_COLOR = Color.gray;
static final int STANDARD_GRID_CROSSHAIRSIZE = 5;
static final int STANDARD_DOTTEDLINESIZE = 10;
static final int STANDARD_ARC_TIPSIZE = 10;
/** Standardfarben **/
static final Color STANDARD_SELECTINGBOXCOLOR = Color.black;
static final Color STANDARD_MOUSEOVERCOLOR = Color.blue;
static final Color STANDARD_SELECTEDOBJECTSCOLOR = Color.orange;
static final Color STANDARD_SELECTIONARCCOLOR = Color.red;
static final Color STANDARD_PRESETCOLOR = Color.magenta;
static final Color STANDARD_POSTSETCOLOR = Color.green;
static final Color STANDARD_PREPOSTSETCOLOR= Color.orange;
static final Color STANDARD_SETCENTERCOLOR = Color.lightGray;

static final String IXRAVIO_VERSION="IxraVio 0.52";
/**
 * A bare file name, so it too is resolved against the current working directory.
 */
static final String SETTINGS_FILE="settings.vip";
}
