/*
 * Checks the synthesis of a Petri net from LPO files. The lpo helper writes each LPO to a
 * temporary file and returns its URI. WMA gets those URIs and an output path, and TokenGame and
 * open read the written net back to check which labels may fire. One test runs the same synthesis
 * as a job on a folder of the project tree, and the last two call rationaleZahl and HilfsProblem
 * directly.
 */
package ixravio.algorithm.synthesis.lposss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.algorithm.ProjectTreeJob;
import ixravio.algorithm.synthesis.TokenGame;
import ixravio.base.IWorkbench;
import ixravio.base.io.IFileInterpreter;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.io.PetriNetFile;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class WMATest {

	/** Writes an LPO in the program's .lpo format: events e0, e1, ... labelled as given, arcs "i>j". */
	static String lpo(File dir, String name, String[] labels, String... arcs) throws Exception {
		// Events get the ids e0, e1, ... in label order, so the arc "0>1" always joins the first
		// label to the second.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><pnml><lpo id=\"" + name + "\" type=\"VIPschema.xsd\">");
		for (int i = 0; i < labels.length; i++)
			xml.append("<event id=\"e" + i + "\" provider=\"lpo.provider.event\"><name><value>" + labels[i] + "</value></name></event>");
		for (String arc : arcs) {
			// Splitting on '>' gives the two event indices, and the whole arc string becomes the
			// arc id: "0>1" yields id "0>1", source "e0" and target "e1". An arc without '>' makes
			// ij[1] throw ArrayIndexOutOfBoundsException.
			String[] ij = arc.split(">");
			xml.append("<lpoArc id=\"" + arc + "\" source=\"e" + ij[0] + "\" target=\"e" + ij[1] + "\" provider=\"lpo.provider.edge\"/>");
		}
		File file = new File(dir, name);
		Files.writeString(file.toPath(), xml.append("</lpo></pnml>").toString());
		// WMA receives the input LPOs as file URIs, while the output net is passed as a plain
		// path.
		return file.toURI().toString();
	}

	/** Opens the net as the workbench does: with the default interpreter of the file. */
	static PetriNet open(File file) throws Exception {
		// The workbench's file interpreter manager picks the default provider for the file, the
		// same way the workbench does when it opens a file.
		IWorkbench workbench = PetriNetTestSupport.start();
		IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
		IFileInterpreter interpreter = workbench.getFileInterpreterManager().getDefaultFileInterpreterProvider(abstractFile)
				.createFromFile(abstractFile);
		// load must run before getDirectedGraph. The cast expects the default interpreter of the
		// written net to be a PetriNetFile; otherwise it throws ClassCastException.
		interpreter.load();
		return ((PetriNetFile) interpreter).getDirectedGraph();
	}

	@Test
	void oneLpoAThenB(@TempDir File dir) throws Exception {
		File net = new File(dir, "net.pnml");
		new WMA(new String[] { lpo(dir, "ab.lpo", new String[] { "a", "b" }, "0>1") }, net.getPath());

		// The node array counts transitions and places together, so it must hold the two
		// transitions a and b plus as many places as TokenGame finds.
		assertEquals(2 + new TokenGame(net).places(), open(net).getNodes().length);
		assertTrue(new TokenGame(net).enabled("a"));
		assertFalse(new TokenGame(net).enabled("b"), "the wrong continuation b first is excluded");
		assertFalse(new TokenGame(net).enabled("a", "b"));
		// Firing a and then b completes the only run, so afterwards neither label may occur again.
		TokenGame game = new TokenGame(net).fire("a", "b");
		assertFalse(game.enabled("a") || game.enabled("b"));
	}

	@Test
	void jobOnAFolderFromTheProjectTree(@TempDir File dir) throws Exception {
		// The LPOs lie in the subfolder lpos of the project folder; the job gets that folder and
		// the output name "out" by name.
		File folder = new File(ProjectTreeJob.project(dir), "lpos");
		folder.mkdir();
		lpo(folder, "ab.lpo", new String[] { "a", "b" }, "0>1");
		PetriNet result = ProjectTreeJob.run("Synthesis (SSS)", "out", "lpos");
		assertEquals(Set.of("a"), ProjectTreeJob.enabled(result));
		ProjectTreeJob.fire(result, "a");
		assertEquals(Set.of("b"), ProjectTreeJob.enabled(result));
	}

	@Test
	void eitherOrder(@TempDir File dir) throws Exception {
		File net = new File(dir, "net.pnml");
		new WMA(new String[] { lpo(dir, "ab.lpo", new String[] { "a", "b" }, "0>1"),
				lpo(dir, "ba.lpo", new String[] { "b", "a" }, "0>1") }, net.getPath());

		// Each order is fired on a fresh TokenGame, so both start from the initial marking.
		new TokenGame(net).fire("a", "b");
		new TokenGame(net).fire("b", "a");
		// After a alone, a must not be enabled again: joining the two runs still allows each label
		// only once.
		assertFalse(new TokenGame(net).fire("a").enabled("a"));
	}

	@Test
	void fractions() {
		// The constructor reduces the fraction and keeps the denominator positive: 2/-4 becomes
		// -1/2.
		rationaleZahl half = new rationaleZahl(2, -4);
		assertEquals(-1, half.numerator);
		assertEquals(2, half.denominator);
		// 1/3 - (-1/2) = 2/6 + 3/6 = 5/6.
		rationaleZahl r = new rationaleZahl(1, 3).subtract(half);
		assertEquals(5, r.numerator);
		assertEquals(6, r.denominator);
		// (5/6) / (5/3) = 15/30 = 1/2, and 1/2 times 4 gives 2/1.
		r = r.divide(new rationaleZahl(5, 3)).multiple(new rationaleZahl(4, 1));
		assertEquals(2, r.numerator);
		assertEquals(1, r.denominator);
		// smaller is strict: -1/2 < 0 holds, but r < r does not.
		assertTrue(half.smaller(new rationaleZahl(0, 1)));
		assertFalse(r.smaller(r));
		// Integer.MAX_VALUE times 2 overflows int, and the test expects an ArithmeticException in
		// place of a wrapped result.
		assertThrows(ArithmeticException.class, () -> new rationaleZahl(Integer.MAX_VALUE, 1).multiple(new rationaleZahl(2, 1)));
	}

	@Test
	void degenerateProblemEnds() {
		// cycled for ever while ties of the ratio test did not go to the smallest basic variable
		int[][] a = { { -3, 1, 0, 0, -1 }, { 1, -2, 2, 2, -3 }, { -2, -2, -1, 3, 1 }, { -2, -1, 0, 2, 3 }, { -2, 0, 0, 2, -1 } };
		// The first row must sum to at least 1 and every other row to at least 0.
		int[] b = { 1, 0, 0, 0, 0 };
		// The constructor does the whole solve. Its two 5s match the 5 rows and 5 columns of a.
		// assertTimeoutPreemptively aborts the solve after 10 seconds if it does not end.
		HilfsProblem h = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new HilfsProblem(5, 5, a, b));
		assertTrue(h.LoesungJA);
		// Each row is checked for feasibility: the sum of a[i][j] * Loesung[j] must reach b[i].
		for (int i = 0; i < a.length; i++) {
			int sum = 0;
			for (int j = 0; j < 5; j++)
				sum += a[i][j] * h.Loesung[j];
			assertTrue(sum >= b[i]);
		}
	}
}
