/*
 * Starts the Petri net, flow network, LPO and verification extensions on one workbench, and checks
 * two things. First, that the workspace node's context menu still shows its own entry when the
 * verification entry's filter is asked. Second, that the verify action marks each selected LPO in
 * the project tree with a good or bad icon. start reuses any extension another test already
 * created and initializes only those without a workbench. The verification extension is held
 * statically, so it is created once per JVM. The tree check renders each row through the tree's
 * cell renderer and compares the icons by identity against the extension's fields.
 */
package ixravio.verification;

import static ixravio.algorithm.unfolding.pnetrtf.TestNets.lpo;
import static ixravio.algorithm.unfolding.pnetrtf.TestNets.net;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.flowNetworks.FlowNetworksTestSupport;
import ixravio.impl.base.gui.selection.AbstractFileSelection;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.lpo.LPOExtension;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;
import ixravio.project.IProjectTreeNode;
import ixravio.project.IWorkspace;

class VerificationTest {

	/**
	 * Kept across tests, because a second VerificationExtension is never made once one exists.
	 */
	private static VerificationExtension extension_;

	/** Starts the extensions as the program does, the verification once. */
	private static IWorkbench start() throws Exception {
		IWorkbench workbench = PetriNetTestSupport.start();
		FlowNetworksTestSupport.start();
		LPOExtension lpoExtension;
		try {
			// getInstance throws IllegalStateException when no instance exists yet, and then one
			// is created here.
			lpoExtension = (LPOExtension) LPOExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			lpoExtension = new LPOExtension();
		}
		// Only an extension without a workbench is initialized, so a shared instance is not
		// initialized twice.
		if (lpoExtension.getWorkbench() == null)
			lpoExtension.initialize(workbench);
		if (extension_ == null) {
			extension_ = new VerificationExtension();
			extension_.initialize(workbench);
		}
		return workbench;
	}

	@Test
	void theWorkspaceNodeGetsItsContextMenuBesideTheVerificationEntry(@TempDir File dir) throws Exception {
		start();
		ProjectsTestSupport.start();
		ProjectsTestSupport.workspace(dir);
		File file = new File(dir, "w.wks");
		// Deleted first, so the read below proves that the menu entry wrote the file.
		file.delete();
		// the verification entry's filter is asked too, for a node that stands for no file
		assertEquals(List.of("Save Workspace"), ProjectsTestSupport.contextMenu());
		ProjectsTestSupport.edt(() -> ProjectsTestSupport.menuItem("Save Workspace").doClick());
		assertTrue(Files.readString(file.toPath()).contains("p.prj"));
	}

	@Test
	void verifyMarksTheSelectedLposInTheProjectTree(@TempDir File dir) throws Exception {
		// The net t1 -> p -> t2 with one token, and three LPOs: t1 before t2, t2 before t1, and
		// both unordered.
		net(dir, "seq", "p0:1 p:0", "p0>t1 t1>p p>t2");
		lpo(dir, "t1t2", "t1 t2", "0<1");
		lpo(dir, "t2t1", "t1 t2", "1<0");
		lpo(dir, "conc", "t1 t2", "");
		// The workspace and project are created and saved before start, and then set as current on
		// the EDT.
		IWorkspace workspace = (IWorkspace) new WorkspaceFileProvider().createNewFile(
				FileSystem.getInstance().createAbstractFile(new File(dir, "w.wks").getPath()));
		IProject project = (IProject) new ProjectFileProvider().createNewFile(
				FileSystem.getInstance().createAbstractFile(new File(dir, "p.prj").getPath()));
		workspace.addProject(project);
		workspace.save();
		IWorkbench workbench = start();

		SwingUtilities.invokeAndWait(() -> {
			// The linker is obtained before the workspace is set.
			ProjectGuiLinker.getInstance();
			workbench.setCurrentWorkspace(workspace);

			Map<String, IAbstractFile> files = new HashMap<String, IAbstractFile>();
			// Entries from both calls are merged by name, and a later entry with the same name
			// replaces an earlier one.
			for (IAbstractFile file : project.updateFiles(true))
				files.put(file.getName(), file);
			for (IAbstractFile file : project.getFiles())
				files.put(file.getName(), file);
			AbstractFileSelectionAction verify = (AbstractFileSelectionAction) workbench.getActionHandler()
					.getAction("verification.verify");
			// The selection puts the net first, followed by the three LPOs.
			verify.setSelection(new AbstractFileSelection(new IAbstractFile[] { files.get("seq.pnml"),
					files.get("t1t2.lpo"), files.get("t2t1.lpo"), files.get("conc.lpo") }));
			verify.actionPerformed(new ActionEvent(this, 0, "verify"));

			JTree tree = ProjectTreePane.getInstance().getTree();
			// Expands the project row so that its files become rows.
			tree.expandRow(1);
			Map<String, Icon> icons = new HashMap<String, Icon>();
			for (int row = 0; row < tree.getRowCount(); row++) {
				IProjectTreeNode node = (IProjectTreeNode) tree.getPathForRow(row).getLastPathComponent();
				// Asks the renderer directly, so the icon is the one the tree would draw for the
				// node as a leaf.
				JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false,
						false, true, row, false);
				icons.put(node.toString(), label.getIcon());
			}
			// Only t1 before t2 fits the net; the reverse order and the unordered LPO both get the
			// bad icon.
			assertSame(extension_.lpoGut, icons.get("t1t2.lpo"), icons.toString());
			assertSame(extension_.lpoSchlecht, icons.get("t2t1.lpo"));
			assertSame(extension_.lpoSchlecht, icons.get("conc.lpo"));
		});
	}
}
