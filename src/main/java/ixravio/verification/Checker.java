package ixravio.verification;

import java.io.File;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.flowNetworks.flow.algorithms.Alg3Dinic;
import ixravio.flowNetworks.flow.algorithms.Alg6PreflowPush;
import ixravio.flowNetworks.flow.algorithms.IFlowAlgorithm;

/**
 * Decides whether an LPO (scenario) is executable in a marked Petri net, i.e. whether it belongs
 * to the net's language, by the algorithm chosen in the menu "Select verification algorithm".
 * LPO events refer to the transitions by name.
 */
public class Checker {
	/**
	 * 1 activated cuts, 2 processes, 3 simple flow network with Dinic iteratively, 4 simple flow
	 * network with Dinic directly, 5 simple flow network with preflow-push directly, 6 compact flow
	 * network with Dinic, 7 compact flow network with preflow-push. The menu starts with 1.
	 */
	public static int aktiverAlgorithmus = 1;

	/** Number of places, initial marking, and the pre/post vectors of each transition name. */
	private int stellen;
	private int[] m0;
	private HashMap<String, int[][]> transitionen = new HashMap<String, int[][]>();

	/**
	 * The LPO under test: n events with the pre/post vectors of their transitions, the order
	 * (kleiner[i][j] means i before j), its skeleton and a linear extension.
	 */
	private int n;
	private int[][] pre;
	private int[][] post;
	private boolean[][] kleiner;
	private boolean[][] skelett;
	private int[] reihenfolge;

	/**
	 * Reads the marked Petri net (.pnml) the LPOs are checked against.
	 * 
	 * @param petriNet the Petri net file
	 */
	public Checker(File petriNet) {
		Element net = lese(petriNet, "net");
		HashMap<String, Integer> platz = new HashMap<String, Integer>();
		ArrayList<Integer> marken = new ArrayList<Integer>();
		for (Element place : kinder(net, "place")) {
			// Places are numbered in document order; this index is their position in m0 and in
			// every pre and post vector.
			platz.put(place.getAttribute("id"), marken.size());
			int m = 0;
			// one token element per token object, each with its multiplicity (old style: a bare value)
			Element initialMarking = (Element) place.getElementsByTagName("initialMarking").item(0);
			if (initialMarking != null) {
				NodeList values = initialMarking.getElementsByTagName("value");
				for (int i = 0; i < values.getLength(); i++)
					m += Integer.parseInt(values.item(i).getTextContent().trim());
			}
			marken.add(m);
		}
		stellen = marken.size();
		m0 = new int[stellen];
		for (int p = 0; p < stellen; p++)
			m0[p] = marken.get(p);

		HashMap<String, int[][]> transition = new HashMap<String, int[][]>();
		for (Element t : kinder(net, "transition")) {
			// Row 0 is the pre vector, row 1 the post vector; the arcs below fill this same array
			// through either map.
			int[][] prePost = new int[2][stellen];
			transition.put(t.getAttribute("id"), prePost);
			// With several transitions of one name, the first one in the file stands for that
			// name.
			if (!transitionen.containsKey(name(t)))
				transitionen.put(name(t), prePost);
		}
		for (Element arc : kinder(net, "arc")) {
			int w = 1;
			Element inscription = (Element) arc.getElementsByTagName("inscription").item(0);
			if (inscription != null)
				w = Integer.parseInt(inscription.getElementsByTagName("value").item(0).getTextContent().trim());
			// An arc from a place adds its weight to the target's pre vector; any other arc adds
			// to the source's post vector.
			if (platz.containsKey(arc.getAttribute("source")))
				transition.get(arc.getAttribute("target"))[0][platz.get(arc.getAttribute("source"))] += w;
			else
				transition.get(arc.getAttribute("source"))[1][platz.get(arc.getAttribute("target"))] += w;
		}
	}

	/**
	 * Checks whether the LPO is executable in the marked net, by the active algorithm.
	 * 
	 * @param lpo the LPO file
	 * @return true, if the LPO is in the language of the net
	 */
	public boolean pruefe(File lpo) {
		// an event whose label is no transition of the net can never occur
		if (!leseLpo(lpo))
			return false;
		// Any value other than 1 to 6 runs the compact network with preflow-push.
		switch (aktiverAlgorithmus) {
		case 1:
			return aktivierteSchnitte();
		case 2:
			return prozesse();
		case 3:
			return flussIterativ(new Alg3Dinic());
		case 4:
			return flussDirekt(new Alg3Dinic(), false);
		case 5:
			return flussDirekt(new Alg6PreflowPush(), false);
		case 6:
			return flussDirekt(new Alg3Dinic(), true);
		default:
			return flussDirekt(new Alg6PreflowPush(), true);
		}
	}

	// ====================================================================
	// Alg I: activated cuts
	// ====================================================================

	/**
	 * For every prefix (a set of events closed under predecessors) the cut of the events that
	 * directly follow it must be enabled, as one step, in the marking the prefix reaches.
	 */
	private boolean aktivierteSchnitte() {
		HashSet<BitSet> gesehen = new HashSet<BitSet>();
		LinkedList<BitSet> offen = new LinkedList<BitSet>();
		// Breadth-first over all prefixes, starting from the empty one; gesehen keeps a prefix
		// from being queued twice.
		offen.add(new BitSet(n));
		while (!offen.isEmpty()) {
			BitSet prefix = offen.removeFirst();
			// Marking after all prefix events, m0 + post - pre per event: 1 token and one event
			// with pre 1, post 2 gives 2.
			int[] m = m0.clone();
			for (int e = prefix.nextSetBit(0); e >= 0; e = prefix.nextSetBit(e + 1))
				for (int p = 0; p < stellen; p++)
					m[p] += post[e][p] - pre[e][p];
			int[] schritt = new int[stellen];
			for (int e = 0; e < n; e++) {
				// The cut is every event outside the prefix whose predecessors are all inside; its
				// pre vectors add up to one step.
				if (prefix.get(e) || !vorgaengerIn(prefix, e))
					continue;
				for (int p = 0; p < stellen; p++)
					schritt[p] += pre[e][p];
				BitSet naechster = (BitSet) prefix.clone();
				naechster.set(e);
				if (gesehen.add(naechster))
					offen.add(naechster);
			}
			// E.g. two concurrent events each needing 1 token of a place holding 1 fail here,
			// though each alone is enabled.
			for (int p = 0; p < stellen; p++)
				if (m[p] < schritt[p])
					return false;
		}
		return true;
	}

	private boolean vorgaengerIn(BitSet prefix, int e) {
		for (int v = 0; v < n; v++)
			if (kleiner[v][e] && !prefix.get(v))
				return false;
		return true;
	}

	// ====================================================================
	// Alg II: processes
	// ====================================================================

	/**
	 * Searches a process of the net whose events are the LPO's events and whose causality the LPO
	 * respects: in a linear extension, every event takes its input conditions from the initial
	 * marking or from the output conditions of events before it in the LPO.
	 */
	private boolean prozesse() {
		// bedingungen[q][p]: unused conditions of place p produced by event q (q = n: initial marking)
		int[][] bedingungen = new int[n + 1][stellen];
		// Row n holds the initial marking; an event's row stays zero until that event has
		// occurred.
		bedingungen[n] = m0.clone();
		return belege(0, 0, 0, 0, bedingungen);
	}

	/**
	 * Chooses the input conditions of the i-th event of the linear extension in place p from
	 * producer q on; rest is the number still missing there.
	 */
	private boolean belege(int i, int p, int q, int rest, int[][] bedingungen) {
		if (i == n)
			return true;
		int e = reihenfolge[i];
		if (p == stellen) {
			// all input conditions chosen: e occurs and adds its output conditions
			bedingungen[e] = post[e].clone();
			boolean gefunden = belege(i + 1, 0, 0, 0, bedingungen);
			// Reset to zero, the row's value before e occurred, so backtracking restores the
			// state.
			bedingungen[e] = new int[stellen];
			return gefunden;
		}
		if (q == 0)
			rest = pre[e][p];
		if (rest == 0)
			return belege(i, p + 1, 0, 0, bedingungen);
		if (q > n)
			return false;
		// Only the initial marking and events before e in the LPO may supply it; as reihenfolge is
		// a linear extension, those events have already occurred.
		if (q == n || kleiner[q][e]) {
			// Larger takes are tried first; taking nothing from q is the call below.
			for (int x = Math.min(rest, bedingungen[q][p]); x > 0; x--) {
				bedingungen[q][p] -= x;
				boolean gefunden = belege(i, p, q + 1, rest - x, bedingungen);
				bedingungen[q][p] += x;
				if (gefunden)
					return true;
			}
		}
		return belege(i, p, q + 1, rest, bedingungen);
	}

	// ====================================================================
	// Alg III-VII: flow networks
	// ====================================================================

	/**
	 * The LPO is executable iff, for every place, the maximum flow of its flow network equals the
	 * tokens its events consume from that place.
	 */
	private boolean flussDirekt(IFlowAlgorithm algorithmus, boolean kompakt) {
		for (int p = 0; p < stellen; p++)
			if (!flussReicht(algorithmus, p, n, kompakt))
				return false;
		return true;
	}

	/**
	 * Adds the events one by one along the linear extension and checks, after each one, the
	 * places it consumes from; it stops at the first event whose tokens cannot flow to it.
	 */
	private boolean flussIterativ(IFlowAlgorithm algorithmus) {
		for (int k = 1; k <= n; k++)
			for (int p = 0; p < stellen; p++)
				if (pre[reihenfolge[k - 1]][p] > 0 && !flussReicht(algorithmus, p, k, false))
					return false;
		return true;
	}

	/**
	 * Builds the flow network of place p for the first k events of the linear extension and tests
	 * whether its maximum flow meets their demand.<br>
	 * Nodes: 0 the source, 1 the initial marking, 2+2i and 3+2i the out and in node of the i-th
	 * event, the last one the sink. The source gives the initial tokens and every event's
	 * produced tokens to their out nodes, every in node gives its event's consumed tokens to the
	 * sink. The simple network joins out(v) to in(w) for all v before w; the compact one only
	 * along the skeleton, and lets tokens pass an event from in(w) to out(w).
	 */
	private boolean flussReicht(IFlowAlgorithm algorithmus, int p, int k, boolean kompakt) {
		// E.g. k = 2: source 0, initial marking 1, out/in nodes 2,3 and 4,5, sink 6, a 7 x 7
		// matrix.
		int senke = 2 + 2 * k;
		int[][] netz = new int[senke + 1][senke + 1];
		int bedarf = 0;
		// Every token that can exist in p among these events; no flow can exceed it, so it serves
		// as infinite capacity.
		int unendlich = m0[p];
		for (int i = 0; i < k; i++) {
			bedarf += pre[reihenfolge[i]][p];
			unendlich += post[reihenfolge[i]][p];
		}
		if (bedarf == 0)
			return true;
		netz[0][1] = m0[p];
		for (int i = 0; i < k; i++) {
			int w = reihenfolge[i];
			netz[0][2 + 2 * i] = post[w][p];
			netz[3 + 2 * i][senke] = pre[w][p];
			if (kompakt)
				netz[3 + 2 * i][2 + 2 * i] = unendlich;
			boolean minimal = true;
			for (int j = 0; j < k; j++) {
				int v = reihenfolge[j];
				// Predecessors come earlier in reihenfolge, so among the first k events all
				// predecessors of w are seen.
				if (kleiner[v][w])
					minimal = false;
				if (kompakt ? skelett[v][w] : kleiner[v][w])
					netz[2 + 2 * j][3 + 2 * i] = unendlich;
			}
			// In the compact network the initial marking feeds only minimal events; later ones get
			// it through the passing edges.
			if (!kompakt || minimal)
				netz[1][3 + 2 * i] = unendlich;
		}
		int[][] fluss = algorithmus.computeFlow(netz);
		int maxFluss = 0;
		for (int v = 0; v < senke; v++)
			maxFluss += fluss[v][senke];
		// The sink edges total bedarf, so the flow reaches it only when every demand is met.
		return maxFluss == bedarf;
	}

	// ====================================================================
	// Reading the files
	// ====================================================================

	/**
	 * Reads the events and arcs of the LPO and derives its order, skeleton and a linear
	 * extension.
	 * 
	 * @return false, if an event's label is not the name of a transition
	 */
	private boolean leseLpo(File lpo) {
		Element element = lese(lpo, "lpo");
		ArrayList<Element> events = kinder(element, "event");
		n = events.size();
		pre = new int[n][];
		post = new int[n][];
		HashMap<String, Integer> nummer = new HashMap<String, Integer>();
		boolean bekannt = true;
		for (int e = 0; e < n; e++) {
			nummer.put(events.get(e).getAttribute("id"), e);
			// pre and post share the transition's arrays rather than copies, so the algorithms
			// must not change them.
			int[][] prePost = transitionen.get(name(events.get(e)));
			if (prePost == null) {
				bekannt = false;
				// Zero vectors keep the arrays filled; the false result makes pruefe reject the
				// LPO before any algorithm runs.
				prePost = new int[2][stellen];
			}
			pre[e] = prePost[0];
			post[e] = prePost[1];
		}
		kleiner = new boolean[n][n];
		for (Element arc : kinder(element, "lpoArc"))
			kleiner[nummer.get(arc.getAttribute("source"))][nummer.get(arc.getAttribute("target"))] = true;
		// transitive closure (Warshall)
		for (int v = 0; v < n; v++)
			for (int i = 0; i < n; i++)
				if (kleiner[i][v])
					for (int j = 0; j < n; j++)
						if (kleiner[v][j])
							kleiner[i][j] = true;
		skelett = new boolean[n][n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++) {
				skelett[i][j] = kleiner[i][j];
				// i is directly before j only if no event v lies between them.
				for (int v = 0; v < n && skelett[i][j]; v++)
					if (kleiner[i][v] && kleiner[v][j])
						skelett[i][j] = false;
			}
		// linear extension: events with fewer predecessors first
		reihenfolge = new int[n];
		int[] vorgaenger = new int[n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				if (kleiner[j][i])
					vorgaenger[i]++;
		// If v is before w, w has all of v's predecessors plus v, so ordering by predecessor count
		// gives a linear extension; a chain a < b < c has counts 0, 1, 2.
		for (int i = 0, k = 0; k < n; i++)
			for (int e = 0; e < n; e++)
				if (vorgaenger[e] == i)
					reihenfolge[k++] = e;
		return bekannt;
	}

	/**
	 * Parses the file and returns its first element with the given tag (net or lpo).
	 */
	private static Element lese(File file, String tag) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Not namespace aware; item(0) is null when the tag is missing.
			return (Element) factory.newDocumentBuilder().parse(file).getElementsByTagName(tag).item(0);
		} catch (Exception e) {
			throw new IllegalArgumentException("The file " + file + " cannot be read", e);
		}
	}

	/**
	 * The direct children with the given tag, so that a toolspecific place counter is no place.
	 */
	private static ArrayList<Element> kinder(Element parent, String tag) {
		ArrayList<Element> kinder = new ArrayList<Element>();
		for (Node k = parent.getFirstChild(); k != null; k = k.getNextSibling())
			if (k.getNodeName().equals(tag))
				kinder.add((Element) k);
		return kinder;
	}

	/**
	 * The name (name/value) of a transition or event; without a name element its id.
	 */
	private static String name(Element e) {
		Node name = e.getElementsByTagName("name").item(0);
		if (name == null)
			return e.getAttribute("id");
		return ((Element) name).getElementsByTagName("value").item(0).getTextContent().trim();
	}
}
