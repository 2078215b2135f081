/*
 * Runs the New, Load Workspace, Load Project, Save and Close actions as their menu entries do,
 * against workspaces built in a temporary directory. Actions that open modal dialogs are started
 * through later. The test then finds the dialog and works it through edt on the event thread.
 * Editors left open are closed after each test.
 */
package ixravio.impl.base.action.file;

import static ixravio.impl.project.ProjectsTestSupport.dialog;
import static ixravio.impl.project.ProjectsTestSupport.edt;
import static ixravio.impl.project.ProjectsTestSupport.find;
import static ixravio.impl.project.ProjectsTestSupport.later;
import static ixravio.impl.project.ProjectsTestSupport.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.impl.text.editor.TextEditor;
import ixravio.impl.text.editor.TextEditorProvider;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.project.IAbstractFile;

/**
 * The commands of the File menu, started as the menu starts them.
 */
class FileMenuActionsTest
{
	@TempDir
	File dir;

	@AfterEach
	void closeEditors() throws Exception
	{
		ProjectsTestSupport.closeEditors( dir );
	}

	/** Chooses the file in the shown file chooser. */
	private static void choose( File file ) throws Exception
	{
		// Polls up to 100 × 100 ms for a showing window that contains a JFileChooser, and throws
		// AssertionError if none appears.
		for ( int i = 0; i < 100; i++ )
		{
			JFileChooser[] chooser = new JFileChooser[1];
			edt( () -> {
				for ( Window window : Window.getWindows() )
					if ( window.isShowing() && chooser[0] == null )
						chooser[0] = find( window, JFileChooser.class, c -> true );
			} );
			if ( chooser[0] != null )
			{
				edt( () -> {
					// The chooser's filter must accept the target file and reject a.txt in the
					// same folder.
					assertTrue( chooser[0].getFileFilter().accept( file ) );
					assertFalse( chooser[0].getFileFilter().accept( new File( file.getParentFile(), "a.txt" ) ) );
					chooser[0].setSelectedFile( file );
					chooser[0].approveSelection();
				} );
				// An empty task is run through edt after the approval, so choose returns only once
				// the event thread has reached it.
				edt( () -> {
				} );
				return;
			}
			Thread.sleep( 100 );
		}
		throw new AssertionError( "no file chooser" );
	}

	@Test
	void newListsTheProvidersThatCanCreateHereAndRunsTheChosenWizard() throws Exception
	{
		ProjectsTestSupport.start();
		ProjectsTestSupport.workspace( dir );
		ProjectsTestSupport.select( "p" );

		// The New dialog is modal, so it is opened through later while the test looks it up by its
		// title.
		later( () -> new NewDialogAction().actionPerformed( null ) );
		JDialog newDialog = dialog( "New" );
		edt( () -> {
			// The list holds file interpreter providers. Their descriptions show which kinds of
			// file can be created in the selected project p.
			JList list = find( newDialog, JList.class, l -> true );
			ListModel model = list.getModel();
			List<String> descriptions = new ArrayList<String>();
			for ( int i = 0; i < model.getSize(); i++ )
				descriptions.add( ( (IFileInterpreterProvider)model.getElementAt( i ) ).getDescription() );
			assertTrue( descriptions.containsAll( List.of( "A folder in the file system", "IxraVio project (*.prj)",
				"IxraVio workspace (*.wks)" ) ), descriptions.toString() );
			list.setSelectedIndex( descriptions.indexOf( "A folder in the file system" ) );
		} );
		// the wizard's dialog is modal too
		later( find( newDialog, JButton.class, b -> "OK".equals( b.getText() ) )::doClick );

		JDialog wizard = dialog( "New Folder" );
		edt( () -> {
			// Names the new folder f, which should enable Finish.
			find( wizard, JTextField.class, f -> true ).setText( "f" );
			JButton finish = find( wizard, JButton.class, b -> "Finish".equals( b.getText() ) );
			assertTrue( finish.isEnabled() );
			finish.doClick();
		} );
		// The empty task lets the event thread finish creating the folder before the file system
		// and the project tree are checked.
		edt( () -> {
		} );
		assertTrue( new File( dir, "p/f" ).isDirectory() );
		assertNotNull( node( "p", "f" ) );
	}

	@Test
	void loadWorkspaceMakesItCurrentAndLoadProjectAddsTheProject() throws Exception
	{
		ProjectsTestSupport.start();
		// Builds two workspaces. The second is created last.
		ProjectsTestSupport.workspace( new File( dir, "1" ) );
		ProjectsTestSupport.workspace( new File( dir, "2" ) );

		later( () -> new LoadWorkspaceAction().actionPerformed( null ) );
		// Loading 1/w.wks must make workspace 1 the current workspace.
		choose( new File( dir, "1/w.wks" ) );
		assertEquals( new File( dir, "1/w.wks" ), Workbench.getInstance().getCurrentWorkspace().getAbstractFile().getFile() );

		later( () -> new LoadProjectAction().actionPerformed( null ) );
		choose( new File( dir, "2/p/p.prj" ) );
		// Loading 2/p/p.prj adds that project to the current workspace 1 rather than replacing its
		// projects, so two are expected.
		assertEquals( 2, Workbench.getInstance().getCurrentWorkspace().getProjects().length );
	}

	@Test
	void saveAndCloseTheActiveEditorButNotSaveWhereAnotherEditorHoldsTheLock() throws Exception
	{
		ProjectsTestSupport.start();
		new File( dir, "p" ).mkdirs();
		// The file on disk starts as "one". The editor below changes its text to "two" without
		// saving.
		Files.writeString( new File( dir, "p/a.txt" ).toPath(), "one" );
		ProjectsTestSupport.workspace( dir );
		IAbstractFile file = ProjectGuiLinker.getInstance().getAbstractFile( node( "p", "a.txt" ) );

		edt( () -> {
			Workbench.getInstance().openFile( file );
			TextEditor editor = ProjectsTestSupport.editor( "p", "a.txt" );
			editor.setText( "two" );
			// Opening the file in an editor locks it.
			assertTrue( file.isLocked() );

			// a second editor of the locked file can neither edit nor save it
			TextEditor other = (TextEditor)new TextEditorProvider().createEditor( new TextFileProvider().createFromFile( file ) );
			other.initialize();
			assertFalse( other.getTextPane().isEditable() );
			// Saving through the editor without the lock leaves "one" on disk.
			new SaveChildWindowAction().actionPerformed( null, other );
			assertEquals( "one", Files.readString( file.getFile().toPath() ) );

			new SaveChildWindowAction().actionPerformed( null, editor );
			assertEquals( "two", Files.readString( file.getFile().toPath() ) );
			// Closing removes the editor, so the lookup by project and file name returns null.
			new CloseChildWindowAction().actionPerformed( null, editor );
			assertNull( ProjectsTestSupport.editor( "p", "a.txt" ) );

			// Reopening reads the saved "two" back from disk.
			Workbench.getInstance().openFile( file );
			assertEquals( "two", ProjectsTestSupport.editor( "p", "a.txt" ).getText() );
		} );
	}
}
