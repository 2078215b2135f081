/*
 * Saves a flow network file holding the classic network and reopens it through a new
 * FlowNetworkFileProvider. It checks the node count, each edge weight matched across files by node
 * names, the edge total and the x centre of the moved sink node.
 */
package ixravio.flowNetworks.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.flowNetworks.FlowNetworksTestSupport;
import ixravio.flowNetworks.datastructure.FNEdge;
import ixravio.flowNetworks.datastructure.FNNode;
import ixravio.graph.datastructure.Node;

class FlowNetworkFileTest {

	/**
	 * The reopened nodes are new objects, so lookups go by name. This is a linear search that
	 * returns null when no node has the name.
	 */
	private static Node byName(FlowNetworkFile file, String name) {
		for (Node n : file.getDirectedGraph().getNodes())
			if (n.getName().equals(name))
				return n;
		return null;
	}

	@Test
	void savedNetworkOpensAgain(@TempDir File dir) throws Exception {
		IWorkbench workbench = FlowNetworksTestSupport.start();
		File f = new File(dir, "net.fn");
		FlowNetworkFile file = FlowNetworksTestSupport.newFile(workbench, f);
		FNNode[] n = FlowNetworksTestSupport.classicNetwork(file.getDirectedGraph());
		// Moves t to 300, 120 so that its position after reopening can be compared.
		file.getGIDirectedGraph().getGINode(n[5]).setPosition(300, 120);
		// laid out in a parent, as in the editor's viewport
		new JPanel().add(file.getGIDirectedGraph());
		file.getGIDirectedGraph().doLayout();
		file.save();

		FlowNetworkFileProvider provider = new FlowNetworkFileProvider();
		// The provider must recognize the saved file before it is asked to read it.
		assertTrue(provider.matchFormat(file.getAbstractFile()));
		FlowNetworkFile reopened = (FlowNetworkFile) provider.createFromFile(file.getAbstractFile());
		reopened.load();
		new JPanel().add(reopened.getGIDirectedGraph());
		reopened.getGIDirectedGraph().doLayout();

		assertEquals(6, reopened.getDirectedGraph().getNodes().length);
		for (FNNode from : n)
			for (Node to : from.getPostNodes())
				assertEquals(((FNEdge) from.getEdgeToNode(to)).getWeight(), ((FNEdge) byName(reopened, from.getName())
						.getEdgeToNode(byName(reopened, to.getName()))).getWeight());
		// Each pair of post nodes is one edge. The classic network has nine of them.
		int edges = 0;
		for (Node node : reopened.getDirectedGraph().getNodes())
			edges += node.getPostNodes().length;
		assertEquals(9, edges);
		assertEquals(file.getGIDirectedGraph().getGINode(n[5]).getCenterX(),
				reopened.getGIDirectedGraph().getGINode(byName(reopened, "t")).getCenterX());
	}
}
