/*
 * Plays the token game on a .pnml file read with DOM. The constructor fills the maps: the marking
 * by place id, the transition names by id, and the pre- and post-weights of each transition by its
 * name. enabled sums the needs of a step over its transitions, and fire checks each transition in
 * turn before it changes the shared marking.
 */
package ixravio.algorithm.synthesis;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Plays the token game on a written .pnml net; transitions are addressed by their names. */
public class TokenGame {

	/**
	 * Place id to the current number of tokens; fire changes it in place.
	 */
	private final Map<String, Integer> marking = new HashMap<>();
	/**
	 * Arcs name their ends by id, while callers name transitions; this map turns one into the
	 * other.
	 */
	private final Map<String, String> transitionName = new HashMap<>();
	/** transition name -> place -> weight */
	private final Map<String, Map<String, Integer>> pre = new HashMap<>(), post = new HashMap<>();

	public TokenGame(File pnml) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pnml);
		NodeList places = doc.getElementsByTagName("place");
		for (int i = 0; i < places.getLength(); i++) {
			Element p = (Element) places.item(i);
			// Only place elements with an id are counted as places.
			if (!p.hasAttribute("id"))
				continue; // the counter in toolspecific
			int tokens = 0;
			// All value elements under initialMarking are added: values 1 and 2 give 3 tokens; a
			// place without initialMarking fails with a NullPointerException.
			NodeList values = ((Element) p.getElementsByTagName("initialMarking").item(0)).getElementsByTagName("value");
			for (int j = 0; j < values.getLength(); j++)
				tokens += Integer.parseInt(values.item(j).getTextContent().trim());
			marking.put(p.getAttribute("id"), tokens);
		}
		NodeList transitions = doc.getElementsByTagName("transition");
		for (int i = 0; i < transitions.getLength(); i++) {
			Element t = (Element) transitions.item(i);
			if (!t.hasAttribute("id"))
				continue;
			// The name is the text of the transition's first value element.
			String name = t.getElementsByTagName("value").item(0).getTextContent();
			transitionName.put(t.getAttribute("id"), name);
			pre.put(name, new HashMap<>());
			post.put(name, new HashMap<>());
		}
		NodeList arcs = doc.getElementsByTagName("arc");
		for (int i = 0; i < arcs.getLength(); i++) {
			Element a = (Element) arcs.item(i);
			int w = Integer.parseInt(a.getElementsByTagName("value").item(0).getTextContent().trim());
			String s = a.getAttribute("source"), t = a.getAttribute("target");
			// An arc whose target is a transition id is an input arc and adds to pre; any other
			// arc is taken as an output arc. Two arcs between the same ends add up: weights 1 and
			// 2 give 3.
			if (transitionName.containsKey(t))
				pre.get(transitionName.get(t)).merge(s, w, Integer::sum);
			else
				post.get(transitionName.get(s)).merge(t, w, Integer::sum);
		}
	}

	public int places() {
		return marking.size();
	}

	/** Whether the step (the transitions named, with repetitions) is enabled now. */
	public boolean enabled(String... step) {
		// Repeated transitions add their needs: the step ("t", "t") with a weight of 1 from p
		// needs 2 tokens on p.
		Map<String, Integer> need = new HashMap<>();
		for (String t : step)
			pre.get(t).forEach((p, w) -> need.merge(p, w, Integer::sum));
		return need.entrySet().stream().allMatch(e -> marking.get(e.getKey()) >= e.getValue());
	}

	/** Fires the transitions one after the other; fails if one is not enabled. */
	public TokenGame fire(String... sequence) {
		for (String t : sequence) {
			// Each transition is checked alone against the marking left by the ones fired before
			// it.
			if (!enabled(t))
				throw new IllegalStateException(t + " is not enabled");
			// Tokens are taken before they are added, so a loop of weight 1 between p and t leaves
			// p's count as it was.
			pre.get(t).forEach((p, w) -> marking.merge(p, -w, Integer::sum));
			post.get(t).forEach((p, w) -> marking.merge(p, w, Integer::sum));
		}
		return this;
	}
}
