/*
 * Tests the maximum flow algorithms of the flow network extension in three ways: through the
 * editor's actions, by calling computeFlow directly on capacity matrices, and through the check
 * that refuses networks without one source and one sink. The extensions are started once for the
 * class. Each test that needs an editor calls open first, which stores the editor in the field
 * that perform and check read. Before a computation every flow is set to -1. The background job
 * counts as done once allFlowsSet finds no negative flow left.
 */
package ixravio.flowNetworks.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.base.action.ExtendedAction;
import ixravio.flowNetworks.FlowNetworksTestSupport;
import ixravio.flowNetworks.datastructure.FNEdge;
import ixravio.flowNetworks.datastructure.FNEdgeProvider;
import ixravio.flowNetworks.datastructure.FNNode;
import ixravio.flowNetworks.datastructure.FNNodeProvider;
import ixravio.flowNetworks.datastructure.FlowNetwork;
import ixravio.flowNetworks.editor.FlowNetworksEditor;
import ixravio.flowNetworks.editor.FlowNetworksEditorProvider;
import ixravio.flowNetworks.flow.algorithms.IFlowAlgorithm;
import ixravio.flowNetworks.flow.error.IllegalFlowNetworkException;
import ixravio.flowNetworks.flow.util.FlowNetworkOperations;
import ixravio.flowNetworks.io.FlowNetworkFile;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;

class ComputeFlowTest {

	/**
	 * Simple class names in ixravio.flowNetworks.flow.algorithms. Each name is appended to that
	 * package to form both the id of the action that selects the algorithm and the class loaded by
	 * reflection, which needs a no-argument constructor.
	 */
	private static final String[] ALGORITHMS = { "Alg1EdmondsAndKarp", "Alg2Dinic", "Alg3Dinic",
			"Alg4ForwardBackwardPropagation", "Alg5ForwardBackwardPropagation", "Alg6PreflowPush", "Alg7PreflowPush" };

	private static IWorkbench workbench;
	/**
	 * Set by open, and read by perform and check, so a test must call open before either of them.
	 */
	private FlowNetworksEditor editor;

	@BeforeAll
	static void start() throws Exception {
		workbench = FlowNetworksTestSupport.start();
	}

	private FlowNetworksEditor open(File file) throws Exception {
		FlowNetworkFile flowNetworkFile = FlowNetworksTestSupport.newFile(workbench, file);
		// Creates and initializes the editor on the event thread. invokeAndWait returns only after
		// both have finished. Checked exceptions from createEditor are wrapped, because a Runnable
		// cannot throw them.
		SwingUtilities.invokeAndWait(() -> {
			try {
				editor = (FlowNetworksEditor) new FlowNetworksEditorProvider().createEditor(flowNetworkFile);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			editor.initialize();
		});
		return editor;
	}

	/** Runs the window's action as its menu item or toolbar button does. */
	private void perform(String id) throws Exception {
		// Asks the action handler for the action registered under this editor's hash code and the
		// given id, and fires it on the event thread as a click would.
		SwingUtilities.invokeAndWait(() -> workbench.getActionHandler().getAction(editor.hashCode(), id)
				.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, id)));
	}

	/**
	 * Keeps, in component order, only the id keys of buttons and menu items whose action is an
	 * ExtendedAction. Other components are left out, so a position in the list equals a component
	 * position only while every earlier component carries such an action.
	 */
	private static List<String> ids(Component[] components) {
		List<String> ids = new ArrayList<String>();
		for (Component c : components)
			if (c instanceof AbstractButton && ((AbstractButton) c).getAction() instanceof ExtendedAction)
				ids.add(((ExtendedAction) ((AbstractButton) c).getAction()).getIdKey());
		return ids;
	}

	@Test
	void everyAlgorithmComputesTheMaximumFlowOfTheClassicNetwork(@TempDir File dir) throws Exception {
		open(new File(dir, "classic.fn"));
		FNNode[] n = FlowNetworksTestSupport.classicNetwork(editor.getDirectedGraph());

		// the menu "Flow network" offers the seven algorithms and Compute Flow, the toolbar
		// Compute Flow right after the grid
		JMenu flowMenu = null;
		// If no menu is titled "Flow network", flowMenu stays null and the assertion below throws.
		for (int i = 0; i < editor.getMenuBar().getMenuCount(); i++)
			if ("Flow network".equals(editor.getMenuBar().getMenu(i).getText()))
				flowMenu = editor.getMenuBar().getMenu(i);
		assertTrue(ids(flowMenu.getMenuComponents()).contains("computeFlow"));
		JMenuItem select = (JMenuItem) flowMenu.getMenuComponent(ids(flowMenu.getMenuComponents()).indexOf("selectFlowAlgorithm"));
		assertEquals(7, ids(((JMenu) select).getMenuComponents()).size());
		List<String> toolbar = ids(editor.getToolBar().getComponents());
		// Requires computeFlow to sit at the toolbar position right after graph.grid.
		assertEquals(toolbar.indexOf("graph.grid") + 1, toolbar.indexOf("computeFlow"));

		// For each algorithm, every flow is reset to -1, the algorithm is selected through its
		// action, and then computeFlow is run.
		for (String algorithm : ALGORITHMS) {
			for (FNNode node : n)
				for (DirectedEdge<FlowNetwork> edge : node.getOutEdges())
					((FNEdge) edge).setFlow(-1);
			perform("ixravio.flowNetworks.flow.algorithms." + algorithm);
			perform("computeFlow");
			// the job runs in the background; it is done when every edge shows its flow
			long end = System.currentTimeMillis() + 10000;
			// Polls every 20 ms until the 10 s deadline, then fails, naming the algorithm.
			while (!allFlowsSet(n)) {
				if (System.currentTimeMillis() > end)
					fail(algorithm + " did not set the flow of every edge");
				Thread.sleep(20);
			}
			// Sums the flow over the edges entering t (n[5]). The cut {s, v1, v2, v4} | {v3, t}
			// has capacity v1-v3 12 + v4-v3 7 + v4-t 4 = 23, so every algorithm must reach 23.
			int value = 0;
			for (Node<FlowNetwork> from : n[5].getPreNodes())
				value += ((FNEdge) from.getEdgeToNode(n[5])).getFlow();
			assertEquals(23, value, algorithm);
		}
	}

	@Test
	void everyAlgorithmHandlesInnerNodesJoinedInBothDirections() throws Exception {
		// s -> a 50, a <-> b1..b7 3 each way, b1..b7 -> t 2: maximum flow 14
		int[][] network = new int[10][10];
		// Index 0 is s, 1 is a, 2 to 8 are b1 to b7 and 9 is t. The seven b -> t edges with
		// capacity 2 each limit the flow to 7 × 2 = 14, well below the 50 from s.
		network[0][1] = 50;
		for (int b = 2; b < 9; b++) {
			network[1][b] = 3;
			network[b][1] = 3;
			network[b][9] = 2;
		}
		for (String algorithm : ALGORITHMS) {
			// Each algorithm is created directly by reflection, without the editor or its actions.
			IFlowAlgorithm flowAlgorithm = (IFlowAlgorithm) Class
					.forName("ixravio.flowNetworks.flow.algorithms." + algorithm).getDeclaredConstructor().newInstance();
			int[][] flow = flowAlgorithm.computeFlow(network);
			// Column 9 of the returned matrix holds the flow into t, summed over rows 0 to 8.
			int value = 0;
			for (int i = 0; i < 9; i++)
				value += flow[i][9];
			assertEquals(14, value, algorithm);
		}
	}

	@Test
	void aCycleTheSourceCannotReachDoesNotStopTheComputation(@TempDir File dir) throws Exception {
		// The cycle a <-> b and the edge b -> t cannot be reached from s. Only s -> t, with
		// capacity 5, can carry flow.
		open(new File(dir, "cycle.fn"));
		FNNodeProvider nodes = new FNNodeProvider();
		FNEdgeProvider edges = new FNEdgeProvider();
		FlowNetwork network = editor.getDirectedGraph();
		FNNode s = nodes.createNode(network, "s");
		FNNode t = nodes.createNode(network, "t");
		FNNode a = nodes.createNode(network, "a");
		FNNode b = nodes.createNode(network, "b");
		edges.createDirectedEdge(s, t).setWeight(5);
		edges.createDirectedEdge(a, b).setWeight(4);
		edges.createDirectedEdge(b, a).setWeight(4);
		edges.createDirectedEdge(b, t).setWeight(3);
		// All four nodes are listed, so allFlowsSet also waits for the edges inside the
		// unreachable cycle.
		FNNode[] n = { s, t, a, b };
		for (FNNode node : n)
			for (DirectedEdge<FlowNetwork> edge : node.getOutEdges())
				((FNEdge) edge).setFlow(-1);
		perform("computeFlow");
		long end = System.currentTimeMillis() + 10000;
		while (!allFlowsSet(n)) {
			if (System.currentTimeMillis() > end)
				fail("the flow of every edge was not set");
			Thread.sleep(20);
		}
		assertEquals(5, ((FNEdge) s.getEdgeToNode(t)).getFlow());
		assertEquals(0, ((FNEdge) b.getEdgeToNode(t)).getFlow());
	}

	/**
	 * Returns true when no outgoing edge of the listed nodes has a negative flow. Edges that leave
	 * only unlisted nodes are not checked.
	 */
	private static boolean allFlowsSet(FNNode[] nodes) {
		for (FNNode node : nodes)
			for (DirectedEdge<FlowNetwork> edge : node.getOutEdges())
				if (((FNEdge) edge).getFlow() < 0)
					return false;
		return true;
	}

	/**
	 * Returns null when the network passes the checks, and otherwise the message of the
	 * IllegalFlowNetworkException.
	 */
	private String check(FlowNetwork network) {
		try {
			FlowNetworkOperations.checkFlowNetworkProperties(network.getNodes(), editor);
			return null;
		} catch (IllegalFlowNetworkException e) {
			return e.getMessage();
		}
	}

	@Test
	void networksWithoutOneSourceAndOneSinkAreRefused(@TempDir File dir) throws Exception {
		open(new File(dir, "broken.fn"));
		FNNodeProvider nodes = new FNNodeProvider();
		FNEdgeProvider edges = new FNEdgeProvider();
		// The messages name the editor's file broken.fn, not the network's own name n, because
		// check passes the editor along.
		String prefix = "The flow network broken.fn ";

		FlowNetwork network = new FlowNetwork("n");
		assertEquals(prefix + "has no nodes.", check(network));
		FNNode a = nodes.createNode(network, "a");
		assertEquals(prefix + "has just one node.", check(network));
		FNNode b = nodes.createNode(network, "b");
		// With two nodes and no edges, both nodes lack outgoing edges, which is reported as
		// multiple sinks.
		assertEquals(prefix + "has multiple sink nodes.", check(network));
		FNNode c = nodes.createNode(network, "c");
		edges.createDirectedEdge(a, c);
		edges.createDirectedEdge(b, c);
		// a -> c and b -> c leave both a and b without incoming edges, hence multiple sources.
		assertEquals(prefix + "has multiple source nodes.", check(network));
		// a -> b -> a and b -> c: no source; c -> a as well: no sink
		edges.createDirectedEdge(b, a);
		// After a -> c is removed and a -> b is added, each of a, b and c has an incoming edge,
		// while c still has no outgoing edge.
		network.removeEdge(a, c);
		edges.createDirectedEdge(a, b);
		assertEquals(prefix + "has no source.", check(network));
		edges.createDirectedEdge(c, a);
		assertEquals(prefix + "has no sink.", check(network));
	}
}
