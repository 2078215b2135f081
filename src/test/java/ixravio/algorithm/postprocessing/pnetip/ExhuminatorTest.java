/*
 * Tests Exhuminator.processNet, which reads a net from a .pnml file and writes it without the
 * places that are implicit. net() writes the input, with ids equal to the names, and reduce() runs
 * the reduction and returns the ids of the places, transitions and arcs left in the output. The
 * tests show which of two places with the same arcs is removed and that the initial marking
 * decides this, that a net without implicit places keeps all of its elements, that the output
 * opens in the workbench, and that the same reduction runs as a job from the project tree.
 */
package ixravio.algorithm.postprocessing.pnetip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.algorithm.ProjectTreeJob;
import ixravio.base.IWorkbench;
import ixravio.base.io.IFileInterpreter;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.petrinet.io.PetriNetFile;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class ExhuminatorTest {

	/**
	 * Writes a net in the program's .pnml format. Places "name:tokens", transitions by name, arcs
	 * "source>target".
	 */
	static File net(File dir, String[] places, String[] transitions, String... arcs) throws Exception {
		// Every id is the name given, and an arc's id is its "source>target" text, so the ids that
		// reduce returns can be compared with the strings the test passes in.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><pnml><net id=\"in.pnml\" type=\"VIPschema.xsd\">");
		for (String p : places) {
			// "p1:0" gives place p1 with 0 tokens; a place written without ":" fails with an
			// ArrayIndexOutOfBoundsException.
			String[] nameTokens = p.split(":");
			xml.append("<place id=\"" + nameTokens[0] + "\" provider=\"petrinet.provider.place\"><name><value>" + nameTokens[0]
					+ "</value></name><initialMarking><token id=\"m" + nameTokens[0]
					+ "\" provider=\"petrinet.provider.token\"><value>" + nameTokens[1] + "</value></token></initialMarking></place>");
		}
		for (String t : transitions)
			xml.append("<transition id=\"" + t + "\" provider=\"petrinet.provider.transition\"><name><value>" + t + "</value></name></transition>");
		for (String a : arcs) {
			String[] st = a.split(">");
			xml.append("<arc id=\"" + a + "\" source=\"" + st[0] + "\" target=\"" + st[1]
					+ "\" provider=\"petrinet.provider.weightededge\"><inscription><value>1</value></inscription></arc>");
		}
		// The file name is always in.pnml, so a second call in the same folder overwrites the
		// first, as theMarkingDecides relies on.
		File file = new File(dir, "in.pnml");
		Files.writeString(file.toPath(), xml.append("</net></pnml>").toString());
		return file;
	}

	/** The ids of the places, transitions and arcs of the reduced net. */
	static Set<String> reduce(File in) throws Exception {
		// The output is always out.pnml in the input's folder, and the second reduction in a test
		// overwrites it.
		File out = new File(in.getParentFile(), "out.pnml");
		Exhuminator.processNet(in, out);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
		Set<String> ids = new TreeSet<>();
		// getElementsByTagName searches the whole document, so elements with these tags anywhere
		// in the output are counted.
		for (String tag : new String[] { "place", "transition", "arc" }) {
			NodeList elements = doc.getElementsByTagName(tag);
			for (int i = 0; i < elements.getLength(); i++)
				ids.add(((Element) elements.item(i)).getAttribute("id"));
		}
		return ids;
	}

	@Test
	void removesTheDuplicatePlace(@TempDir File dir) throws Exception {
		// p1 and p3 have the same arcs, t1→p→t2, and no tokens, so either one is implicit; the
		// expected result keeps p1 and removes p3 with its two arcs.
		File in = net(dir, new String[] { "p1:0", "p3:0" }, new String[] { "t1", "t2" }, "t1>p1", "p1>t2", "t1>p3", "p3>t2");
		assertEquals(Set.of("p1", "t1", "t2", "t1>p1", "p1>t2"), reduce(in));

		// the result opens as the workbench opens a file: with its default interpreter
		IWorkbench workbench = PetriNetTestSupport.start();
		IAbstractFile out = FileSystem.getInstance().createAbstractFile(new File(dir, "out.pnml"));
		// The interpreter is the one the manager chooses for the file, not one picked by the test.
		IFileInterpreter interpreter = workbench.getFileInterpreterManager().getDefaultFileInterpreterProvider(out).createFromFile(out);
		interpreter.load();
		// p1, t1 and t2 remain.
		assertEquals(3, ((PetriNetFile) interpreter).getDirectedGraph().getNodes().length);
	}

	@Test
	void jobFromTheProjectTree(@TempDir File dir) throws Exception {
		File project = ProjectTreeJob.project(dir);
		net(project, new String[] { "p1:0", "p3:0" }, new String[] { "t1", "t2" }, "t1>p1", "p1>t2", "t1>p3", "p3>t2");
		// names returns node names only, so the arcs do not appear here as they do in reduce.
		assertEquals(Set.of("p1", "t1", "t2"), ProjectTreeJob.names(ProjectTreeJob.run("Remove Implicit Places", "out", "in.pnml")));
	}

	@Test
	void netWithoutImplicitPlacesIsUnchanged(@TempDir File dir) throws Exception {
		// Every place differs from the others in its arcs: p0 is on the cycle through t1 and t2,
		// p1 lies between t1 and t2, and p2 between t1 and t3.
		File in = net(dir, new String[] { "p0:1", "p1:0", "p2:0" }, new String[] { "t1", "t2", "t3" },
				"p0>t1", "t1>p1", "t1>p2", "p1>t2", "p2>t3", "t2>p0");
		assertEquals(Set.of("p0", "p1", "p2", "t1", "t2", "t3", "p0>t1", "t1>p1", "t1>p2", "p1>t2", "p2>t3", "t2>p0"), reduce(in));
	}

	@Test
	void theMarkingDecides(@TempDir File dir) throws Exception {
		// p3 has more tokens than p1: it never restricts, so it goes
		File in = net(dir, new String[] { "p1:0", "p3:1" }, new String[] { "t1", "t2" }, "t1>p1", "p1>t2", "t1>p3", "p3>t2");
		assertEquals(Set.of("p1", "t1", "t2", "t1>p1", "p1>t2"), reduce(in));
		// p3 has fewer tokens than p1: now p1 is the implicit one
		in = net(dir, new String[] { "p1:1", "p3:0" }, new String[] { "t1", "t2" }, "t1>p1", "p1>t2", "t1>p3", "p3>t2");
		// With a token, p1 could never stop t2 before p3 does, so p1 and its arcs go and p3 stays.
		assertEquals(Set.of("p3", "t1", "t2", "t1>p3", "p3>t2"), reduce(in));
	}
}
