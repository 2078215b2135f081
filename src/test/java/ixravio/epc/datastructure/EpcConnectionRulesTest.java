/*
 * Checks the rules that decide whether an arc may join two EPC nodes, asked from both ends: the
 * source must accept the target as successor, and the target must accept the source as
 * predecessor. Nodes are created through their providers in one Epc per test instance. connect
 * asserts that the arc is allowed before it creates it, so each test first builds valid arcs and
 * then tests the arc that must be refused.
 */
package ixravio.epc.datastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ixravio.graph.datastructure.Node;

/**
 * The rules the editor asks before it finishes an arc (CreatingEdgeAction.canFinishEdge).
 */
class EpcConnectionRulesTest {

	/**
	 * JUnit creates a new test instance for each test, so every test starts from an empty Epc.
	 */
	private final Epc epc = new Epc("test");
	private final EpcEdgeProvider arcs = new EpcEdgeProvider();

	private boolean canConnect(Node<Epc> from, Node<Epc> to) {
		// Both ends must agree; a refusal by either one blocks the arc.
		return from.canAddPostNode(to, EpcEdge.class) && to.canAddPreNode(from, EpcEdge.class);
	}

	private void connect(Node<Epc> from, Node<Epc> to) {
		assertTrue(canConnect(from, to));
		arcs.createDirectedEdge(from, to);
	}

	@Test
	void eventsAndFunctionsHaveOneInputAndOneOutput() {
		// An empty name makes the provider number the node within its kind: f1 becomes "Function
		// 1", so f2 becomes "Function 2".
		Event e1 = new EventProvider().createNode(epc, "");
		Function f1 = new FunctionProvider().createNode(epc, "");
		Function f2 = new FunctionProvider().createNode(epc, "");
		assertEquals("Event 1", e1.getName());
		assertEquals("Function 2", f2.getName());

		connect(e1, f1);
		// e1 has used its one output and f1 its one input, so both arcs are refused.
		assertFalse(canConnect(e1, f2));
		assertFalse(canConnect(f2, f1));
	}

	@Test
	void connectorIsEitherSplitOrJoin() {
		Event e1 = new EventProvider().createNode(epc, "e1");
		Event e2 = new EventProvider().createNode(epc, "e2");
		And and = new AndProvider().createNode(epc, "and");
		connect(e1, and);
		connect(and, new FunctionProvider().createNode(epc, "f1"));
		connect(and, new FunctionProvider().createNode(epc, "f2"));
		// a split takes no second input
		assertFalse(canConnect(e2, and));

		OR join = new OrProvider().createNode(epc, "or");
		connect(new FunctionProvider().createNode(epc, "f3"), join);
		connect(new FunctionProvider().createNode(epc, "f4"), join);
		connect(join, e2);
		// a join takes no second output
		assertFalse(canConnect(join, new EventProvider().createNode(epc, "e3")));
	}

	@Test
	void noEventBeforeAnXorSplitAndNoCycleOfConnectorsOnly() {
		XOr xor = new XOrProvider().createNode(epc, "xor");
		connect(xor, new FunctionProvider().createNode(epc, "f1"));
		connect(xor, new FunctionProvider().createNode(epc, "f2"));
		assertFalse(canConnect(new EventProvider().createNode(epc, "e1"), xor));

		And a1 = new AndProvider().createNode(epc, "a1");
		And a2 = new AndProvider().createNode(epc, "a2");
		connect(a1, a2);
		// a2->a1 would close a cycle through the two connectors only, since a1->a2 already exists.
		assertFalse(canConnect(a2, a1));
		// a cycle through an event is allowed
		Event e2 = new EventProvider().createNode(epc, "e2");
		connect(a2, e2);
		connect(e2, a1);
	}
}
