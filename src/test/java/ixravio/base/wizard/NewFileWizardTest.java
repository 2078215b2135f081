/*
 * Checks that the new-file wizard creates a file with the given extension in the project selected
 * in the project tree. Finish must be enabled only for a name that no file in that project has
 * yet. The workspace and the selection are set through ProjectsTestSupport before the wizard, its
 * dialog and its fields are built and used inside the block given to edt. Provider creates the
 * empty file on disk and returns an interpreter for it.
 */
package ixravio.base.wizard;

import static ixravio.impl.project.ProjectsTestSupport.edt;
import static ixravio.impl.project.ProjectsTestSupport.find;
import static ixravio.impl.project.ProjectsTestSupport.node;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.io.IFileInterpreter;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.dialog.StandardModalDialog;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.project.IAbstractFile;

/**
 * The new-file wizard that extensions offer in File > New, here for text files.
 */
class NewFileWizardTest
{
	/**
	 * JUnit injects a fresh temporary folder into this field before each test.
	 */
	@TempDir
	File dir;

	/** Creates an empty file, as the providers of the extensions do. */
	static class Provider extends TextFileProvider
	{
		public IFileInterpreter createNewFile( IAbstractFile file ) throws FileInterpreterProviderException
		{
			try
			{
				// createNewFile does nothing when the file already exists. Only an IOException is
				// wrapped, as a FileInterpreterProviderException naming this provider.
				file.getFile().createNewFile();
			}
			catch ( IOException e )
			{
				throw new FileInterpreterProviderException( this, e );
			}
			// The new file is then opened through TextFileProvider's createFromFile.
			return createFromFile( file );
		}
	}

	@Test
	void aNewFileIsCreatedInTheSelectedProjectUnderANameNotTakenYet() throws Exception
	{
		// p/a.txt exists beforehand, so the name "a" is taken in project p.
		new File( dir, "p" ).mkdirs();
		new File( dir, "p/a.txt" ).createNewFile();
		ProjectsTestSupport.start();
		ProjectsTestSupport.workspace( dir );
		ProjectsTestSupport.select( "p" );
		edt( () -> {
			NewFileWizard wizard = new NewFileWizard( Workbench.getInstance(), new Provider(), null, "txt", "New text",
				"A text file", null, false );
			StandardModalDialog dialog = new StandardModalDialog( wizard.getTitle(), "", null, null,
				DialogConstants.BUTTON_SET_WIZARD, DialogConstants.BUTTON_FINISH );
			IWizardPage page = wizard.getFirstPage( dialog );
			// as the dialog's activation does
			wizard.windowActivated( null );
			// The page's first text field is taken as the name field, since the predicate accepts
			// any field.
			JTextField name = find( page.getContent(), JTextField.class, field -> true );
			JButton finish = find( dialog.getContentPane(), JButton.class, button -> "Finish".equals( button.getText() ) );

			// "a" would give a.txt, which exists, so Finish stays disabled; "b" is free and
			// enables it.
			name.setText( "a" );
			assertFalse( finish.isEnabled() );
			name.setText( "b" );
			assertTrue( finish.isEnabled() );
			wizard.finish();
		} );
		// After finish, the file exists on disk and also appears as a node under p in the project
		// tree.
		assertTrue( new File( dir, "p/b.txt" ).isFile() );
		assertNotNull( node( "p", "b.txt" ) );
	}
}
