/*
 * Checks Petri net rules on a net that is held in instance fields, which JUnit creates afresh for
 * each test method. One test checks that arcs join only places and transitions; the other checks
 * that firing moves tokens by the arc weights, and only when enough tokens are present.
 */
package ixravio.petrinet.datastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PetriNetRulesTest {

	private PetriNet net = new PetriNet("net");
	private PlaceProvider places = new PlaceProvider();
	private TransitionProvider transitions = new TransitionProvider();
	private DefaultEdgeProvider arcs = new DefaultEdgeProvider();

	private static int tokens(Place place) {
		// A place with no token object counts as holding zero tokens.
		return place.getToken() == null ? 0 : place.getToken().getMultiplicity();
	}

	@Test
	void arcsJoinOnlyPlacesAndTransitions() {
		Place p1 = places.createNode(net, "");
		Place p2 = places.createNode(net, "");
		Transition t1 = transitions.createNode(net, "");
		Transition t2 = transitions.createNode(net, "");

		// Both ends are asked, because an arc needs each node to accept it.
		assertFalse(p1.canAddPostNode(p2, DefaultEdge.class) && p2.canAddPreNode(p1, DefaultEdge.class), "place to place");
		assertFalse(t1.canAddPostNode(t2, DefaultEdge.class) && t2.canAddPreNode(t1, DefaultEdge.class), "transition to transition");
		assertTrue(p1.canAddPostNode(t1, DefaultEdge.class) && t1.canAddPreNode(p1, DefaultEdge.class));
		assertTrue(t1.canAddPostNode(p2, DefaultEdge.class) && p2.canAddPreNode(t1, DefaultEdge.class));
	}

	@Test
	void firingMovesTokensByTheArcWeightsOnlyWhenEnough() {
		Place in = places.createNode(net, "in");
		Transition t = transitions.createNode(net, "t");
		Place out = places.createNode(net, "out");
		arcs.createDirectedEdge(in, t).setWeight(2);
		arcs.createDirectedEdge(t, out).setWeight(2);
		// Three tokens against an input weight of 2: one firing leaves 1 in "in" and puts 2 in
		// "out".
		new TokenProvider().createToken(in).setMultiplicity(3);

		assertTrue(t.canFire());
		t.fire();
		assertEquals(1, tokens(in));
		assertEquals(2, tokens(out));

		// one token left, the arc needs two
		assertFalse(t.canFire());
		// Firing while disabled must leave both markings unchanged.
		t.fire();
		assertEquals(1, tokens(in));
		assertEquals(2, tokens(out));
	}
}
