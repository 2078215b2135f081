/*
 * Tests the File > New wizards for a workspace and a project without showing their dialogs: page()
 * takes the first page of a wizard and fills its fields through the component search of
 * ProjectsTestSupport. finish() then creates files under the test's folder and changes the
 * Workbench's current workspace. The tests also check that a second activation of a wizard keeps
 * what was typed, that the same project cannot be added twice, and that ticking the default-path
 * box again returns to the default path.
 */
package ixravio.impl.project.wizard;

import static ixravio.impl.project.ProjectsTestSupport.dialog;
import static ixravio.impl.project.ProjectsTestSupport.edt;
import static ixravio.impl.project.ProjectsTestSupport.find;
import static ixravio.impl.project.ProjectsTestSupport.later;
import static ixravio.impl.project.ProjectsTestSupport.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.gui.component.PathBrowserPanel;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.wizard.IWizard;
import ixravio.base.wizard.IWizardPage;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.dialog.StandardModalDialog;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.project.io.WorkspaceFileProvider;

/**
 * The wizards that File > New starts for a workspace and a project, with their page filled in as
 * the user does.
 */
class NewWizardsTest
{
	@TempDir
	File dir;

	/** The page the wizard shows in its dialog. */
	private static PathBrowserPanel page( IWizard wizard )
	{
		// The StandardModalDialog is built only so the wizard can make its first page, and it is
		// never shown; the page's content is cast to PathBrowserPanel.
		IWizardPage page = wizard.getFirstPage( new StandardModalDialog( wizard.getTitle(), "", null, null,
			DialogConstants.BUTTON_SET_WIZARD, DialogConstants.BUTTON_FINISH ) );
		return (PathBrowserPanel)page.getContent();
	}

	@Test
	void newWorkspaceIsMadeCurrentAndNewProjectsAreAddedOnce() throws Exception
	{
		ProjectsTestSupport.start();
		edt( () -> {
			NewWorkspaceWizard wizard = new NewWorkspaceWizard( new WorkspaceFileProvider() );
			PathBrowserPanel page = page( wizard );
			// as the dialog's activation does, with another default folder
			page.initialize( dir.getPath(), true );
			find( page, JTextField.class, field -> true ).setText( "ws" );
			// finish() creates dir/ws/ws.wks and makes it the current workspace, which the
			// assertion after this block checks.
			wizard.finish();
		} );
		assertEquals( new File( dir, "ws/ws.wks" ), Workbench.getInstance().getCurrentWorkspace().getAbstractFile().getFile() );

		// The wizard is kept outside the lambda so that its second finish() below uses the same
		// name and folder.
		NewProjectWizard wizard = new NewProjectWizard( new ProjectFileProvider() );
		edt( () -> {
			PathBrowserPanel page = page( wizard );
			// the project's folder defaults to the workspace's folder
			wizard.windowActivated( null );
			find( page, JTextField.class, field -> true ).setText( "pr" );
			wizard.finish();
		} );
		assertTrue( new File( dir, "ws/pr/pr.prj" ).isFile() );
		assertNotNull( node( "pr" ) );

		// the same project again: the error is shown and nothing is added
		later( wizard::finish );
		JDialog error = dialog( "Error" );
		edt( () -> find( error, JButton.class, button -> "OK".equals( button.getText() ) ).doClick() );
		// The empty step waits until finish() has returned before the project count is read.
		edt( () -> {
		} );
		assertEquals( 1, Workbench.getInstance().getCurrentWorkspace().getProjects().length );
	}

	@Test
	void reactivatedWizardsKeepTheNameAndPathEntered() throws Exception
	{
		ProjectsTestSupport.start();
		ProjectsTestSupport.workspace( dir );
		// The typed path is dir/other/mine, which differs from any default the wizard would fill
		// in.
		String entered = new File( dir, "other" ).getPath() + File.separator + "mine";
		for ( IWizard wizard : new IWizard[] { new NewWorkspaceWizard( new WorkspaceFileProvider() ),
			new NewProjectWizard( new ProjectFileProvider() ) } )
			edt( () -> {
				PathBrowserPanel page = page( wizard );
				wizard.windowActivated( null );
				JTextField name = find( page, JTextField.class, field -> true );
				name.setText( "mine" );
				// The click toggles the first check box so that the path field takes the typed
				// path.
				find( page, JCheckBox.class, box -> true ).doClick();
				find( page, JTextField.class, field -> field != name ).setText( entered );
				// Activating the wizard a second time must not overwrite the name or the path that
				// were typed.
				wizard.windowActivated( null );
				assertEquals( "mine", page.getSelectedName(), wizard.getTitle() );
				assertEquals( entered, page.getSelectedPath(), wizard.getTitle() );
			} );
	}

	@Test
	void tickingUseDefaultPathAgainReturnsToTheDefaultPathGiven() throws Exception
	{
		ProjectsTestSupport.start();
		edt( () -> {
			PathBrowserPanel page = page( new NewWorkspaceWizard( new WorkspaceFileProvider() ) );
			// The page starts with dir as its default folder and the default-path box set.
			page.initialize( dir.getPath(), true );
			JTextField name = find( page, JTextField.class, field -> true );
			JTextField path = find( page, JTextField.class, field -> field != name );
			JCheckBox useDefault = find( page, JCheckBox.class, box -> true );
			useDefault.doClick();
			path.setText( "" );
			path.setText( new File( dir, "other" ).getPath() + File.separator );
			// Ticking the box again discards the typed path dir/other/, so with the name ws the
			// selected path becomes dir/ws.
			useDefault.doClick();
			name.setText( "ws" );
			assertEquals( new File( dir, "ws" ).getPath(), page.getSelectedPath() );
		} );
	}
}
