/*
 * Holds the visible text and keyboard bindings for the application's menus and actions as public
 * static final constants, with no methods and no mutable state. Each action is a group of five
 * fields sharing one suffix: a label, an accelerator KeyStroke, a mnemonic Integer, a short
 * description and a long description. Each menu is a pair of a label and a mnemonic. The String
 * fields are compile-time constants, so Java inlines them into every class that reads them, and
 * those classes must be recompiled after a text change. The KeyStroke and Integer fields are only
 * assigned when this class is initialized, in the order they appear.
 */
package ixravio.util;

import javax.swing.KeyStroke;

/*A class to set the internationalization of this software. Please add each new String*/

public class Locale{
	
	//actions
	
	
	//newdialog
	public static final String MENUITEMNAME_NEW_DIALOG = "New...";
	/**
	 * KeyStroke.getKeyStroke parses "ctrl N" into a key-pressed stroke for VK_N with the control
	 * modifier. A malformed string makes it return null instead of throwing, so a typo here is not
	 * caught when the class is initialized.
	 */
	public static final KeyStroke ACCELERATOR_KEY_NEW_DIALOG = KeyStroke.getKeyStroke( "ctrl N" );
	/**
	 * new Integer('N') widens the char to its code 78, the same value as KeyEvent.VK_N, because
	 * the virtual key codes for A to Z equal their uppercase character codes. A lowercase letter
	 * would give a different number, 110. The constructor always builds a fresh object, so compare
	 * these values with equals or intValue, never with ==.
	 */
	public static final Integer MNEMONIC_KEY_NEW_DIALOG	= new Integer( 'N' );
	/**
	 * The short description is the brief text of the group and the long one the fuller wording;
	 * both are plain literals with no placeholders to fill in.
	 */
	public static final String SHORT_DESCRIPTION_NEW_DIALOG = "opens the new dialog";
	public static final String LONG_DESCRIPTION_NEW_DIALOG = "opens a dialog which helps you to create new projects, files, ...";
	
	//exit
	public static final String MENUITEMNAME_EXIT_IXRAVIO = "Exit";
	/**
	 * Parsed the same way as the new-dialog stroke: "ctrl X" gives VK_X with the control modifier,
	 * or null if the string were malformed.
	 */
	public static final KeyStroke ACCELERATOR_KEY_EXIT_IXRAVIO = KeyStroke.getKeyStroke( "ctrl X" );
	/**
	 * 'E' widens to 69, the value of KeyEvent.VK_E.
	 */
	public static final Integer MNEMONIC_KEY_EXIT_IXRAVIO	= new Integer( 'E' );
	public static final String SHORT_DESCRIPTION_EXIT_IXRAVIO = "close the Ixravio";
	public static final String LONG_DESCRIPTION_EXIT_IXRAVIO = "close the Ixravio";
	
	//load Project
	public static final String MENUITEMNAME_LOAD_PROJECT = "Load Project";
	/**
	 * "ctrl P" parses to VK_P with the control modifier.
	 */
	public static final KeyStroke ACCELERATOR_KEY_LOAD_PROJECT = KeyStroke.getKeyStroke( "ctrl P" );
	/**
	 * 'P' widens to 80, matching KeyEvent.VK_P.
	 */
	public static final Integer MNEMONIC_KEY_LOAD_PROJECT	= new Integer( 'P' );
	public static final String SHORT_DESCRIPTION_LOAD_PROJECT = "load a saved Project";
	public static final String LONG_DESCRIPTION_LOAD_PROJECT = "opens an filechooser to select an load a saved Project";
	
	//load Workspace
	public static final String MENUITEMNAME_LOAD_WORKSPACE = "Load Workspace";
	/**
	 * "ctrl W" parses to VK_W with the control modifier.
	 */
	public static final KeyStroke ACCELERATOR_KEY_LOAD_WORKSPACE = KeyStroke.getKeyStroke( "ctrl W" );
	/**
	 * 'W' widens to 87, matching KeyEvent.VK_W.
	 */
	public static final Integer MNEMONIC_KEY_LOAD_WORKSPACE	= new Integer( 'W' );
	public static final String SHORT_DESCRIPTION_LOAD_WORKSPACE = "load a saved Workspace";
	public static final String LONG_DESCRIPTION_LOAD_WORKSPACE = "opens an filechooser to select an load a saved Workspace";
	
	//load recent Workspace
	public static final String MENUITEMNAME_RECENT_WORKSPACE = "";
	/**
	 * From here on, some groups set the accelerator and mnemonic to null instead of a value, so
	 * any code reading them must handle null before it uses the KeyStroke or unboxes the Integer.
	 */
	public static final KeyStroke ACCELERATOR_KEY_RECENT_WORKSPACE = null;
	public static final Integer MNEMONIC_KEY_RECENT_WORKSPACE = null;
	/**
	 * Both descriptions of this group end in a space, and trimming them would change any string
	 * built from them.
	 */
	public static final String SHORT_DESCRIPTION_RECENT_WORKSPACE = "load ";
	public static final String LONG_DESCRIPTION_RECENT_WORKSPACE = "load the recent workspace ";
	

	//about
	public static final String MENUITEMNAME_ABOUT = "About";
	/**
	 * "ctrl A" parses to VK_A with the control modifier.
	 */
	public static final KeyStroke ACCELERATOR_KEY_ABOUT = KeyStroke.getKeyStroke( "ctrl A" );
	/**
	 * 'A' widens to 65, matching KeyEvent.VK_A.
	 */
	public static final Integer MNEMONIC_KEY_ABOUT	= new Integer( 'A' );
	public static final String SHORT_DESCRIPTION_ABOUT = "about IxraVio";
	public static final String LONG_DESCRIPTION_ABOUT = "opens an dialog with informations about the IxraVio";
	
	
	//MENU-STRINGS
	public static final String MENUNAME_FILE = "File";
	/**
	 * 'F' widens to 70, matching KeyEvent.VK_F, the same char-to-int conversion the action
	 * mnemonics use.
	 */
	public static final Integer MNEMONIC_KEY_FILE_MENU = new Integer('F');
	public static final String MENUNAME_EDIT = "Edit";
	/**
	 * 'E' widens to 69, matching KeyEvent.VK_E.
	 */
	public static final Integer MNEMONIC_KEY_EDIT_MENU = new Integer( 'E' );
	public static final String MENUNAME_DRAW = "Draw";
	/**
	 * 'D' widens to 68, matching KeyEvent.VK_D.
	 */
	public static final Integer MNEMONIC_KEY_DRAW_MENU = new Integer( 'D' );
	public static final String MENUNAME_VIEW = "View";
	/**
	 * 'V' widens to 86, matching KeyEvent.VK_V.
	 */
	public static final Integer MNEMONIC_KEY_VIEW_MENU = new Integer( 'V' );
	public static final String MENUNAME_HELP = "HELP";
	/**
	 * 'H' widens to 72, matching KeyEvent.VK_H.
	 */
	public static final Integer MNEMONIC_KEY_HELP_MENU = new Integer( 'H' );
	public static final String MENUNAME_RECENT = "Recent Workspaces";
	public static final Integer MNEMONIC_KEY_RECENT_MENU = new Integer( 'R' );
	public static final String MENUNAME_LOAD = "Load...";
	public static final Integer MNEMONIC_KEY_LOAD_MENU = new Integer( 'L' );
	public static final String MENUNAME_EXPORT = "Export";
	/**
	 * Export is the first menu with a null mnemonic. Code reading it must not unbox this value
	 * directly, or it gets a NullPointerException.
	 */
	public static final Integer MNEMONIC_KEY_EXPORT_MENU = null;
	public static final String MENUNAME_LABEL = "Label";
	public static final Integer MNEMONIC_KEY_LABEL_MENU = null;
	public static final String MENUNAME_INOUTPUTS= "In-/Outputs";
	public static final Integer MNEMONIC_KEY_INOUTPUTS_MENU = null;
	
	//MENU-STRINGS
	public static final String MENUNAME_TRANSITION = "Transition";
	/**
	 * Every menu in this block has a null mnemonic except Analyze, so a reader must check each one
	 * separately.
	 */
	public static final Integer MNEMONIC_KEY_TRANSITION_MENU = null;
	public static final String MENUNAME_EVENT = "Event";
	public static final Integer MNEMONIC_KEY_EVENT_MENU = null;
	public static final String MENUNAME_PLACE = "Place";
	public static final Integer MNEMONIC_KEY_PLACE_MENU = null;
	public static final String MENUNAME_EDGE = "Edge";
	public static final Integer MNEMONIC_KEY_EDGE_MENU = null;
	public static final String MENUNAME_TOKEN = "Token";
	public static final Integer MNEMONIC_KEY_TOKEN_MENU = null;
	public static final String MENUNAME_ANALYZE = "Analyze";
	/**
	 * Analyze is the only menu in this block with a mnemonic: 'A' widens to 65, matching
	 * KeyEvent.VK_A.
	 */
	public static final Integer MNEMONIC_KEY_ANALYZE_MENU = new Integer('A');
	
	//MENU-STRINGS
	public static final String MENUNAME_NEW = "New...";
	public static final Integer MNEMONIC_KEY_NEW_MENU = null;
	public static final String MENUNAME_ELEMENT = "Element...";
	public static final Integer MNEMONIC_KEY_ELEMENT_MENU = null;
	/**
	 * The menu labels in this block end in "..." while the matching item labels below, such as
	 * MENUITEMNAME_SAVE, hold different text. The MENUNAME prefix marks a menu and the
	 * MENUITEMNAME prefix marks an action group.
	 */
	public static final String MENUNAME_SAVE = "Save...";
	public static final Integer MNEMONIC_KEY_SAVE_MENU = null;
	public static final String MENUNAME_CLOSE= "Close...";
	public static final Integer MNEMONIC_KEY_CLOSE_MENU = null;
	public static final String MENUNAME_BLACKLIST = "Blacklist...";
	public static final Integer MNEMONIC_KEY_BLACKLIST_MENU = null;
	
	//new Folder
	public static final String MENUITEMNAME_NEW_FOLDER = "New Folder";
	/**
	 * New Folder and every later action group leave both accelerator and mnemonic null, so none of
	 * them has a keyboard binding set here.
	 */
	public static final KeyStroke ACCELERATOR_KEY_NEW_FOLDER = null;
	public static final Integer MNEMONIC_KEY_NEW_FOLDER	= null;
	public static final String SHORT_DESCRIPTION_NEW_FOLDER = "creates a new folder";
	public static final String LONG_DESCRIPTION_NEW_FOLDER = "creates a new folder with a specfied name";
	
	//import file to Project
	public static final String MENUITEMNAME_IMPORT = "Import";
	public static final KeyStroke ACCELERATOR_KEY_IMPORT = null;
	public static final Integer MNEMONIC_KEY_IMPORT	= null;
	public static final String SHORT_DESCRIPTION_IMPORT = "import a file to project";
	/**
	 * The long description only states in words the copy into the project folder; this class does
	 * not copy anything.
	 */
	public static final String LONG_DESCRIPTION_IMPORT = "copies a file to the projectfolder and adds it to tree";

	
	//Blacklist add
	public static final String MENUITEMNAME_ADD_BLACKLIST = "Hide";
	public static final KeyStroke ACCELERATOR_KEY_ADD_BLACKLIST = null;
	public static final Integer MNEMONIC_KEY_ADD_BLACKLIST = null;
	/**
	 * Readers must refer to this field by exactly this name, because it does not share the
	 * ADD_BLACKLIST suffix of the other four fields in its group.
	 */
	public static final String SHORT_DESCRIPTION_ADD_BLACKLIS = "adds the file to the blacklist";
	public static final String LONG_DESCRIPTION_ADD_BLACKLIST = "adds the file to the blacklist";
	
	//Blacklist edit
	public static final String MENUITEMNAME_EDIT_BLACKLIST = "Edit hidden files";
	public static final KeyStroke ACCELERATOR_KEY_EDIT_BLACKLIST = null;
	public static final Integer MNEMONIC_KEY_EDIT_BLACKLIST = null;
	public static final String SHORT_DESCRIPTION_EDIT_BLACKLIST = "shows list of hidden files";
	public static final String LONG_DESCRIPTION_EDIT_BLACKLIST = "shows list of hidden files which can be edited";
	
	//Deletelist edit
		public static final String MENUITEMNAME_EDIT_DELETELIST = "Edit deletelist";
		public static final KeyStroke ACCELERATOR_KEY_EDIT_DELETELIST = null;
		public static final Integer MNEMONIC_KEY_EDIT_DELETELIST = null;
		public static final String SHORT_DESCRIPTION_EDIT_DELETELIST = "files on this list will deleted as soon as possible";
		public static final String LONG_DESCRIPTION_EDIT_DELETELIST = "files on this list will deleted as soon as possible";
	
	//load Element to Project
	public static final String MENUITEMNAME_LOAD = "Load Element";
	/**
	 * MENUITEMNAME_LOAD holds "Load Element" while MENUNAME_LOAD holds "Load...". The two names
	 * differ only in their prefix, so check the prefix before using either.
	 */
	public static final KeyStroke ACCELERATOR_KEY_LOAD = null;
	public static final Integer MNEMONIC_KEY_LOAD = null;
	public static final String SHORT_DESCRIPTION_LOAD = "load the element";
	public static final String LONG_DESCRIPTION_LOAD = "load the element";
	
	//save Element to Project
	public static final String MENUITEMNAME_SAVE = "Save Element";
	public static final KeyStroke ACCELERATOR_KEY_SAVE = null;
	public static final Integer MNEMONIC_KEY_SAVE = null;
	public static final String SHORT_DESCRIPTION_SAVE = "save the element";
	public static final String LONG_DESCRIPTION_SAVE = "save the element";
	
	//close Element
	public static final String MENUITEMNAME_CLOSE = "Close Element";
	/**
	 * The close-element group follows the same pattern as load and save: the short and long
	 * descriptions are identical strings.
	 */
	public static final KeyStroke ACCELERATOR_KEY_CLOSE = null;
	public static final Integer MNEMONIC_KEY_CLOSE = null;
	public static final String SHORT_DESCRIPTION_CLOSE = "close the element";
	public static final String LONG_DESCRIPTION_CLOSE = "close the element";
	
	//export Element/Folder/Project
	public static final String MENUITEMNAME_EXPORT = "Export";
	/**
	 * MENUITEMNAME_EXPORT and MENUNAME_EXPORT both hold "Export" but are separate constants, so
	 * the action label and the menu label can be changed independently.
	 */
	public static final KeyStroke ACCELERATOR_KEY_EXPORT = null;
	public static final Integer MNEMONIC_KEY_EXPORT = null;
	public static final String SHORT_DESCRIPTION_EXPORT = "export the element/folder/project";
	public static final String LONG_DESCRIPTION_EXPORT = "export the element/folder/project";
	
	//delete Element/Folder/Project
	public static final String MENUITEMNAME_DELETE = "Delete";
	/**
	 * Like the export group, the delete group's descriptions name element, folder and project
	 * together in one text.
	 */
	public static final KeyStroke ACCELERATOR_KEY_DELETE = null;
	public static final Integer MNEMONIC_KEY_DELETE = null;
	public static final String SHORT_DESCRIPTION_DELETE = "delete the element/folder/project";
	public static final String LONG_DESCRIPTION_DELETE = "delete the element/folder/project";
	
	//save Project
	public static final String MENUITEMNAME_SAVE_PROJECT = "Save Project";
	/**
	 * The project and workspace groups below repeat the five-field layout, with null bindings and
	 * identical short and long texts.
	 */
	public static final KeyStroke ACCELERATOR_KEY_SAVE_PROJECT = null;
	public static final Integer MNEMONIC_KEY_SAVE_PROJECT = null;
	public static final String SHORT_DESCRIPTION_SAVE_PROJECT = "save the project";
	public static final String LONG_DESCRIPTION_SAVE_PROJECT = "save the project";
	
	//close Project
	public static final String MENUITEMNAME_CLOSE_PROJECT = "Close Project";
	public static final KeyStroke ACCELERATOR_KEY_CLOSE_PROJECT = null;
	public static final Integer MNEMONIC_KEY_CLOSE_PROJECT = null;
	public static final String SHORT_DESCRIPTION_CLOSE_PROJECT = "close the project";
	public static final String LONG_DESCRIPTION_CLOSE_PROJECT= "close the project";
	
	//save Workspace
	public static final String MENUITEMNAME_SAVE_WORKSPACE = "Save Workspace";
	public static final KeyStroke ACCELERATOR_KEY_SAVE_WORKSPACE = null;
	public static final Integer MNEMONIC_KEY_SAVE_WORKSPACE = null;
	public static final String SHORT_DESCRIPTION_SAVE_WORKSPACE = "save the workspace";
	public static final String LONG_DESCRIPTION_SAVE_WORKSPACE = "save the workspace";
	
	//close Workspace
	public static final String MENUITEMNAME_CLOSE_WORKSPACE = "Close Workspace";
	public static final KeyStroke ACCELERATOR_KEY_CLOSE_WORKSPACE = null;
	public static final Integer MNEMONIC_KEY_CLOSE_WORKSPACE = null;
	public static final String SHORT_DESCRIPTION_CLOSE_WORKSPACE = "close the workspace";
	public static final String LONG_DESCRIPTION_CLOSE_WORKSPACE = "close the workspace";
	
	//update Element (Folder/Project)
		public static final String MENUITEMNAME_UPDATE_ELEMENT = "Update Folder";
		/**
		 * The visible label says "Update Folder" while the field suffix is UPDATE_ELEMENT, so code
		 * finds this group by the suffix, not by the label text.
		 */
		public static final KeyStroke ACCELERATOR_KEY_UPDATE_ELEMENT = null;
		public static final Integer MNEMONIC_KEY_UPDATE_ELEMENT = null;
		public static final String SHORT_DESCRIPTION_UPDATE_ELEMENT = "search for new file";
		public static final String LONG_DESCRIPTION_UPDATE_ELEMENT = "search for new file";
	
	//close childwindow
	public static final String MENUITEMNAME_CLOSE_CHILDWINDOW = "Close";
	/**
	 * The childwindow groups share their labels "Close" and "Save" only in spirit with the element
	 * groups; their texts differ, as their constants do.
	 */
	public static final KeyStroke ACCELERATOR_KEY_CLOSE_CHILDWINDOW = null;
	public static final Integer MNEMONIC_KEY_CLOSE_CHILDWINDOW = null;
	public static final String SHORT_DESCRIPTION_CLOSE_CHILDWINDOW = "close the focused childwindow";
	public static final String LONG_DESCRIPTION_CLOSE_CHILDWINDOW = "close the focused childwindow";
	
	//save childwindow
	public static final String MENUITEMNAME_SAVE_CHILDWINDOW = "Save";
	public static final KeyStroke ACCELERATOR_KEY_SAVE_CHILDWINDOW = null;
	public static final Integer MNEMONIC_KEY_SAVE_CHILDWINDOW = null;
	public static final String SHORT_DESCRIPTION_SAVE_CHILDWINDOW = "Save the focused childwindow";
	public static final String LONG_DESCRIPTION_SAVE_CHILDWINDOW = "Save the focused childwindow";
	
	//export childwindow
	public static final String MENUITEMNAME_EXPORT_CHILDWINDOW = "Export as eps";
	/**
	 * Only the label and descriptions name the eps format; this class does not choose or produce
	 * any file format.
	 */
	public static final KeyStroke ACCELERATOR_KEY_EXPORT_CHILDWINDOW = null;
	public static final Integer MNEMONIC_KEY_EXPORT_CHILDWINDOW = null;
	public static final String SHORT_DESCRIPTION_EXPORT_CHILDWINDOW = "Export the focused childwindow as eps";
	public static final String LONG_DESCRIPTION_EXPORT_CHILDWINDOW = "Export the focused childwindow as eps";
		
	//copy objects
	public static final String MENUITEMNAME_COPYOBJECTS = "Copy";
	/**
	 * The copy, paste and select-all groups all have null accelerators, so this class binds no
	 * shortcut keys for them.
	 */
	public static final KeyStroke ACCELERATOR_KEY_COPYOBJECTS = null;
	public static final Integer MNEMONIC_KEY_COPYOBJECTS	= null;
	public static final String SHORT_DESCRIPTION_COPYOBJECTS = "copy selected objects";
	public static final String LONG_DESCRIPTION_COPYOBJECTS = "copy selected objects";
	//Paste objects
	public static final String MENUITEMNAME_PASTEOBJECTS = "Paste";
	public static final KeyStroke ACCELERATOR_KEY_PASTEOBJECTS = null;
	public static final Integer MNEMONIC_KEY_PASTEOBJECTS = null;
	public static final String SHORT_DESCRIPTION_PASTEOBJECTS = "paste selected objects";
	public static final String LONG_DESCRIPTION_PASTEOBJECTS = "paste selected objects";

	
	//Selectall objects
	public static final String MENUITEMNAME_SELECTALLOBJECTS = "Select all";
	public static final KeyStroke ACCELERATOR_KEY_SELECTALLOBJECTS = null;
	public static final Integer MNEMONIC_KEY_SELECTALLOBJECTS = null;
	public static final String SHORT_DESCRIPTION_SELECTALLOBJECTS = "select all objects";
	public static final String LONG_DESCRIPTION_SELECTALLOBJECTS = "select all objects";
	
	//fill Color
	public static final String MENUITEMNAME_FILL_COLOR = "Fillcolor";
	/**
	 * Here the long description holds an empty String, not null, so a reader gets a valid but
	 * blank text for it.
	 */
	public static final KeyStroke ACCELERATOR_KEY_FILL_COLOR = null;
	public static final Integer MNEMONIC_KEY_FILL_COLOR = null;
	public static final String SHORT_DESCRIPTION_FILL_COLOR = "Fillcolor";
	public static final String LONG_DESCRIPTION_FILL_COLOR = "";
	
	//border Color
	public static final String MENUITEMNAME_BORDER_COLOR = "Bordercolor";
	/**
	 * The border-color group has the same layout as the fill-color group, with a null accelerator
	 * and mnemonic and an empty long description.
	 */
	public static final KeyStroke ACCELERATOR_KEY_BORDER_COLOR= null;
	public static final Integer MNEMONIC_KEY_BORDER_COLOR= null;
	public static final String SHORT_DESCRIPTION_BORDER_COLOR = "Bodercolor";
	public static final String LONG_DESCRIPTION_BORDER_COLOR = "";
	
	//Font Color
	public static final String MENUITEMNAME_FONT_COLOR = "Fontcolor";
	/**
	 * The font-color group is the third in the same shape, with its short description equal to its
	 * label.
	 */
	public static final KeyStroke ACCELERATOR_KEY_FONT_COLOR= null;
	public static final Integer MNEMONIC_KEY_FONT_COLOR= null;
	public static final String SHORT_DESCRIPTION_FONT_COLOR = "Fontcolor";
	public static final String LONG_DESCRIPTION_FONT_COLOR = "";
	
	//undo 
	public static final String MENUITEMNAME_UNDO = "Undo";
	/**
	 * Undo and redo have no accelerator here, so no keystroke for them comes from this class.
	 */
	public static final KeyStroke ACCELERATOR_KEY_UNDO= null;
	public static final Integer MNEMONIC_KEY_UNDO= null;
	public static final String SHORT_DESCRIPTION_UNDO = "undo the last action";
	public static final String LONG_DESCRIPTION_UNDO = "";
	
	//redo 
	public static final String MENUITEMNAME_REDO = "Redo";
	public static final KeyStroke ACCELERATOR_KEY_REDO= null;
	public static final Integer MNEMONIC_KEY_REDO= null;
	/**
	 * The short description text for redo is "undo the last undo", as written.
	 */
	public static final String SHORT_DESCRIPTION_REDO = "undo the last undo";
	public static final String LONG_DESCRIPTION_REDO = "";
	
	//move objects 
	public static final String MENUITEMNAME_MOVEOBJECTS = "Move Objects";
	/**
	 * This group leaves both description strings empty, while the label is still set.
	 */
	public static final KeyStroke ACCELERATOR_KEY_MOVEOBJECTS= null;
	public static final Integer MNEMONIC_KEY_MOVEOBJECTS= null;
	public static final String SHORT_DESCRIPTION_MOVEOBJECTS = "";
	public static final String LONG_DESCRIPTION_MOVEOBJECTS = "";
	
	//delete objects 
		public static final String MENUITEMNAME_DELETEOBJECTS = "Delete Objects";
		/**
		 * This group is indented deeper but is a normal class member with the same five-field
		 * layout.
		 */
		public static final KeyStroke ACCELERATOR_KEY_DELETEOBJECTS= null;
		public static final Integer MNEMONIC_KEY_DELETEOBJECTS= null;
		public static final String SHORT_DESCRIPTION_DELETEOBJECTS = "delete an Object";
		public static final String LONG_DESCRIPTION_DELETEOBJECTS = "";
	
		//add Transition 
		public static final String MENUITEMNAME_ADDTRANSITION = "Add Transition";
		/**
		 * The add-transition group has a short description but an empty long one.
		 */
		public static final KeyStroke ACCELERATOR_KEY_ADDTRANSITION= null;
		public static final Integer MNEMONIC_KEY_ADDTRANSITION= null;
		public static final String SHORT_DESCRIPTION_ADDTRANSITION = "adds an Transition";
		public static final String LONG_DESCRIPTION_ADDTRANSITION = "";
		
		//add Arc 
		public static final String MENUITEMNAME_ADDARC = "Add Arc";
		/**
		 * The add-arc group has the same shape as add transition.
		 */
		public static final KeyStroke ACCELERATOR_KEY_ADDARC= null;
		public static final Integer MNEMONIC_KEY_ADDARC= null;
		public static final String SHORT_DESCRIPTION_ADDARC = "adds an Arc";
		public static final String LONG_DESCRIPTION_ADDARC = "";
		
		//minTest
		public static final String MENUITEMNAME_MINTEST = "Min Test";
		/**
		 * The min-test group sets only its label; both descriptions are empty.
		 */
		public static final KeyStroke ACCELERATOR_KEY_MINTEST= null;
		public static final Integer MNEMONIC_KEY_MINTEST= null;
		public static final String SHORT_DESCRIPTION_MINTEST= "";
		public static final String LONG_DESCRIPTION_MINTEST = "";
		
		//process Test
		public static final String MENUITEMNAME_PROTEST = "Process Test";
		/**
		 * The process-test group matches min test: a label with empty descriptions.
		 */
		public static final KeyStroke ACCELERATOR_KEY_PROTEST= null;
		public static final Integer MNEMONIC_KEY_PROTEST= null;
		public static final String SHORT_DESCRIPTION_PROTEST= "";
		public static final String LONG_DESCRIPTION_PROTEST = "";
		
		//cut Objects
		public static final String MENUITEMNAME_CUTOBJECTS = "cut";
		/**
		 * The label "cut" is lowercase, unlike its neighbours, and is used as written.
		 */
		public static final KeyStroke ACCELERATOR_KEY_CUTOBJECTS= null;
		public static final Integer MNEMONIC_KEY_CUTOBJECTS= null;
		public static final String SHORT_DESCRIPTION_CUTOBJECTS= "";
		public static final String LONG_DESCRIPTION_CUTOBJECTS = "";
		
		public static final String MENUITEMNAME_TRANSCLOS = "show transitive closure";
		/**
		 * The transitive-closure group has no comment header but uses the same five fields, and
		 * here both descriptions carry text.
		 */
		public static final KeyStroke ACCELERATOR_KEY_TRANSCLOS= null;
		public static final Integer MNEMONIC_KEY_TRANSCLOS= null;
		public static final String SHORT_DESCRIPTION_TRANSCLOS= "Shows transitive closure";
		public static final String LONG_DESCRIPTION_TRANSCLOS = "Displays the transitive closure of this LPO";
		
		public static final String MENUITEMNAME_SKELETON = "show Skeleton";
		/**
		 * The skeleton group is the same kind of group with text in both descriptions.
		 */
		public static final KeyStroke ACCELERATOR_KEY_SKELETON= null;
		public static final Integer MNEMONIC_KEY_SKELETON= null;
		public static final String SHORT_DESCRIPTION_SKELETON= "Shows Skeleton";
		/**
		 * This text only describes the red display; this class sets no colours.
		 */
		public static final String LONG_DESCRIPTION_SKELETON = "Displays all LPO edges red that belong to the skeleton graph of this LPO"; 
		
		
		/*View*/
		//formattoolbar 
		public static final String MENUITEMNAME_FORMATTOOLBAR = "Formattoolbar";
		/**
		 * The view groups from here on set only labels, with null bindings and empty descriptions.
		 */
		public static final KeyStroke ACCELERATOR_KEY_FORMATTOOLBAR= null;
		public static final Integer MNEMONIC_KEY_FORMATTOOLBAR= null;
		public static final String SHORT_DESCRIPTION_FORMATTOOLBAR = "";
		public static final String LONG_DESCRIPTION_FORMATTOOLBAR = "";
		
		public static final String MENUITEMNAME_GRID = "Grid";
		/**
		 * The grid group has the same layout as the formattoolbar group.
		 */
		public static final KeyStroke ACCELERATOR_KEY_GRID= null;
		public static final Integer MNEMONIC_KEY_GRID= null;
		public static final String SHORT_DESCRIPTION_GRID= "";
		public static final String LONG_DESCRIPTION_GRID= "";
		
		public static final String MENUITEMNAME_GRIDSIZE = "Change gridsize";
		/**
		 * The gridsize label is the only text set in this group.
		 */
		public static final KeyStroke ACCELERATOR_KEY_GRIDSIZE= null;
		public static final Integer MNEMONIC_KEY_GRIDSIZE= null;
		public static final String SHORT_DESCRIPTION_GRIDSIZE= "";
		public static final String LONG_DESCRIPTION_GRIDSIZE= "";
		
		public static final String MENUITEMNAME_ALIGN = "Align Components";
		/**
		 * The align group has a label only.
		 */
		public static final KeyStroke ACCELERATOR_KEY_ALIGN= null;
		public static final Integer MNEMONIC_KEY_ALIGN= null;
		public static final String SHORT_DESCRIPTION_ALIGN= "";
		public static final String LONG_DESCRIPTION_ALIGN= "";
		
		public static final String MENUITEMNAME_AUTOALIGN = "Autoalign Components";
		/**
		 * The autoalign group has the same layout as the align group above it.
		 */
		public static final KeyStroke ACCELERATOR_KEY_AUTOALIGN= null;
		public static final Integer MNEMONIC_KEY_AUTOALIGN= null;
		public static final String SHORT_DESCRIPTION_AUTOALIGN= "";
		public static final String LONG_DESCRIPTION_AUTOALIGN= "";
		
		public static final String MENUITEMNAME_PREPOSTSET= "Show Pre-/Postset";
		/**
		 * The label uses a slash, as in "Pre-/Postset", and is kept as written.
		 */
		public static final KeyStroke ACCELERATOR_KEY_PREPOSTSET= null;
		public static final Integer MNEMONIC_KEY_PREPOSTSET= null;
		public static final String SHORT_DESCRIPTION_PREPOSTSET= "";
		public static final String LONG_DESCRIPTION_PREPOSTSET= "";
		
		public static final String MENUITEMNAME_ZOOM= "Zoom";
		/**
		 * The zoom group has a label only; no zoom steps or values are defined here.
		 */
		public static final KeyStroke ACCELERATOR_KEY_ZOOM= null;
		public static final Integer MNEMONIC_KEY_ZOOM= null;
		public static final String SHORT_DESCRIPTION_ZOOM= "";
		public static final String LONG_DESCRIPTION_ZOOM= "";
		

		//modul
		public static final String MENUITEMNAME_MODUL= "Modul";
		/**
		 * The label holds "Modul" as written; the field suffix matches it.
		 */
		public static final KeyStroke ACCELERATOR_KEY_MODUL= null;
		public static final Integer MNEMONIC_KEY_MODUL= null;
		public static final String SHORT_DESCRIPTION_MODUL= "";
		public static final String LONG_DESCRIPTION_MODUL= "";
		
		public static final String MENUITEMNAME_SIGNALIN= "Signal Input";
		/**
		 * The signal input and output groups mirror each other, with labels only.
		 */
		public static final KeyStroke ACCELERATOR_KEY_SIGNALIN= null;
		public static final Integer MNEMONIC_KEY_SIGNALIN= null;
		public static final String SHORT_DESCRIPTION_SIGNALIN= "";
		public static final String LONG_DESCRIPTION_SIGNALIN= "";
		
		public static final String MENUITEMNAME_SIGNALOUT= "Signal Output";
		/**
		 * The output counterpart of SIGNALIN has the same null bindings.
		 */
		public static final KeyStroke ACCELERATOR_KEY_SIGNALOUT= null;
		public static final Integer MNEMONIC_KEY_SIGNALOUT= null;
		public static final String SHORT_DESCRIPTION_SIGNALOUT= "";
		public static final String LONG_DESCRIPTION_SIGNALOUT= "";
		
		
		public static final String MENUITEMNAME_TESTIN= "Test Input";
		/**
		 * The test input and output pair has the same shape as the signal pair above.
		 */
		public static final KeyStroke ACCELERATOR_KEY_TESTIN= null;
		public static final Integer MNEMONIC_KEY_TESTIN= null;
		public static final String SHORT_DESCRIPTION_TESTIN= "";
		public static final String LONG_DESCRIPTION_TESTIN= "";
		
		public static final String MENUITEMNAME_TESTOUT= "Test Output";
		/**
		 * The output counterpart of TESTIN also has empty descriptions.
		 */
		public static final KeyStroke ACCELERATOR_KEY_TESTOUT= null;
		public static final Integer MNEMONIC_KEY_TESTOUT= null;
		public static final String SHORT_DESCRIPTION_TESTOUT= "";
		public static final String LONG_DESCRIPTION_TESTOUT= "";
		
		public static final String MENUITEMNAME_SIMULATE= "Simulate";
		/**
		 * The simulate group has a label only.
		 */
		public static final KeyStroke ACCELERATOR_KEY_SIMULATE= null;
		public static final Integer MNEMONIC_KEY_SIMULATE= null;
		public static final String SHORT_DESCRIPTION_SIMULATE= "";
		public static final String LONG_DESCRIPTION_SIMULATE= "";
		
		public static final String MENUITEMNAME_PREFERENCES= "Preferences";
		/**
		 * The preferences group has a label, with null bindings and empty descriptions.
		 */
		public static final KeyStroke ACCELERATOR_KEY_PREFERENCES= null;
		public static final Integer MNEMONIC_KEY_PREFERENCES= null;
		public static final String SHORT_DESCRIPTION_PREFERENCES= "";
		public static final String LONG_DESCRIPTION_PREFERENCES= "";
		
		public static final String MENUITEMNAME_FIRETRANSITION = "Fire Transition";
		/**
		 * The fire-transition group, the last one, follows the same shape; a new group added after
		 * it needs all five fields with the same suffix to match the rest.
		 */
		public static final KeyStroke ACCELERATOR_KEY_FIRETRANSITION= null;
		public static final Integer MNEMONIC_KEY_FIRETRANSITION= null;
		public static final String SHORT_DESCRIPTION_FIRETRANSITION= "";
		public static final String LONG_DESCRIPTION_FIRETRANSITION= "";

	

}
