/*
 * Drives the project tree the way ProjectsTestSupport lets a test do it: it clicks rows, reads the
 * shown context menu and clicks its items, each on the event dispatch thread. Before each test,
 * p/d/a.txt holding "one" is written in a new temporary folder, the main window is started, and a
 * workspace with project p is made current. Commands that show a modal dialog are started with
 * later(), so the test thread stays free to find that dialog by title and answer it. After each
 * test, the editors opened on files in the folder are saved and closed. Drops are simulated by
 * handing the tree's DropTarget an event whose transferable and completion callback are
 * overridden.
 */
package ixravio.impl.project.action;

import static ixravio.impl.project.ProjectsTestSupport.contextMenu;
import static ixravio.impl.project.ProjectsTestSupport.dialog;
import static ixravio.impl.project.ProjectsTestSupport.edt;
import static ixravio.impl.project.ProjectsTestSupport.editor;
import static ixravio.impl.project.ProjectsTestSupport.find;
import static ixravio.impl.project.ProjectsTestSupport.later;
import static ixravio.impl.project.ProjectsTestSupport.menuItem;
import static ixravio.impl.project.ProjectsTestSupport.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.impl.base.MainFrame;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.gui.ProjectTreeTransferable;
import ixravio.impl.text.editor.TextEditor;

/**
 * The project tree's jobs as the user starts them: double-clicks and the entries of the context
 * menu that a right-click shows, on a workspace with the project p holding d/a.txt.
 */
class ProjectTreeActionsTest
{
	/**
	 * JUnit gives each test a new empty folder, and every path the assertions check is built from
	 * it.
	 */
	@TempDir
	File dir;

	@BeforeEach
	void startWithAProject() throws Exception
	{
		// The folder and file are written before workspace() creates project p, so the project's
		// first read of its folder already holds d and a.txt.
		new File( dir, "p/d" ).mkdirs();
		Files.writeString( new File( dir, "p/d/a.txt" ).toPath(), "one" );
		// start() runs before workspace() so that the main window, the tree pane and
		// ProjectGuiLinker exist when workspace() makes the new workspace current.
		ProjectsTestSupport.start();
		ProjectsTestSupport.workspace( dir );
	}

	@AfterEach
	void closeEditors() throws Exception
	{
		// Only editors whose file path starts with this test's folder are saved and closed, so a
		// modified editor cannot leave a save question that blocks the next test.
		ProjectsTestSupport.closeEditors( dir );
	}

	/** Answers the shown input dialog with the text. */
	private static void answer( String title, String text ) throws Exception
	{
		// dialog() polls 100 times, 100 ms apart, so the command started with later() has about
		// ten seconds to show its dialog before the test fails with an AssertionError.
		JDialog input = dialog( title );
		edt( () -> {
			// The predicate that accepts everything takes the first JTextField in a depth-first
			// search of the dialog, which is the input field.
			find( input, JTextField.class, field -> true ).setText( text );
			find( input, JButton.class, button -> "OK".equals( button.getText() ) ).doClick();
		} );
		// the command goes on once the dialog is closed
		edt( () -> {
		} );
	}

	private static boolean dialogShown() throws Exception
	{
		// A one-element array lets the lambda set the result, and |= over all windows makes any
		// showing JDialog count.
		boolean[] shown = new boolean[1];
		edt( () -> {
			for ( Window window : Window.getWindows() )
				shown[0] |= window instanceof JDialog && window.isShowing();
		} );
		return shown[0];
	}

	@Test
	void filesAreOpenedSavedAndClosedFromTheTree() throws Exception
	{
		File file = new File( dir, "p/d/a.txt" );
		// A double-click on the folder row expands it; the double-click on a.txt that follows
		// opens it in an editor.
		ProjectsTestSupport.click( MouseEvent.BUTTON1, 2, "p", "d" );
		JTree tree = ProjectTreePane.getInstance().getTree();
		assertTrue( tree.isExpanded( new TreePath( node( "p", "d" ).getPath() ) ) );
		ProjectsTestSupport.click( MouseEvent.BUTTON1, 2, "p", "d", "a.txt" );
		assertNotNull( editor( "p", "d", "a.txt" ) );

		List<String> items = contextMenu( "p", "d", "a.txt" );
		// containsAll ignores order and any extra entries, and on failure the message prints the
		// whole menu; contextMenu() writes the submenu as its name followed by the list of its
		// items.
		assertTrue( items.containsAll( List.of( "Open", "Open with[Texteditor]", "Close Element", "Save Element" ) ), items.toString() );
		// doClick runs the action at once on the event dispatch thread, so the next assertion
		// already sees the editor closed.
		edt( () -> menuItem( "Close Element" ).doClick() );
		assertNull( editor( "p", "d", "a.txt" ) );

		contextMenu( "p", "d", "a.txt" );
		// menuItem() finds "Open with" first, then looks for "Texteditor" among that submenu's
		// items.
		edt( () -> menuItem( "Open with", "Texteditor" ).doClick() );
		TextEditor editor = editor( "p", "d", "a.txt" );
		edt( () -> editor.setText( "two" ) );
		contextMenu( "p", "d", "a.txt" );
		edt( () -> menuItem( "Save Element" ).doClick() );
		assertEquals( "two", Files.readString( file.toPath() ) );

		edt( () -> editor.setText( "three" ) );
		contextMenu( "p" );
		// Save Project also writes the modified editor of a project file, so "three" reaches the
		// disk without Save Element.
		edt( () -> menuItem( "Save Project" ).doClick() );
		assertEquals( "three", Files.readString( file.toPath() ) );
		contextMenu( "p" );
		edt( () -> menuItem( "Close Project" ).doClick() );
		assertNull( editor( "p", "d", "a.txt" ) );

		contextMenu( "p", "d", "a.txt" );
		edt( () -> menuItem( "Open" ).doClick() );
		// The reopened editor reads "three" from the file, which shows that the earlier saves
		// wrote to disk and did not only keep the text in the editor.
		assertEquals( "three", editor( "p", "d", "a.txt" ).getText() );
	}

	@Test
	void anEditorOpenedFromTheTreeTakesTheFocusSoThatItStaysActive() throws Exception
	{
		JTree tree = ProjectTreePane.getInstance().getTree();
		// The frame is brought to the front and the tree takes the focus first, so the check below
		// sees the focus move into the editor.
		edt( () -> MainFrame.getInstance().toFront() );
		edt( tree::requestFocusInWindow );
		ProjectsTestSupport.click( MouseEvent.BUTTON1, 2, "p", "d" );
		ProjectsTestSupport.click( MouseEvent.BUTTON1, 2, "p", "d", "a.txt" );
		TextEditor editor = editor( "p", "d", "a.txt" );
		// a closed menu gives the focus back to where it was: to the editor, not to the tree
		Component[] owner = new Component[1];
		boolean[] inEditor = new boolean[1];
		// Focus changes arrive asynchronously, so the loop polls up to 50 times, 100 ms apart, and
		// stops as soon as the permanent focus owner lies inside the editor's component.
		for ( int i = 0; i < 50 && !inEditor[0]; i++ )
		{
			Thread.sleep( 100 );
			edt( () -> {
				owner[0] = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
				inEditor[0] = owner[0] != null && SwingUtilities.isDescendingFrom( owner[0], editor.getComponent() );
			} );
		}
		// If the focus never reaches the editor, the message names the component that held it.
		assertTrue( inEditor[0], String.valueOf( owner[0] ) );
		edt( () -> assertSame( editor, MainFrame.getInstance().getExtendedPane().getActiveWindow() ) );
	}

	@Test
	void foldersAreCreatedUpdatedAndTheirFilesRenamedAndHidden() throws Exception
	{
		contextMenu( "p" );
		// New Folder shows a modal input dialog; started through edt(), invokeAndWait would block
		// until that dialog closed, and the test thread could never answer it.
		later( menuItem( "New Folder" )::doClick );
		answer( "new Folder:", "e" );
		// the new folder is shown without a question about a folder that exists
		assertTrue( new File( dir, "p/e" ).isDirectory() );
		assertNotNull( node( "p", "e" ) );
		assertTrue( !dialogShown() );

		// a file written from outside is shown by Update Folder
		new File( dir, "p/e/b.txt" ).createNewFile();
		contextMenu( "p", "e" );
		// Update Folder rereads the folder from disk, which is why b.txt, written from outside,
		// now gets a node.
		edt( () -> menuItem( "Update Folder" ).doClick() );
		assertNotNull( node( "p", "e", "b.txt" ) );

		// a name without an extension keeps the old one
		contextMenu( "p", "e", "b.txt" );
		later( menuItem( "Rename" )::doClick );
		answer( "Rename file", "c" );
		// The file on disk is renamed from b.txt to c.txt, and the node follows the new name.
		assertTrue( new File( dir, "p/e/c.txt" ).isFile() );
		assertNotNull( node( "p", "e", "c.txt" ) );

		contextMenu( "p", "e", "c.txt" );
		// Hide removes only the node: the next two lines check that the node is gone while the
		// file is still on disk.
		edt( () -> menuItem( "Hide" ).doClick() );
		assertNull( node( "p", "e", "c.txt" ) );
		assertTrue( new File( dir, "p/e/c.txt" ).isFile() );
	}

	@Test
	void foldersAreRenamedOnlyWhenTheNameIsFree() throws Exception
	{
		new File( dir, "p/e" ).mkdirs();
		Files.writeString( new File( dir, "p/e/b.txt" ).toPath(), "two" );
		contextMenu( "p", "d" );
		later( menuItem( "Rename" )::doClick );
		// Renaming d to e collides with the existing folder e, so an Error dialog follows and the
		// test closes it with OK.
		answer( "Rename file", "e" );
		JDialog error = dialog( "Error" );
		edt( () -> find( error, JButton.class, button -> "OK".equals( button.getText() ) ).doClick() );
		// After the refused rename, the folder d, its file and both nodes are unchanged.
		assertTrue( new File( dir, "p/d/a.txt" ).isFile() );
		assertNotNull( node( "p", "d" ) );
		assertNotNull( node( "p", "d", "a.txt" ) );
	}

	@Test
	void copiedFilesArePastedIntoTheProjectAlsoOntoItsFiles() throws Exception
	{
		contextMenu( "p", "d", "a.txt" );
		edt( () -> menuItem( "Copy" ).doClick() );
		// Copy puts the file on the system clipboard as a list of files in javaFileListFlavor.
		assertEquals( List.of( new File( dir, "p/d/a.txt" ) ),
			Toolkit.getDefaultToolkit().getSystemClipboard().getData( DataFlavor.javaFileListFlavor ) );

		contextMenu( "p" );
		edt( () -> menuItem( "Paste" ).doClick() );
		assertEquals( "one", Files.readString( new File( dir, "p/a.txt" ).toPath() ) );
		assertNotNull( node( "p", "a.txt" ) );

		// onto a file directly under the project: into the project's folder, under a new name
		contextMenu( "p", "a.txt" );
		// a.txt already exists in p, so Paste asks for a new name; the answer "b" gets the
		// extension and becomes b.txt.
		later( menuItem( "Paste" )::doClick );
		answer( "Target file exists", "b" );
		assertEquals( "one", Files.readString( new File( dir, "p/b.txt" ).toPath() ) );
		assertNotNull( node( "p", "b.txt" ) );
	}

	@Test
	void aFolderIsPastedIntoASiblingWhoseNameBeginsWithItsName() throws Exception
	{
		contextMenu( "p" );
		later( menuItem( "New Folder" )::doClick );
		answer( "new Folder:", "d2" );
		contextMenu( "p", "d" );
		edt( () -> menuItem( "Copy" ).doClick() );
		// The target path p/d2 starts with the source path p/d as a string, yet the paste must
		// still copy d into d2, which gives p/d2/d/a.txt.
		contextMenu( "p", "d2" );
		edt( () -> menuItem( "Paste" ).doClick() );
		assertEquals( "one", Files.readString( new File( dir, "p/d2/d/a.txt" ).toPath() ) );
		assertNotNull( node( "p", "d2", "d", "a.txt" ) );
	}

	/** Drops the files on the row of the node at the path and returns what dropComplete was told, or null. */
	private static Boolean drop( List<File> files, String... names ) throws Exception
	{
		// A Boolean, not a boolean, so that null is returned when dropComplete is never called.
		Boolean[] completed = new Boolean[1];
		edt( () -> {
			JTree tree = ProjectTreePane.getInstance().getTree();
			TreePath path = new TreePath( node( names ).getPath() );
			tree.makeVisible( path );
			Rectangle row = tree.getPathBounds( path );
			// The drop point is 5 px into the row and at half its height; a row at y 40 with
			// height 18 gives the point (x+5, 49). The handler finds the target node from this
			// point.
			tree.getDropTarget().drop( new DropTargetDropEvent( tree.getDropTarget().getDropTargetContext(),
				new Point( row.x + 5, row.y + row.height / 2 ), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY )
			{
				// The files come from a ProjectTreeTransferable built over the list, not from a
				// real drag.
				public Transferable getTransferable()
				{
					return new ProjectTreeTransferable( files );
				}

				// Empty because there is no native drag session that has to accept the drop.
				public void acceptDrop( int action )
				{
				}

				public void dropComplete( boolean success )
				{
					completed[0] = success;
				}
			} );
		} );
		return completed[0];
	}

	@Test
	void filesDroppedFromOutsideAreImported() throws Exception
	{
		File outside = new File( dir, "outside/x.txt" );
		outside.getParentFile().mkdirs();
		Files.writeString( outside.toPath(), "x" );
		// dropped on the file a.txt: into its folder
		assertEquals( true, drop( List.of( outside ), "p", "d", "a.txt" ) );
		assertEquals( "x", Files.readString( new File( dir, "p/d/x.txt" ).toPath() ) );
		assertNotNull( node( "p", "d", "x.txt" ) );
	}

	@Test
	void aDropFailsWhenOneOfItsFilesIsRefusedEvenIfTheOthersAreImported() throws Exception
	{
		File outside = new File( dir, "outside/x.txt" );
		outside.getParentFile().mkdirs();
		Files.writeString( outside.toPath(), "x" );
		// the folder d into itself is a recursive copy
		assertEquals( false, drop( List.of( new File( dir, "p/d" ), outside ), "p", "d" ) );
		assertTrue( !new File( dir, "p/d/d" ).exists() );
		assertEquals( "x", Files.readString( new File( dir, "p/d/x.txt" ).toPath() ) );
	}
}
