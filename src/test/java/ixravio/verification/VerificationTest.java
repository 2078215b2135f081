package ixravio.verification;

import static ixravio.algorithm.unfolding.pnetrtf.TestNets.lpo;
import static ixravio.algorithm.unfolding.pnetrtf.TestNets.net;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.selection.AbstractFileSelection;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.lpo.LPOExtension;
import ixravio.lpo.io.LPOFileProvider;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;
import ixravio.project.IProjectTreeNode;
import ixravio.project.IWorkspace;
import ixravio.util.resources.action.ActionConstants;
import ixravio.util.resources.menu.MenuConstants;

class VerificationTest {

	@Test
	void verifyMarksTheSelectedLposInTheProjectTree(@TempDir File dir) throws Exception {
		CheckerTest.flowLogger();
		net(dir, "seq", "p0:1 p:0", "p0>t1 t1>p p>t2");
		lpo(dir, "t1t2", "t1 t2", "0<1");
		lpo(dir, "t2t1", "t1 t2", "1<0");
		lpo(dir, "conc", "t1 t2", "");
		IWorkspace workspace = (IWorkspace) new WorkspaceFileProvider().createNewFile(
				FileSystem.getInstance().createAbstractFile(new File(dir, "w.wks").getPath()));
		IProject project = (IProject) new ProjectFileProvider().createNewFile(
				FileSystem.getInstance().createAbstractFile(new File(dir, "p.prj").getPath()));
		workspace.addProject(project);
		workspace.save();
		// the core actions and the menu "default" the extension adds its menu to, as at the start
		Workbench.getInstance().getActionHandler().addActions(
				ResourceLoader.getInstance().getResource(ActionConstants.XML_ACTIONS_DEFAULT));
		Workbench.getInstance().getMenuBarManager().addTemplate(
				ResourceLoader.getInstance().getResource(MenuConstants.XML_MENU_DEFAULT_CLOSED));

		SwingUtilities.invokeAndWait(() -> {
			// as the Petri net, LPO and verification extensions start
			IWorkbench workbench = Workbench.getInstance();
			workbench.getFileInterpreterManager().addFileInterpreterProvider(new PetriNetFileProvider());
			workbench.getFileInterpreterManager().addFileInterpreterProvider(new LPOFileProvider());
			// their file icons are shown next to the marks
			try {
				LPOExtension.getInstance();
			} catch (IllegalStateException notCreated) {
				new LPOExtension();
			}
			try {
				PetriNetExtension.getInstance();
			} catch (IllegalStateException notCreated) {
				new PetriNetExtension();
			}
			VerificationExtension extension = new VerificationExtension();
			extension.initialize(workbench);
			ProjectGuiLinker.getInstance();
			workbench.setCurrentWorkspace(workspace);

			Map<String, IAbstractFile> files = new HashMap<String, IAbstractFile>();
			for (IAbstractFile file : project.updateFiles(true))
				files.put(file.getName(), file);
			for (IAbstractFile file : project.getFiles())
				files.put(file.getName(), file);
			AbstractFileSelectionAction verify = (AbstractFileSelectionAction) workbench.getActionHandler()
					.getAction("verification.verify");
			verify.setSelection(new AbstractFileSelection(new IAbstractFile[] { files.get("seq.pnml"),
					files.get("t1t2.lpo"), files.get("t2t1.lpo"), files.get("conc.lpo") }));
			verify.actionPerformed(new ActionEvent(this, 0, "verify"));

			JTree tree = ProjectTreePane.getInstance().getTree();
			tree.expandRow(1);
			Map<String, Icon> icons = new HashMap<String, Icon>();
			for (int row = 0; row < tree.getRowCount(); row++) {
				IProjectTreeNode node = (IProjectTreeNode) tree.getPathForRow(row).getLastPathComponent();
				JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false,
						false, true, row, false);
				icons.put(node.toString(), label.getIcon());
			}
			assertSame(extension.lpoGut, icons.get("t1t2.lpo"), icons.toString());
			assertSame(extension.lpoSchlecht, icons.get("t2t1.lpo"));
			assertSame(extension.lpoSchlecht, icons.get("conc.lpo"));
		});
	}
}
