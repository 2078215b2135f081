/*
 * Checks that UncycledGraphLayouter.processNet lays out an acyclic Petri net in layers along its
 * arcs. The test builds a six-node net in a new file, puts a drag point on one short arc and runs
 * the layouter with 100 as the distance. It then checks that every arc leads to a lower layer,
 * that only the arc spanning several layers bends, and that no two points lie closer than 100 in
 * both x and y. The providers are registered once, before any test, because every node and arc is
 * created through them.
 */
package ixravio.algorithm.layout.graphlayouter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.petrinet.datastructure.DefaultEdgeProvider;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.datastructure.PlaceProvider;
import ixravio.petrinet.datastructure.TokenProvider;
import ixravio.petrinet.datastructure.TransitionProvider;
import ixravio.petrinet.graphics.GIPetriNet;
import ixravio.petrinet.io.PetriNetFile;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.FileSystem;

class UncycledGraphLayouterTest {

	/**
	 * Kept in static fields so that the test creates nodes and arcs with the same provider
	 * instances it registers.
	 */
	static PlaceProvider places = new PlaceProvider();
	static TransitionProvider transitions = new TransitionProvider();
	static DefaultEdgeProvider arcs = new DefaultEdgeProvider();

	/** Registers the providers as PetriNetExtension and GraphExtension do. */
	@BeforeAll
	static void registerProviders() {
		ProviderManager.getInstance("graph").registerProvider(new NameLabelProvider());
		ProviderManager.getInstance("petrinet").registerProvider(places);
		ProviderManager.getInstance("petrinet").registerProvider(transitions);
		ProviderManager.getInstance("petrinet").registerProvider(arcs);
		ProviderManager.getInstance("petrinet").registerProvider(new TokenProvider());
		// The "petrinet" manager gets "graph" as its parent only after all of its own providers
		// are registered.
		ProviderManager.getInstance("petrinet").setParent("graph");
	}

	/**
	 * Returns the edge's points without the first and the last, which the assertions treat as the
	 * ends at the two nodes, so only the bends remain; an edge without bends gives an empty list.
	 */
	private static List<Point> dragPoints(GIDirectedEdge edge) {
		List<Point> points = new ArrayList<Point>();
		for (Iterator<Point> it = edge.getPointIterator(); it.hasNext();)
			points.add(it.next());
		// subList is a view over the new list, so the caller may read the bends but must copy them
		// before adding to them, as the overlap check does.
		return points.subList(1, points.size() - 1);
	}

	@Test
	void acyclicNetIsLaidOutInLayersAlongItsArcs(@TempDir File dir) throws Exception {
		PetriNetFile file = (PetriNetFile) new PetriNetFileProvider()
				.createNewFile(FileSystem.getInstance().createAbstractFile(new File(dir, "n.pnml")));
		file.load();
		PetriNet net = file.getDirectedGraph();
		GIPetriNet gi = file.getGIDirectedGraph();
		Node p0 = places.createNode(net, "p0");
		Node t1 = transitions.createNode(net, "t1");
		Node p1 = places.createNode(net, "p1");
		Node p3 = places.createNode(net, "p3");
		Node t2 = transitions.createNode(net, "t2");
		Node p2 = places.createNode(net, "p2");
		arcs.createDirectedEdge(p0, t1);
		arcs.createDirectedEdge(t1, p1);
		arcs.createDirectedEdge(t1, p3);
		arcs.createDirectedEdge(p1, t2);
		arcs.createDirectedEdge(t2, p2);
		// Arc p0→t2 passes over two layers: p0 is on layer 0, t1 on layer 1, p1 on layer 2 and t2
		// on layer 3, because t2 also follows p1.
		DirectedEdge longArc = arcs.createDirectedEdge(p0, t2);
		Node[] nodes = { p0, t1, p1, p3, t2, p2 };
		GIDirectedEdge shortArc = gi.getGIDirectedEdge(p0.getEdgeToNode(t1));
		// Inserted at index 1, after the start point, on an arc between neighbouring layers; the
		// expected bend count of 0 shows that the layouter removes old drag points.
		shortArc.addDragPoint(shortArc.new DragPoint(shortArc, new Point(500, 500)), 1);

		UncycledGraphLayouter.processNet(gi, 100);

		// every arc points to a later layer; an arc over several layers bends at its dummy nodes,
		// one per layer in between, and other arcs lose their drag points
		for (Node node : nodes) {
			for (Object o : node.getOutEdges()) {
				DirectedEdge arc = (DirectedEdge) o;
				int from = gi.getGINode(arc.getFrom()).getPosition().y;
				int to = gi.getGINode(arc.getTo()).getPosition().y;
				assertTrue(to > from, arc.toString());
				List<Point> bends = dragPoints(gi.getGIDirectedEdge(arc));
				assertEquals(arc == longArc ? 2 : 0, bends.size(), arc.toString());
				// The bends of the long arc sit one layer apart: if p0 is at y, they are at y+100
				// and y+200, and t2 is at y+300.
				for (int i = 0; i < bends.size(); i++)
					assertEquals(from + (i + 1) * 100, bends.get(i).y);
			}
		}
		// Three layers of 100 lie between p0 on layer 0 and t2 on layer 3.
		assertEquals(300, gi.getGINode(t2).getPosition().y - gi.getGINode(p0).getPosition().y);
		// nodes and bends do not overlap: at least the distance apart in x or y
		List<Point> points = new ArrayList<Point>(dragPoints(gi.getGIDirectedEdge(longArc)));
		for (Node node : nodes)
			points.add(gi.getGINode(node).getPosition());
		// Two points on the same layer share y, so they must be at least 100 apart in x.
		for (int i = 0; i < points.size(); i++)
			for (int j = i + 1; j < points.size(); j++)
				assertTrue(Math.abs(points.get(i).x - points.get(j).x) >= 100
						|| Math.abs(points.get(i).y - points.get(j).y) >= 100, points.get(i) + " " + points.get(j));
	}
}
