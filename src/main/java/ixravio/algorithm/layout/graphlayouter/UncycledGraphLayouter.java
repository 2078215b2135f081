package ixravio.algorithm.layout.graphlayouter;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * This class provides a layered layouting algorithm for graphs without cycles. Every node is put
 * into a layer below all of its pre nodes (longest path from the sources), an edge spanning
 * several layers gets a dummy node in each layer in between (which becomes a drag point of the
 * edge), and the nodes of each layer are ordered by the barycentre of their neighbours to
 * reduce crossings. All existing drag points of the edges are removed before layouting.
 */
public class UncycledGraphLayouter {
	/**
	 * Number of barycentre passes, each one down and one up through the layers.
	 */
	static int DURCHLAEUFE = 12;

	/**
	 * Lays out the given acyclic graph in place: layer i at y = distance * (i + 1), the nodes of a
	 * layer distance apart and centred under the widest layer.
	 *
	 * @param graph - the graph to layout, it must not contain a cycle
	 * @param distance - the distance between two layers and between two nodes of a layer
	 */
	public static void processNet(GenericGIDirectedGraph graph, int distance) {
		// All drag points are removed first, so the positions 1, 2, ... given to the new drag
		// points below count within an empty list.
		GIComponent[] edges = graph.getGIComponents(GIDirectedEdge.class);
		for (int index = 0; index < edges.length; index++) {
			((GIDirectedEdge) edges[index]).removeAllDragPoints();
		}

		// one Knoten per graph node, in the order of the graph
		HashMap knotenVon = new HashMap();
		// Reverse of knotenVon, used to reach the graph node and its out edges from a Knoten.
		HashMap nodeVon = new HashMap();
		ArrayList alle = new ArrayList();
		Iterator it = graph.getGraph().getNodeIterator();
		while (it.hasNext()) {
			ixravio.graph.datastructure.Node node = (ixravio.graph.datastructure.Node) it.next();
			Knoten knoten = new Knoten(node.getName(), new ArrayList(), new ArrayList(), false, 0);
			knotenVon.put(node, knoten);
			nodeVon.put(knoten, node);
			alle.add(knoten);
		}
		ArrayList kanten = new ArrayList();
		for (int i = 0; i < alle.size(); i++) {
			Knoten von = (Knoten) alle.get(i);
			Iterator eit = ((ixravio.graph.datastructure.Node) nodeVon.get(von)).getOutEdges().iterator();
			while (eit.hasNext()) {
				DirectedEdge edge = (DirectedEdge) eit.next();
				Knoten zu = (Knoten) knotenVon.get(edge.getTo());
				von.nachbereich.add(zu);
				zu.vorbereich.add(von);
				kanten.add(edge);
			}
		}

		// layers: a node lies one layer below its lowest pre node
		HashMap ebeneVon = new HashMap();
		ArrayList ebenen = new ArrayList();
		// With a cycle no node on it ever has all its pre nodes placed, so offen never empties and
		// this loop does not end.
		ArrayList offen = new ArrayList(alle);
		while (!offen.isEmpty()) {
			for (int i = 0; i < offen.size(); i++) {
				Knoten k = (Knoten) offen.get(i);
				int ebene = 0;
				boolean fertig = true;
				for (int j = 0; j < k.vorbereich.size() && fertig; j++) {
					Integer vorEbene = (Integer) ebeneVon.get(k.vorbereich.get(j));
					if (vorEbene == null) {
						fertig = false;
					} else {
						// Longest path from the sources: a node without pre nodes gets layer 0,
						// otherwise one below its deepest pre node.
						ebene = Math.max(ebene, vorEbene.intValue() + 1);
					}
				}
				if (fertig) {
					// The decrement makes the next pass of the loop look at the element that moved
					// into place i.
					offen.remove(i--);
					einordnen(k, ebene, ebeneVon, ebenen);
				}
			}
		}

		// a long edge gets a dummy node in every layer it passes
		HashMap dummiesVon = new HashMap();
		for (int i = 0; i < kanten.size(); i++) {
			DirectedEdge edge = (DirectedEdge) kanten.get(i);
			Knoten von = (Knoten) knotenVon.get(edge.getFrom());
			Knoten zu = (Knoten) knotenVon.get(edge.getTo());
			int oben = ((Integer) ebeneVon.get(von)).intValue();
			int unten = ((Integer) ebeneVon.get(zu)).intValue();
			// An edge from layer 1 to layer 4 gets dummies in layers 2 and 3, so every edge in the
			// sets then spans exactly one layer.
			if (unten - oben > 1) {
				ArrayList dummies = new ArrayList();
				// The direct link is replaced by the chain von -> dummies -> zu, so ordering sees
				// only neighbours in adjacent layers.
				von.nachbereich.remove(zu);
				zu.vorbereich.remove(von);
				Knoten vor = von;
				for (int ebene = oben + 1; ebene < unten; ebene++) {
					Knoten dummy = new Knoten("dummy", new ArrayList(), new ArrayList(), true, 0);
					vor.nachbereich.add(dummy);
					dummy.vorbereich.add(vor);
					einordnen(dummy, ebene, ebeneVon, ebenen);
					dummies.add(dummy);
					vor = dummy;
				}
				vor.nachbereich.add(zu);
				zu.vorbereich.add(vor);
				dummiesVon.put(edge, dummies);
			}
		}

		// barycentre ordering, alternately along the pre and the post sets
		for (int durchlauf = 0; durchlauf < DURCHLAEUFE; durchlauf++) {
			// Downward sweep orders each layer by its pre nodes in the layer above; the upward
			// sweep below orders by post nodes in the layer below.
			for (int i = 1; i < ebenen.size(); i++) {
				ordnen((ArrayList) ebenen.get(i), (ArrayList) ebenen.get(i - 1), true);
			}
			for (int i = ebenen.size() - 2; i >= 0; i--) {
				ordnen((ArrayList) ebenen.get(i), (ArrayList) ebenen.get(i + 1), false);
			}
		}

		// coordinates
		int breite = 0;
		for (int i = 0; i < ebenen.size(); i++) {
			breite = Math.max(breite, ((ArrayList) ebenen.get(i)).size());
		}
		HashMap punktVon = new HashMap();
		NodeTranslator translator = new NodeTranslator(graph);
		for (int i = 0; i < ebenen.size(); i++) {
			ArrayList ebene = (ArrayList) ebenen.get(i);
			for (int j = 0; j < ebene.size(); j++) {
				Knoten k = (Knoten) ebene.get(j);
				// Centring example: breite 4, a layer of 3 nodes, distance 40 gives a shift of
				// 0.5, so x = 60, 100, 140; 2.0 keeps the half step.
				int x = (int) (distance + (j + (breite - ebene.size()) / 2.0) * distance);
				int y = distance + i * distance;
				// Dummy nodes only record their point; it is used for the drag points of the edge.
				if (k.dummy) {
					punktVon.put(k, new Point(x, y));
				} else {
					Node node = translator.getNode((ixravio.graph.datastructure.Node) nodeVon.get(k));
					node.setX(x);
					node.setY(y);
					node.updateNode();
				}
			}
		}

		// the dummy nodes of an edge become its drag points
		it = dummiesVon.keySet().iterator();
		while (it.hasNext()) {
			DirectedEdge edge = (DirectedEdge) it.next();
			GIDirectedEdge giEdge = graph.getGIDirectedEdge(edge);
			ArrayList dummies = (ArrayList) dummiesVon.get(edge);
			for (int i = 0; i < dummies.size(); i++) {
				Point point = (Point) punktVon.get(dummies.get(i));
				// The dummies were created from the upper layer downward, so the drag points
				// follow the edge from its source to its target.
				giEdge.addDragPoint(giEdge.new DragPoint(giEdge, point), i + 1);
			}
		}
	}

	/**
	 * Appends the node to the given layer.
	 */
	private static void einordnen(Knoten k, int ebene, HashMap ebeneVon, ArrayList ebenen) {
		// Adds empty layers up to the wanted index; a dummy's layer always exists already because
		// it lies above the layer of its edge's target.
		while (ebenen.size() <= ebene) {
			ebenen.add(new ArrayList());
		}
		((ArrayList) ebenen.get(ebene)).add(k);
		ebeneVon.put(k, new Integer(ebene));
	}

	/**
	 * Sorts a layer by the barycentre of each node's neighbours in the adjacent layer (pre set if
	 * vonOben, else post set). A node without such neighbours keeps its place.
	 */
	private static void ordnen(ArrayList ebene, ArrayList nachbarEbene, boolean vonOben) {
		for (int j = 0; j < ebene.size(); j++) {
			Knoten k = (Knoten) ebene.get(j);
			ArrayList nachbarn = vonOben ? k.vorbereich : k.nachbereich;
			if (nachbarn.isEmpty()) {
				// Factor 1000 keeps three decimals in the integer average: neighbours at positions
				// 1 and 2 give 1500, which sorts between 1000 and 2000.
				k.gewicht = j * 1000;
			} else {
				int summe = 0;
				for (int n = 0; n < nachbarn.size(); n++) {
					summe += nachbarEbene.indexOf(nachbarn.get(n)) * 1000;
				}
				// Integer division; the 1000 factor keeps the rounding small.
				k.gewicht = summe / nachbarn.size();
			}
		}
		// stable, so nodes of equal weight keep their order
		Collections.sort(ebene, new Comparator() {
			public int compare(Object a, Object b) {
				return ((Knoten) a).gewicht - ((Knoten) b).gewicht;
			}
		});
	}
}
