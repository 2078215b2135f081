package ixravio.flowNetworks.graphics;

import ixravio.flowNetworks.datastructure.FlowNetwork;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * This class represents a graphical representation of a flow network in terms of
 * {@link FlowNetwork} and based on class {@link GenericGIDirectedGraph}.
 */
public class GIFlowNetwork extends GenericGIDirectedGraph<FlowNetwork> {
	/**
	 * Constructs a new {@link GIFlowNetwork} object for the given {@link FlowNetwork}.
	 */
	public GIFlowNetwork(FlowNetwork directedGraph) {
		// Holds the graphical nodes and edges that the flow network providers look up and reuse.
		super(directedGraph);
	}
}
