/*
 * Checks process nets: edges may join only conditions and events, and a file written in the
 * unfolding's form loads, grows and round-trips. The providers are static and registered once
 * under "process", with "graph" set as its parent. The file test loads hand-written PNML, checks
 * its three nodes and two arcs, and adds a condition and an event joined to the net. It then saves
 * the file, reloads it into a new object, and compares the node count, the arcs, the node kinds
 * and one position. Nodes are matched across the reload by name through nodesByName.
 */
package ixravio.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.process.datastructure.Condition;
import ixravio.process.datastructure.ConditionProvider;
import ixravio.process.datastructure.Process;
import ixravio.process.datastructure.ProcessEdge;
import ixravio.process.datastructure.ProcessEdgeProvider;
import ixravio.process.datastructure.ProcessEvent;
import ixravio.process.datastructure.ProcessEventProvider;
import ixravio.process.io.ProcessFile;
import ixravio.process.io.ProcessFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class ProcessTest {

	/**
	 * Static so that the registered instances are also the ones the tests create nodes with.
	 */
	static ConditionProvider conditions = new ConditionProvider();
	static ProcessEventProvider events = new ProcessEventProvider();
	static ProcessEdgeProvider edges = new ProcessEdgeProvider();

	/** Registers the providers as ProcessExtension and GraphExtension do. */
	@BeforeAll
	static void registerProviders() {
		ProviderManager.getInstance("graph").registerProvider(new NameLabelProvider());
		ProviderManager.getInstance("process").registerProvider(edges);
		ProviderManager.getInstance("process").registerProvider(events);
		ProviderManager.getInstance("process").registerProvider(conditions);
		ProviderManager.getInstance("process").setParent("graph");
	}

	/**
	 * Nodes with equal names overwrite each other, so lookups rely on the names being distinct.
	 */
	private static Map<String, Node> nodesByName(Process process) {
		Map<String, Node> nodes = new HashMap<String, Node>();
		for (Node n : process.getNodes()) {
			nodes.put(n.getName(), n);
		}
		return nodes;
	}

	@Test
	void edgesOnlyJoinConditionsAndEvents() {
		// Built directly, without a file, since only the edge rules are checked.
		Process process = new Process("p");
		Condition c1 = conditions.createNode(process, "");
		Condition c2 = conditions.createNode(process, "");
		ProcessEvent e = events.createNode(process, "");

		// Condition to condition is refused from both ends.
		assertFalse(c2.canAddPreNode(c1, ProcessEdge.class), "condition -> condition");
		assertFalse(c1.canAddPostNode(c2, ProcessEdge.class), "condition -> condition");
		assertTrue(e.canAddPreNode(c1, ProcessEdge.class) && c1.canAddPostNode(e, ProcessEdge.class));
		assertTrue(c2.canAddPreNode(e, ProcessEdge.class) && e.canAddPostNode(c2, ProcessEdge.class));
	}

	@Test
	void processFileAsUnfoldingWritesItOpensAndSavesAgain(@TempDir File dir) throws Exception {
		// Written as algorithm/unfolding/pnetproc/SaveNet writes processes (no graphics); the
		// second arc and the event carry no provider attribute and are found by their tag names.
		File f = new File(dir, "process-1.pnml");
		// The process name is the file path, and the event has no provider attribute, so it must
		// be found by its tag.
		Files.writeString(f.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
				+ "<pnml><process id=\"p\" type=\"ProcessNet\"><name><value>" + f.getPath() + "</value></name>"
				+ "<event id=\"e1\"><name><value>t1</value></name></event>"
				+ "<condition id=\"c1\" provider=\"process.provider.condition\"><name><value>p1</value></name></condition>"
				+ "<condition id=\"c2\" provider=\"process.provider.condition\"><name><value>p2</value></name></condition>"
				+ "<ProcessArc id=\"c1 to e1\" provider=\"process.provider.processEdge\" source=\"c1\" target=\"e1\">"
				+ "<inscription><value>1</value></inscription></ProcessArc>"
				+ "<ProcessArc id=\"e1 to c2\" source=\"e1\" target=\"c2\">"
				+ "<inscription><value>1</value></inscription></ProcessArc>"
				+ "</process></pnml>");
		ProcessFileProvider provider = new ProcessFileProvider();
		IAbstractFile file = FileSystem.getInstance().createAbstractFile(f);
		// The provider must recognise this PNML as a process file before it is created from the
		// file.
		assertTrue(provider.matchFormat(file));
		ProcessFile processFile = (ProcessFile) provider.createFromFile(file);
		processFile.load();

		Process process = processFile.getDirectedGraph();
		Map<String, Node> nodes = nodesByName(process);
		assertEquals(3, nodes.size());
		assertTrue(nodes.get("t1") instanceof ProcessEvent);
		// The second arc has no provider attribute yet still joins t1 to p2.
		assertTrue(nodes.get("p1").isPreNodeOf(nodes.get("t1")));
		assertTrue(nodes.get("t1").isPreNodeOf(nodes.get("p2")));

		// add a condition and an event and join them, then save and reopen
		ProcessEvent t2 = events.createNode(process, "");
		Condition p3 = conditions.createNode(process, "");
		edges.createDirectedEdge(nodes.get("p2"), t2);
		edges.createDirectedEdge(t2, p3);
		// The position is set before the null-layout panel and doLayout place the components, so
		// the centre is fixed before saving.
		processFile.getGIDirectedGraph().getGINode(p3).setPosition(100, 50);
		new JPanel(null).add(processFile.getGIDirectedGraph());
		processFile.getGIDirectedGraph().doLayout();
		processFile.save();

		ProcessFile reopened = (ProcessFile) provider.createFromFile(file);
		reopened.load();
		Map<String, Node> loaded = nodesByName(reopened.getDirectedGraph());
		// Three nodes were loaded and two were added.
		assertEquals(5, loaded.size());
		assertTrue(loaded.get("p1").isPreNodeOf(loaded.get("t1")));
		assertTrue(loaded.get("t1").isPreNodeOf(loaded.get("p2")));
		assertTrue(loaded.get("p2").isPreNodeOf(loaded.get(t2.getName())));
		assertTrue(loaded.get(t2.getName()).isPreNodeOf(loaded.get(p3.getName())));
		assertTrue(loaded.get(p3.getName()) instanceof Condition);
		new JPanel(null).add(reopened.getGIDirectedGraph());
		reopened.getGIDirectedGraph().doLayout();
		// The position survives the reload, compared on the x centre.
		assertEquals(processFile.getGIDirectedGraph().getGINode(p3).getCenterX(),
				reopened.getGIDirectedGraph().getGINode(loaded.get(p3.getName())).getCenterX());
	}
}
