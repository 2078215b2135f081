/*
 * Builds the input files for the unfolding tests from compact strings and turns the unfolder's
 * output back into sorted text. net and lpo build XML by string concatenation and save it through
 * write. runs parses every .lpo file in a folder with DOM, closes its order transitively and
 * renders each run as one line. Tests can therefore compare results with assertEquals, whatever
 * the event ids or the file listing order.
 */
package ixravio.algorithm.unfolding.pnetrtf;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Writes small Petri nets and LPOs in the program's file formats and reads LPO files back as
 * comparable text.
 */
public class TestNets {

	/**
	 * A .pnml net as the editor saves it. marking: "p0:1 p:0"; arcs: "p0>t1 t1>p p>t2*2" (weight
	 * after '*'); every arc end that is no place is a transition.
	 */
	public static File net(File dir, String name, String marking, String arcs) throws IOException {
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\"?>\n<pnml>\n<net id=\"" + name + ".pnml\" type=\"VIPschema.xsd\">\n"
				+ "<toolspecific><place number=\"99\"/><transition number=\"99\"/></toolspecific>\n");
		List<String> places = new ArrayList<String>();
		// Each entry of marking is "place:tokens", and every place must be listed, even one with 0
		// tokens. A place with 0 tokens gets an empty initialMarking; any other gets a token
		// element holding the count. For example, "p0:1 p:0" gives p0 one token and leaves p
		// empty. An entry without ':' makes pm[1] throw.
		for (String p : marking.split(" ")) {
			String[] pm = p.split(":");
			places.add(pm[0]);
			s.append("<place id=\"" + pm[0] + "\" provider=\"petrinet.provider.place\"><name><value>" + pm[0]
					+ "</value></name><initialMarking>" + (pm[1].equals("0") ? "" : "<token id=\"k" + pm[0]
					+ "\" provider=\"petrinet.provider.token\"><value>" + pm[1] + "</value></token>")
					+ "</initialMarking></place>\n");
		}
		// Transitions are the arc ends that are not places. The TreeSet writes each one once, in
		// name order: "p0>t1 t1>p p>t2" gives t1 and t2.
		TreeSet<String> transitions = new TreeSet<String>();
		// The weight suffix is removed before the split on '>', so "p>t2*2" contributes t2 and not
		// "t2*2".
		for (String a : arcs.split(" "))
			for (String end : a.split("\\*")[0].split(">"))
				if (!places.contains(end))
					transitions.add(end);
		for (String t : transitions)
			s.append("<transition id=\"" + t + "\" provider=\"petrinet.provider.transition\"><name><value>" + t
					+ "</value></name></transition>\n");
		int i = 0;
		// Arcs get the ids a0, a1, ... in the given order, with weight 1 when no '*' is given.
		for (String a : arcs.split(" ")) {
			String[] aw = a.split("\\*");
			String[] ends = aw[0].split(">");
			s.append("<arc id=\"a" + (i++) + "\" source=\"" + ends[0] + "\" target=\"" + ends[1]
					+ "\" provider=\"petrinet.provider.weightededge\"><inscription><value>" + (aw.length > 1 ? aw[1] : "1")
					+ "</value></inscription></arc>\n");
		}
		s.append("</net>\n</pnml>\n");
		return write(new File(dir, name + ".pnml"), s.toString());
	}

	/**
	 * A .lpo file. labels: "t1 t2" (event i has the i-th label); order: "0<1" (event indices).
	 */
	public static File lpo(File dir, String name, String labels, String order) throws IOException {
		// For example, labels "t1 t2" with order "0<1" give event e0 labelled t1, event e1
		// labelled t2, and arc x0 from e0 to e1.
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\"?>\n<pnml>\n<lpo id=\"" + name + ".lpo\" type=\"VIPschema.xsd\">\n");
		String[] l = labels.split(" ");
		for (int e = 0; e < l.length; e++)
			s.append("<event id=\"e" + e + "\" provider=\"lpo.provider.event\"><name><value>" + l[e] + "</value></name></event>\n");
		int i = 0;
		// An empty order means no arcs; splitting "" would give one empty entry, and ends[1] would
		// then throw.
		for (String a : order.isEmpty() ? new String[0] : order.split(" ")) {
			String[] ends = a.split("<");
			s.append("<lpoArc id=\"x" + (i++) + "\" source=\"e" + ends[0] + "\" target=\"e" + ends[1] + "\" provider=\"lpo.provider.edge\"/>\n");
		}
		s.append("</lpo>\n</pnml>\n");
		return write(new File(dir, name + ".lpo"), s.toString());
	}

	/**
	 * Overwrites the file with the content and returns the file, so net and lpo can return its
	 * result directly.
	 */
	private static File write(File file, String content) throws IOException {
		FileWriter w = new FileWriter(file);
		w.write(content);
		w.close();
		return file;
	}

	/**
	 * The runs in the .lpo files of the folder, each as its sorted labels and its order between
	 * labels (transitively closed), e.g. "t1 t2 | t1<t2".
	 */
	public static List<String> runs(File dir) throws Exception {
		List<String> runs = new ArrayList<String>();
		for (File f : dir.listFiles()) {
			// Other files in the folder, such as a net written there, are skipped.
			if (!f.getName().endsWith(".lpo"))
				continue;
			// Only the first lpo element of each file is read.
			Element lpo = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f)
					.getElementsByTagName("lpo").item(0);
			NodeList events = lpo.getElementsByTagName("event");
			Map<String, Integer> index = new HashMap<String, Integer>();
			String[] label = new String[events.getLength()];
			List<String> labels = new ArrayList<String>();
			// index maps each event id to its position so that arcs, which name ids, can fill the
			// matrix. Each label comes from the event's first value element.
			for (int e = 0; e < label.length; e++) {
				Element event = (Element) events.item(e);
				index.put(event.getAttribute("id"), e);
				label[e] = event.getElementsByTagName("value").item(0).getTextContent();
				labels.add(label[e]);
			}
			boolean[][] before = new boolean[label.length][label.length];
			NodeList arcs = lpo.getElementsByTagName("lpoArc");
			for (int a = 0; a < arcs.getLength(); a++) {
				Element arc = (Element) arcs.item(a);
				// An arc naming an unknown event id gets null from index, and unboxing it throws
				// NullPointerException.
				before[index.get(arc.getAttribute("source"))][index.get(arc.getAttribute("target"))] = true;
			}
			// Warshall's closure needs k as the outer loop, so that paths through earlier
			// intermediate events are already known. For example, e0<e1 and e1<e2 add e0<e2.
			for (int k = 0; k < label.length; k++)
				for (int i = 0; i < label.length; i++)
					for (int j = 0; j < label.length; j++)
						before[i][j] |= before[i][k] && before[k][j];
			// The order is kept between labels, not events, and duplicates collapse. With two t1
			// events of which only one precedes t2, the run still reads "t1 t1 t2 | t1<t2".
			TreeSet<String> order = new TreeSet<String>();
			for (int i = 0; i < label.length; i++)
				for (int j = 0; j < label.length; j++)
					if (before[i][j])
						order.add(label[i] + "<" + label[j]);
			Collections.sort(labels);
			// A run without any order ends in a bare bar, as in "t1 t2 |".
			runs.add(String.join(" ", labels) + " |" + (order.isEmpty() ? "" : " " + String.join(" ", order)));
		}
		// Sorting makes the result independent of the order in which listFiles returns the files.
		Collections.sort(runs);
		return runs;
	}
}
