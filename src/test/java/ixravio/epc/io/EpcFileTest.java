/*
 * Writes a small EPML file by hand, opens it through EpcFileProvider, saves it and reopens it. It
 * checks that node kinds, names, arcs and positions survive the round trip, and that a save that
 * cannot write raises FileInterpreterException. The providers must be registered before any file
 * is read, which registerProviders does once for both the graph and the epc managers. Nodes are
 * compared across the two loads by a key made of class and name, because the reopened graph holds
 * new node objects.
 */
package ixravio.epc.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.error.FileInterpreterException;
import ixravio.epc.datastructure.AndProvider;
import ixravio.epc.datastructure.Epc;
import ixravio.epc.datastructure.EpcEdgeProvider;
import ixravio.epc.datastructure.EventProvider;
import ixravio.epc.datastructure.FinalProvider;
import ixravio.epc.datastructure.FunctionProvider;
import ixravio.epc.datastructure.OrProvider;
import ixravio.epc.datastructure.StartProvider;
import ixravio.epc.datastructure.XOrProvider;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class EpcFileTest {

	/** Registers the providers as EpcExtension and GraphExtension do. */
	@BeforeAll
	static void registerProviders() {
		ProviderManager.getInstance("graph").registerProvider(new NameLabelProvider());
		ProviderManager epc = ProviderManager.getInstance("epc");
		epc.registerProvider(new EventProvider());
		epc.registerProvider(new FunctionProvider());
		epc.registerProvider(new AndProvider());
		epc.registerProvider(new OrProvider());
		epc.registerProvider(new XOrProvider());
		epc.registerProvider(new EpcEdgeProvider());
		epc.registerProvider(new StartProvider());
		epc.registerProvider(new FinalProvider());
		// Makes "graph" the parent of the "epc" manager; the name label provider is registered
		// only in "graph".
		epc.setParent("graph");
	}

	/** The nodes keyed by simple class name and name, e.g. "Event:accepted". */
	private static Map<String, Node> nodes(Epc epc) {
		Map<String, Node> nodes = new HashMap<String, Node>();
		for (Node n : epc.getNodes())
			nodes.put(n.getClass().getSimpleName() + ":" + n.getName(), n);
		return nodes;
	}

	private static EpcFile open(EpcFileProvider provider, IAbstractFile file) throws Exception {
		// The provider must recognise the file's format before createFromFile is asked to
		// interpret it.
		assertTrue(provider.matchFormat(file));
		EpcFile epcFile = (EpcFile) provider.createFromFile(file);
		epcFile.load();
		// laid out in a parent, as in the editor's viewport
		new JPanel().add(epcFile.getGIDirectedGraph());
		epcFile.getGIDirectedGraph().doLayout();
		return epcFile;
	}

	private static String node(String tag, int id, String name, int x, int y) {
		// The tag gives the node kind. For example, node("event", 5, "accepted", 60, 280) yields
		// an event element with id 5 at position 60,280.
		return "<" + tag + " id=\"" + id + "\"><name>" + name + "</name><graphics><position x=\"" + x + "\" y=\"" + y
				+ "\"/></graphics></" + tag + ">";
	}

	private static String arc(int from, int to) {
		// The arc id joins both ends. For example, arc(4, 5) gives id "4to5" with a flow from
		// source 4 to target 5.
		return "<arc id=\"" + from + "to" + to + "\"><flow source=\"" + from + "\" target=\"" + to + "\"/></arc>";
	}

	@Test
	void handWrittenEpmlOpensAndSavesAgain(@TempDir File dir) throws Exception {
		File f = new File(dir, "order.epml");
		// The final node, id 7, is written after id 10, so ids do not appear in ascending order in
		// the file.
		Files.writeString(f.toPath(), "<?xml version=\"1.0\"?>\n<epml>\n<directory name=\"Root\">\n<epc epcId=\"1\" name=\"order\">\n"
				+ node("start", 1, "", 100, 40) + node("event", 2, "order received", 100, 100)
				+ node("function", 3, "check order", 100, 160) + node("xor", 4, "xor", 100, 220)
				+ node("event", 5, "accepted", 60, 280) + node("event", 6, "rejected", 140, 280)
				+ node("and", 8, "and", 100, 340) + node("function", 9, "archive", 100, 400)
				+ node("or", 10, "or", 100, 460) + node("final", 7, "", 100, 520)
				+ arc(1, 2) + arc(2, 3) + arc(3, 4) + arc(4, 5) + arc(4, 6) + arc(5, 8) + arc(6, 8) + arc(8, 9)
				+ arc(9, 10) + arc(10, 7) + "\n</epc>\n</directory>\n</epml>\n");
		EpcFileProvider provider = new EpcFileProvider();
		IAbstractFile file = FileSystem.getInstance().createAbstractFile(f);

		EpcFile epcFile = open(provider, file);
		Map<String, Node> loaded = nodes(epcFile.getDirectedGraph());
		// Ten node elements are written and all their keys differ, so all ten must be in the map.
		assertEquals(10, loaded.size());
		assertTrue(loaded.get("Start:").isPreNodeOf(loaded.get("Event:order received")));
		assertTrue(loaded.get("XOr:xor").isPreNodeOf(loaded.get("Event:rejected")));
		assertTrue(loaded.get("Event:rejected").isPreNodeOf(loaded.get("And:and")));
		assertTrue(loaded.get("OR:or").isPreNodeOf(loaded.get("Final:")));

		epcFile.save();
		EpcFile reopenedFile = open(provider, file);
		Map<String, Node> reopened = nodes(reopenedFile.getDirectedGraph());
		// The reopened file must hold the same node keys. For each node it must have the same
		// number of successors, reaching the same keys.
		assertEquals(loaded.keySet(), reopened.keySet());
		for (String key : loaded.keySet()) {
			assertEquals(loaded.get(key).getPostNodes().length, reopened.get(key).getPostNodes().length, key);
			for (Node post : loaded.get(key).getPostNodes())
				assertTrue(reopened.get(key).isPreNodeOf(reopened.get(post.getClass().getSimpleName() + ":" + post.getName())));
		}
		// The position 60,280 written by hand for "accepted" must come back as that node's centre
		// after the save and reopen.
		assertEquals(60, reopenedFile.getGIDirectedGraph().getGINode(reopened.get("Event:accepted")).getCenterX());
		assertEquals(280, reopenedFile.getGIDirectedGraph().getGINode(reopened.get("Event:accepted")).getCenterY());

		// a file that cannot be written is reported to the caller
		Files.delete(f.toPath());
		// A directory now stands where the file was, so writing the file fails.
		assertTrue(f.mkdir());
		assertThrows(FileInterpreterException.class, reopenedFile::save);
	}
}
