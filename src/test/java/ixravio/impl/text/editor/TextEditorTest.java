/*
 * Drives a text editor opened from a project in a temporary workspace, entirely on the event
 * dispatch thread. It copies, pastes and cuts through the popup menu and checks the clipboard and
 * the editor text after each step. It then saves and closes the editor through its key bindings.
 * The file's tab label is found once and checked twice: red while changes are unsaved, black after
 * the save. The popup helper fires a right-click and searches the open windows for the menu it
 * shows, while the key helper runs the bound action directly.
 */
package ixravio.impl.text.editor;

import static ixravio.impl.project.ProjectsTestSupport.edt;
import static ixravio.impl.project.ProjectsTestSupport.find;
import static ixravio.impl.project.ProjectsTestSupport.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.ProjectsTestSupport;

/**
 * Editing a text file: cut, copy and paste from the editor's popup, its keys for save and close,
 * and the tab that is red while the file is locked by the unsaved changes.
 */
class TextEditorTest
{
	/**
	 * JUnit makes a new directory for each test, holding the project folder p and the workspace
	 * built over it.
	 */
	@TempDir
	File dir;

	@AfterEach
	void closeEditors() throws Exception
	{
		// Runs even when an assertion failed, so an editor left open cannot leak into the next
		// test.
		ProjectsTestSupport.closeEditors( dir );
	}

	/** Clicks the entry of the editor's popup, shown by a right-click into the text. */
	private static void popup( JTextPane pane, String entry )
	{
		// A pressed right button, flagged as the popup trigger, at a point inside the text.
		pane.dispatchEvent( new MouseEvent( pane, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
			MouseEvent.META_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3 ) );
		JPopupMenu popup = null;
		// The showing popup may sit in any window, so every window is searched and the first match
		// is kept.
		for ( Window window : Window.getWindows() )
			if ( popup == null )
				popup = find( window, JPopupMenu.class, JPopupMenu::isShowing );
		// Entries are matched by their exact text, such as "Copy".
		find( popup, JMenuItem.class, item -> entry.equals( item.getText() ) ).doClick();
	}

	/** Presses the key in the text, as the text's key bindings take it. */
	private static void key( JTextPane pane, String key )
	{
		// Looks the key up through the input map and then the action map, so the bound action runs
		// without focus or a real key event; "ctrl S" is parsed into a modifier and a key.
		pane.getActionMap().get( pane.getInputMap().get( KeyStroke.getKeyStroke( key ) ) )
			.actionPerformed( new ActionEvent( pane, ActionEvent.ACTION_PERFORMED, key ) );
	}

	@Test
	void textIsEditedThroughThePopupSavedAndClosedByItsKeys() throws Exception
	{
		new File( dir, "p" ).mkdirs();
		File file = new File( dir, "p/a.txt" );
		// Seven characters, so caret position 7 is the end of the text.
		Files.writeString( file.toPath(), "one two" );
		// The program is started before the workspace is set up over the temporary directory.
		ProjectsTestSupport.start();
		ProjectsTestSupport.workspace( dir );

		edt( () -> {
			Workbench.getInstance().openFile( ProjectGuiLinker.getInstance().getAbstractFile( node( "p", "a.txt" ) ) );
			TextEditor editor = ProjectsTestSupport.editor( "p", "a.txt" );
			JTextPane pane = editor.getTextPane();
			JLabel tab = find( MainFrame.getInstance().getContentPane(), JLabel.class, label -> "a.txt".equals( label.getText() ) );

			// Selects "one".
			pane.select( 0, 3 );
			popup( pane, "Copy" );
			assertEquals( "one", Toolkit.getDefaultToolkit().getSystemClipboard().getData( DataFlavor.stringFlavor ) );
			// The caret sits at the end of "one two", so the paste appends and gives "one twoone".
			pane.setCaretPosition( 7 );
			popup( pane, "Paste" );
			assertEquals( "one twoone", editor.getText() );
			assertEquals( Color.RED, tab.getForeground() );
			// Selects "one " out of "one twoone"; cutting it leaves "twoone" and replaces the
			// clipboard with "one ".
			pane.select( 0, 4 );
			popup( pane, "Cut" );
			assertEquals( "twoone", editor.getText() );
			assertEquals( "one ", Toolkit.getDefaultToolkit().getSystemClipboard().getData( DataFlavor.stringFlavor ) );

			key( pane, "ctrl S" );
			assertEquals( "twoone", Files.readString( file.toPath() ) );
			assertEquals( Color.BLACK, tab.getForeground() );
			key( pane, "ctrl E" );
			assertNull( ProjectsTestSupport.editor( "p", "a.txt" ) );
		} );
	}
}
