package ixravio.flowNetworks;

import java.io.File;

import ixravio.base.IWorkbench;
import ixravio.flowNetworks.datastructure.FNEdge;
import ixravio.flowNetworks.datastructure.FNEdgeProvider;
import ixravio.flowNetworks.datastructure.FNNode;
import ixravio.flowNetworks.datastructure.FNNodeProvider;
import ixravio.flowNetworks.datastructure.FlowNetwork;
import ixravio.flowNetworks.flow.FlowAlgorithmsExtension;
import ixravio.flowNetworks.io.FlowNetworkFile;
import ixravio.flowNetworks.io.FlowNetworkFileProvider;
import ixravio.graph.ProviderManager;
import ixravio.impl.base.Workbench;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

/**
 * Starts the parts of the program the flow network tests need, in the order the program starts
 * them: the default actions and templates, the graph, the flow network and the flow algorithms
 * extension (an extension another test already created is only initialized).
 */
public class FlowNetworksTestSupport {

	/**
	 * Guards against starting twice when several test classes share the JVM.
	 */
	private static boolean started_ = false;

	public static synchronized IWorkbench start() throws Exception {
		IWorkbench workbench = Workbench.getInstance();
		// Later calls return the workbench without initializing anything again.
		if (started_)
			return workbench;
		started_ = true;
		// The defaults and the graph extension come first, because the flow network extension is
		// initialized on top of them.
		PetriNetTestSupport.start();
		FlowNetworksExtension flowNetworks;
		try {
			flowNetworks = FlowNetworksExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			flowNetworks = new FlowNetworksExtension();
		}
		if (flowNetworks.getWorkbench() == null)
			flowNetworks.initialize(workbench);
		FlowAlgorithmsExtension algorithms;
		try {
			algorithms = FlowAlgorithmsExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			algorithms = new FlowAlgorithmsExtension();
		}
		if (algorithms.getWorkbench() == null)
			algorithms.initialize(workbench);
		return workbench;
	}

	/** A new flow network file, created as File > New creates it. */
	public static FlowNetworkFile newFile(IWorkbench workbench, File file) throws Exception {
		FlowNetworkFileProvider provider = (FlowNetworkFileProvider) workbench.getFileInterpreterManager()
				.getFileInterpreterProvider(FlowNetworkFileProvider.class);
		IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
		FlowNetworkFile flowNetworkFile = (FlowNetworkFile) provider.createNewFile(abstractFile);
		flowNetworkFile.load();
		// as the editor shows it, so nodes added later get their graphical nodes
		flowNetworkFile.getGIDirectedGraph();
		return flowNetworkFile;
	}

	/**
	 * Adds the classic network with source s, sink t and maximum flow 23 to the given network:
	 * s-v1 16, s-v2 13, v1-v3 12, v2-v1 4, v2-v4 14, v3-v2 9, v3-t 20, v4-v3 7, v4-t 4.
	 * 
	 * @return the nodes s, v1, v2, v3, v4, t
	 */
	public static FNNode[] classicNetwork(FlowNetwork network) {
		FNNodeProvider nodes = (FNNodeProvider) ProviderManager.getInstance("flowNetworks")
				.getProvider("flowNetworks.provider.node");
		String[] names = { "s", "v1", "v2", "v3", "v4", "t" };
		FNNode[] n = new FNNode[names.length];
		for (int i = 0; i < names.length; i++)
			n[i] = nodes.createNode(network, names[i]);
		// Each row is {from, to, capacity} as indexes into names; for example {3, 5, 20} is v3 to
		// t with capacity 20. The cut between {s, v1, v2, v4} and {v3, t} is 12 + 7 + 4 = 23, the
		// maximum flow.
		int[][] edges = { { 0, 1, 16 }, { 0, 2, 13 }, { 1, 3, 12 }, { 2, 1, 4 }, { 2, 4, 14 }, { 3, 2, 9 },
				{ 3, 5, 20 }, { 4, 3, 7 }, { 4, 5, 4 } };
		FNEdgeProvider edgeProvider = (FNEdgeProvider) ProviderManager.getInstance("flowNetworks")
				.getProvider("flowNetworks.provider.edge");
		for (int[] e : edges) {
			FNEdge edge = edgeProvider.createDirectedEdge(n[e[0]], n[e[1]]);
			// The edge weight serves as its capacity.
			edge.setWeight(e[2]);
		}
		return n;
	}
}
