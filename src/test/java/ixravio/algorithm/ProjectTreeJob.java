package ixravio.algorithm;

import static ixravio.impl.project.ProjectsTestSupport.edt;
import static ixravio.impl.project.ProjectsTestSupport.find;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import ixravio.algorithm.postprocessing.pnetip.extension.PostProcessExtension;
import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditor;
import ixravio.composedlpo.ComposedLPOEditorExtension;
import ixravio.extension.Extension;
import ixravio.graph.datastructure.Node;
import ixravio.graph.editor.GraphEditor;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.lpo.LPOExtension;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.datastructure.Transition;
import ixravio.project.IProject;

/**
 * Runs an algorithm as the user does: right-click in the project tree, the command, the output's
 * name in the new-file wizard, Finish; the job then opens the resulting net in its editor.
 */
public class ProjectTreeJob {

	private static IWorkbench workbench;
	private static IProject project;

	/**
	 * Reuses an extension that an earlier test in the same JVM already created; getInstance is
	 * taken to throw IllegalStateException while none exists. An extension that already has a
	 * workbench is not initialized a second time.
	 */
	private static void extension(Callable<Extension> existing, Supplier<Extension> create) throws Exception {
		Extension extension;
		try {
			extension = existing.call();
		} catch (IllegalStateException notCreated) {
			extension = create.get();
		}
		if (extension.getWorkbench() == null)
			extension.initialize(workbench);
	}

	/** Starts the main window and the extensions; returns the folder of a new project (named p) in a new workspace. */
	public static File project(File dir) throws Exception {
		ProjectsTestSupport.start();
		// The extensions are initialized with the workbench this call returns, so it must run
		// before them.
		workbench = PetriNetTestSupport.start();
		extension(LPOExtension::getInstance, LPOExtension::new);
		extension(ComposedLPOEditorExtension::getInstance, ComposedLPOEditorExtension::new);
		extension(PostProcessExtension::getInstance, PostProcessExtension::new);
		extension(ixravio.algorithm.synthesis.lposss.extension.SynthesisExtension::getInstance,
				ixravio.algorithm.synthesis.lposss.extension.SynthesisExtension::new);
		extension(ixravio.algorithm.synthesis.composedlpo.extension.SynthesisExtension::getInstance,
				ixravio.algorithm.synthesis.composedlpo.extension.SynthesisExtension::new);
		project = ProjectsTestSupport.workspace(dir);
		// The workspace creates the project in folder p, which run also puts first in every tree
		// path.
		return new File(dir, "p");
	}

	/**
	 * Runs the command on the tree node at the path below the project and returns the net of the
	 * editor that the job opened on output.pnml; the editor is closed again, so that no other test
	 * meets it.
	 */
	public static PetriNet run(String command, String output, String... path) throws Exception {
		// Files the test wrote straight to disk appear in the tree only after this update.
		edt(() -> project.updateFiles(true));
		// The tree path is the project and then the given path, e.g. {"in.pnml"} gives {"p",
		// "in.pnml"}.
		String[] names = new String[path.length + 1];
		names[0] = "p";
		System.arraycopy(path, 0, names, 1, path.length);
		ProjectsTestSupport.contextMenu(names);
		// The click opens the modal wizard, so it is posted for later and this thread is free to
		// look for the dialog.
		ProjectsTestSupport.later(ProjectsTestSupport.menuItem(command)::doClick);
		JDialog wizard = ProjectsTestSupport.dialog("Create a new Petri net");
		edt(() -> {
			// Any text field matches, so the first one found gets the name; the file is then
			// looked up as name plus .pnml.
			find(wizard, JTextField.class, field -> true).setText(output);
			find(wizard, JButton.class, button -> "Finish".equals(button.getText())).doClick();
		});
		// 600 tries with 100 ms between them allow about a minute before the run fails.
		for (int i = 0; i < 600; i++) {
			IEditor[] editor = new IEditor[1];
			edt(() -> {
				for (IEditor open : workbench.getOpenEditors())
					if (open.getAbstractFile().getName().equals(output + ".pnml"))
						editor[0] = open;
			});
			// the wizard opens the new empty net first; the action closes it, the job opens the result
			// (and has ended, so that no later test hears of it)
			if (editor[0] != null && ((GraphEditor<?>) editor[0]).getDirectedGraph().getNodes().length > 0
					&& workbench.getJobScheduler().getRunningJobs().length == 0) {
				// The net is read before the editor is closed.
				PetriNet net = (PetriNet) ((GraphEditor<?>) editor[0]).getDirectedGraph();
				edt(() -> workbench.closeEditor(editor[0], true));
				return net;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the job opened no editor on " + output + ".pnml");
	}

	/** The names of the nodes of the net. */
	public static Set<String> names(PetriNet net) {
		Set<String> names = new TreeSet<String>();
		for (Node<?> node : net.getNodes())
			names.add(node.getName());
		return names;
	}

	/** The names of the transitions that can fire now, as the editor's fire mode tells them. */
	public static Set<String> enabled(PetriNet net) throws Exception {
		Set<String> names = new TreeSet<String>();
		edt(() -> {
			for (Node<?> node : net.getNodes())
				if (node instanceof Transition && ((Transition) node).canFire())
					names.add(node.getName());
		});
		return names;
	}

	/** Fires the transition, as a click on it in fire mode does. */
	public static void fire(PetriNet net, String transition) throws Exception {
		edt(() -> {
			for (Node<?> node : net.getNodes())
				if (node instanceof Transition && node.getName().equals(transition))
					((Transition) node).fire();
		});
	}
}
