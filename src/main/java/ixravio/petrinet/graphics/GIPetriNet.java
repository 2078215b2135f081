package ixravio.petrinet.graphics;

import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.petrinet.datastructure.PetriNet;

/**
 * This class represents a graphical representation of a Petri net in terms of
 * {@link PetriNet} and based on class {@link GenericGIDirectedGraph}.
 * 
 */
public class GIPetriNet extends GenericGIDirectedGraph<PetriNet> {
	/**
	 * Constructs a new {@link GIPetriNet} object for the given
	 * {@link PetriNet}.
	 */
	public GIPetriNet(PetriNet directedGraph) {
		// Only forwards the net; all graph behaviour comes from GenericGIDirectedGraph.
		super(directedGraph);
	}
}
