/*
 * Checks that PNML Petri net files open through the workbench's default interpreter and editor,
 * and that save and parse failures are reported. The files may be hand-written with `<value>`
 * labels or namespaced with `<text>` labels. The helper `open` writes the text to a temporary file
 * and asserts which interpreter provider the workbench picks. It then loads the file and returns
 * the net, which `assertNet` checks for three nodes, the marking, the arc weights and room to add
 * a fourth node. Each test starts its own workbench through the test support.
 */
package ixravio.petrinet.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.WeightedEdge;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.datastructure.Place;
import ixravio.petrinet.datastructure.PlaceProvider;
import ixravio.petrinet.datastructure.Transition;
import ixravio.petrinet.editor.PetriNetEditorProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class PetriNetFileTest {

	/**
	 * The `%s` takes root-element attributes, either nothing or a namespace declaration. The net
	 * holds place p1 "in" with marking 2, place p2 "out" with an empty marking, transition t1 "t",
	 * an arc p1→t1 inscribed 2 and an arc t1→p2 with no inscription.
	 */
	private static final String NET = "<?xml version=\"1.0\"?>\n<pnml%s>\n <net id=\"hand\">\n"
			+ "  <place id=\"p1\"><name><value>in</value></name><initialMarking><value>2</value></initialMarking>"
			+ "<graphics><position x=\"50\" y=\"60\"/></graphics></place>\n"
			+ "  <transition id=\"t1\"><name><value>t</value></name></transition>\n"
			+ "  <place id=\"p2\"><name><value>out</value></name><initialMarking/></place>\n"
			+ "  <arc id=\"a1\" source=\"p1\" target=\"t1\"><inscription><value>2</value></inscription></arc>\n"
			+ "  <arc id=\"a2\" source=\"t1\" target=\"p2\"/>\n"
			+ " </net>\n</pnml>\n";

	/** Opens the file as the workbench does: with its default interpreter and editor provider. */
	private static PetriNet open(IWorkbench workbench, File file, String text, Class<?> expectedProvider) throws Exception {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
		IFileInterpreterProvider provider = workbench.getFileInterpreterManager().getDefaultFileInterpreterProvider(abstractFile);
		// Comparing the exact class pins down which provider the default lookup chooses for this
		// content, not just any compatible one.
		assertEquals(expectedProvider, provider.getClass());
		IFileInterpreter interpreter = provider.createFromFile(abstractFile);
		// The file is read again after `createFromFile`, so for a text-label net this requires the
		// provider to have rewritten every `<text>` label on disk before loading.
		assertFalse(Files.readString(file.toPath()).contains("<text>"), "a <text> label is left in the file");
		assertTrue(workbench.getEditorManager().getDefaultEditorProvider(interpreter) instanceof PetriNetEditorProvider);
		interpreter.load();
		// The cast holds only when the default provider created a `PetriNetFile`.
		return ((PetriNetFile) interpreter).getDirectedGraph();
	}

	/**
	 * Linear search by name; it returns null when nothing matches, so a missing node makes the
	 * caller's cast or call fail the test.
	 */
	private static Node node(PetriNet net, String name) {
		for (Node node : net.getNodes())
			if (node.getName().equals(name))
				return node;
		return null;
	}

	private static void assertNet(PetriNet net) {
		assertEquals(3, net.getNodes().length);
		Place in = (Place) node(net, "in");
		// "in" keeps the initial marking of 2 from the file.
		assertEquals(2, in.getToken().getMultiplicity());
		assertEquals(2, ((WeightedEdge) in.getEdgeToNode(node(net, "t"))).getWeight());
		// The arc written without an inscription reads back with weight 1.
		assertEquals(1, ((WeightedEdge) node(net, "t").getEdgeToNode(node(net, "out"))).getWeight());
		// the net can be edited further: a new place gets its component
		new PlaceProvider().createNode(net, "");
		// Three parsed nodes plus the new place gives 4.
		assertEquals(4, net.getNodes().length);
	}

	@Test
	void handWrittenNetsOpenWithValueOrTextLabels(@TempDir File dir) throws Exception {
		IWorkbench workbench = PetriNetTestSupport.start();
		// The same net is opened twice, once plainly and once namespaced. In the second,
		// `replace("value>", "text>")` turns both opening and closing `<value>` tags into `<text>`
		// tags, so a different provider must be chosen.
		assertNet(open(workbench, new File(dir, "hand.pnml"), String.format(NET, ""), PetriNetFileProvider.class));
		assertNet(open(workbench, new File(dir, "text.pnml"),
				String.format(NET, " xmlns=\"http://www.pnml.org/version-2009/grammar/pnml\"").replace("value>", "text>"),
				NameTextFilterProvider.class));
	}

	@Test
	void placesAndTransitionsWithAnEmptyNameGetDefaultNames(@TempDir File dir) throws Exception {
		// Both names become `<value/>`, leaving the transition and place p2 with empty names.
		PetriNet net = open(PetriNetTestSupport.start(), new File(dir, "unnamed.pnml"), String.format(NET, "")
				.replace("<value>t</value>", "<value/>").replace("<value>out</value>", "<value/>"), PetriNetFileProvider.class);
		// The unnamed transition and the second place must receive these generated names instead.
		assertTrue(node(net, "Transition 1") instanceof Transition);
		assertTrue(node(net, "Place 2") instanceof Place);
	}

	@Test
	void aTextLabelCrossingTheFirstThousandCharactersIsStillRewritten(@TempDir File dir) throws Exception {
		String net = String.format(NET, " xmlns=\"http://www.pnml.org/version-2009/grammar/pnml\"").replace("value>", "text>");
		int at = net.indexOf("<text>");
		// A comment pushes the first `<text>` later in the file: `"<!--"` adds 4 characters, `990
		// - at` spaces follow and `"-->"` adds 3. The tag moves from `at` to `at + 4 + 990 - at +
		// 3 = 997`, so it spans characters 997–1002 across the 1000 mark.
		String padded = net.substring(0, at) + "<!--" + " ".repeat(990 - at) + "-->" + net.substring(at);
		assertEquals(997, padded.indexOf("<text>"));
		assertNet(open(PetriNetTestSupport.start(), new File(dir, "long.pnml"), padded, NameTextFilterProvider.class));
	}

	@Test
	void aNetThatCannotBeWrittenIsReportedToTheSaver(@TempDir File dir) throws Exception {
		IWorkbench workbench = PetriNetTestSupport.start();
		File file = new File(dir, "net.pnml");
		Files.writeString(file.toPath(), String.format(NET, ""));
		IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
		IFileInterpreter interpreter = workbench.getFileInterpreterManager()
				.getDefaultFileInterpreterProvider(abstractFile).createFromFile(abstractFile);
		interpreter.load();
		// Replacing the file with a directory of the same name makes the write in `save` fail,
		// which must surface as a `FileInterpreterException`.
		Files.delete(file.toPath());
		assertTrue(file.mkdir());
		assertThrows(FileInterpreterException.class, interpreter::save);
	}

	@Test
	void aMalformedNetIsReportedInAnErrorDialog(@TempDir File dir) throws Exception {
		IWorkbench workbench = PetriNetTestSupport.start();
		File file = new File(dir, "cut.pnml");
		// Truncated XML whose place element is never closed.
		Files.writeString(file.toPath(), "<?xml version=\"1.0\"?><pnml><net><place id=\"p1\">");
		IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
		IFileInterpreter interpreter = workbench.getFileInterpreterManager()
				.getDefaultFileInterpreterProvider(abstractFile).createFromFile(abstractFile);
		// `load` runs later on the event dispatch thread, leaving the test thread free to wait for
		// the error dialog. A `FileInterpreterException` thrown there is deliberately ignored.
		SwingUtilities.invokeLater(() -> {
			try {
				interpreter.load();
			} catch (FileInterpreterException unreadable) {
			}
		});
		JDialog dialog = ProjectsTestSupport.dialog("Error while parsing file!");
		ProjectsTestSupport.edt(() -> {
			String message = String.valueOf(ProjectsTestSupport.find(dialog, JOptionPane.class, pane -> true).getMessage());
			// The message must contain the XML parser's complaint about an element left open at
			// the end of input.
			assertTrue(message.contains("must start and end within the same entity"), message);
			// Clicking OK dismisses the dialog so the test does not leave it open.
			ProjectsTestSupport.find(dialog, JButton.class, button -> "OK".equals(button.getText())).doClick();
		});
	}
}
