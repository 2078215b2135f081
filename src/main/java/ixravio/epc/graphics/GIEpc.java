package ixravio.epc.graphics;

import ixravio.epc.datastructure.Epc;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * This class represents a graphical representation of an EPC in terms of
 * {@link Epc} and based on class {@link GenericGIDirectedGraph}.
 */
public class GIEpc extends GenericGIDirectedGraph<Epc> {
	/**
	 * Constructs a new {@link GIEpc} object for the given {@link Epc}.
	 */
	public GIEpc(Epc directedGraph) {
		// All behaviour comes from GenericGIDirectedGraph. This class only fixes the type to Epc.
		super(directedGraph);
	}
}
