/*
 * Checks that the project tree's context menu offers "Synthesis (SSS)" for a selection of LPO
 * files and for a folder holding them. It must not offer the entry when an LPO is selected
 * together with a text file. The test starts the workbench, creates or reuses the LPO and
 * synthesis extension singletons, and writes a small project into a temporary folder. It then
 * lists the visible buttons of the menu that ContextMenuManager builds for each selection.
 */
package ixravio.algorithm.synthesis.lposss.extension;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.impl.base.gui.menu.ContextMenuManager;
import ixravio.impl.base.gui.selection.AbstractFileSelection;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.lpo.LPOExtension;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;

class SynthesisMenuTest {

	/** The visible entries of the project tree's context menu for the selection. */
	private static List<String> entries(IAbstractFile... selection) {
		List<String> names = new ArrayList<String>();
		// Only visible AbstractButtons count, so entries the manager adds but hides for this
		// selection are left out, and separators are skipped.
		for (Component c : ContextMenuManager.getInstance().createContextMenu(new AbstractFileSelection(selection))
				.getContextMenu().getComponents())
			if (c instanceof AbstractButton && c.isVisible())
				names.add(((AbstractButton) c).getText());
		return names;
	}

	/** The context menu offers the synthesis for LPO files or one folder of them, and for nothing else. */
	@Test
	void offeredForLpoFilesOnly(@TempDir File dir) throws Exception {
		IWorkbench workbench = PetriNetTestSupport.start();
		LPOExtension lpo;
		// getInstance throws IllegalStateException while no instance exists, and the test then
		// creates one. initialize is called only when no workbench is set yet, since another test
		// in the same JVM may already have set up the singleton.
		try {
			lpo = (LPOExtension) LPOExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			lpo = new LPOExtension();
		}
		if (lpo.getWorkbench() == null)
			lpo.initialize(workbench);
		SynthesisExtension synthesis;
		try {
			synthesis = SynthesisExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			synthesis = new SynthesisExtension();
		}
		if (synthesis.getWorkbench() == null)
			synthesis.initialize(workbench);
		new File(dir, "lpos").mkdir();
		// a.lpo and b.lpo go into the folder lpos, and c.lpo lies next to that folder; each file
		// holds one event labelled e.
		for (String name : new String[] { "lpos/a.lpo", "lpos/b.lpo", "c.lpo" })
			Files.writeString(new File(dir, name).toPath(), "<?xml version=\"1.0\"?><pnml><lpo id=\"x\" type=\"VIPschema.xsd\">"
					+ "<event id=\"e\" provider=\"lpo.provider.event\"><name><value>e</value></name></event></lpo></pnml>");
		// x.txt holds no LPO, so a selection that includes it must not get the entry.
		Files.writeString(new File(dir, "x.txt").toPath(), "no LPO");
		// The project file p.prj is created in dir, and updateFiles(true) reads that folder so
		// that getFiles holds the entries looked up by name below.
		IProject project = (IProject) new ProjectFileProvider().createNewFile(
				FileSystem.getInstance().createAbstractFile(new File(dir, "p.prj")));
		project.updateFiles(true);
		Map<String, IAbstractFile> files = new HashMap<String, IAbstractFile>();
		for (IAbstractFile file : project.getFiles())
			files.put(file.getName(), file);
		IAbstractFolder lpos = (IAbstractFolder) files.get("lpos");

		// Both the folder's children (a.lpo and b.lpo) and the folder itself offer the entry,
		// while c.lpo together with x.txt does not.
		assertTrue(entries(lpos.getChilds()).contains("Synthesis (SSS)"));
		assertTrue(entries(lpos).contains("Synthesis (SSS)"));
		assertFalse(entries(files.get("c.lpo"), files.get("x.txt")).contains("Synthesis (SSS)"));
	}
}
