/*
 * Builds, on disk, a workspace w.wks with project p holding a.txt and sub/b.txt, and makes it
 * current on the event dispatch thread after creating ProjectGuiLinker. It then checks the rows of
 * ProjectTreePane's JTree against the row counts this layout gives. Removing a file from the
 * project must remove its rows as well.
 */
package ixravio.impl.project.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;

class ProjectTreePaneTest
{
	@Test
	void treeShowsTheWorkspaceTheLinkerLoads( @TempDir File dir ) throws Exception
	{
		File projectDir = new File( dir, "p" );
		new File( projectDir, "sub" ).mkdirs();
		new File( projectDir, "a.txt" ).createNewFile();
		new File( projectDir, "sub/b.txt" ).createNewFile();
		IWorkspace workspace = (IWorkspace)new WorkspaceFileProvider().createNewFile(
			FileSystem.getInstance().createAbstractFile( new File( dir, "w.wks" ).getPath() ) );
		IProject project = (IProject)new ProjectFileProvider().createNewFile(
			FileSystem.getInstance().createAbstractFile( new File( projectDir, "p.prj" ).getPath() ) );
		workspace.addProject( project );
		workspace.save();

		SwingUtilities.invokeAndWait( () -> {
			// The linker is created before the workspace becomes current, so that it receives that
			// change and fills the tree.
			ProjectGuiLinker.getInstance();
			Workbench.getInstance().setCurrentWorkspace( workspace );

			JTree tree = ProjectTreePane.getInstance().getTree();
			ProjectTreeNode root = (ProjectTreeNode)tree.getModel().getRoot();
			assertEquals( workspace.toString(), root.toString() );
			// the project row appeared under the shown root through the model's events
			assertEquals( 2, tree.getRowCount() );
			ProjectTreeNode projectNode = (ProjectTreeNode)tree.getPathForRow( 1 ).getLastPathComponent();
			assertTrue( projectNode.isProject() );

			// getRowCount() is read again on each pass, so the folder row that appears when the
			// project is expanded gets expanded too.
			for ( int row = 1; row < tree.getRowCount(); row++ )
				tree.expandRow( row );
			// Five rows: the workspace, p, a.txt, sub and b.txt; p.prj is not among them.
			assertEquals( 5, tree.getRowCount() );
			ProjectTreeNode folder = null;
			for ( int i = 0; i < projectNode.getChildCount(); i++ )
				if ( ( (ProjectTreeNode)projectNode.getChildAt( i ) ).isFolder() )
					folder = (ProjectTreeNode)projectNode.getChildAt( i );
			assertEquals( "sub", folder.toString() );
			assertEquals( "b.txt", folder.getChildAt( 0 ).toString() );

			// a file that leaves the project leaves the shown tree
			project.removeFile( ProjectGuiLinker.getInstance().getAbstractFile( folder ) );
			// Removing sub takes away its own row and the row of b.txt: 5 − 2 = 3.
			assertEquals( 3, tree.getRowCount() );
		} );
	}
}
