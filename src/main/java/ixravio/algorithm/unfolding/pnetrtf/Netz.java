package ixravio.algorithm.unfolding.pnetrtf;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * PT Netz, gelesen aus einer .pnml-Datei (place, transition, arc als Kinder von net).
 * Die Plaetze werden in Dateireihenfolge 0..h-1 nummeriert.
 */
public class Netz {

    public Transition v0;          //Anfangsmarkierung als Transition ohne Vorbereich
    public ArrayList t = new ArrayList(); //Transitionen des Netzes

    /**
     * @param uri URI (oder Pfad) der Netz-Datei
     */
    public Netz(String uri) {
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // Turns off loading an external DTD named in the doctype, so parsing does not need
            // access to it.
            docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = docFactory.newDocumentBuilder().parse(uri);
            // Only direct children of net count, so a toolspecific place counter is not a place.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("net").item(0).getChildNodes();
            Hashtable plaetze = new Hashtable();      //id -> Platznummer
            Hashtable transitionen = new Hashtable(); //id -> Transition
            ArrayList marken = new ArrayList();
            for (int k = 0; k < nodeList.getLength(); k++) {
                if (nodeList.item(k).getNodeName().equals("place")) {
                    Element place = (Element) nodeList.item(k);
                    // The place number is the count of places seen so far, which numbers the
                    // places 0..h-1 in file order.
                    plaetze.put(place.getAttribute("id"), new Integer(marken.size()));
                    int m = 0;
                    // Only the first initialMarking found anywhere inside the place is used.
                    Element initialMarking = (Element) place.getElementsByTagName("initialMarking").item(0);
                    if (initialMarking != null) {
                        // new style: one token element per token object, each with its multiplicity;
                        // old style: a bare value
                        NodeList values = initialMarking.getElementsByTagName("value");
                        // The values are summed, e.g. 2 and 3 give 5. With no initialMarking or no
                        // value the marking is 0.
                        for (int i = 0; i < values.getLength(); i++) {
                            m = m + Integer.parseInt(values.item(i).getTextContent().trim());
                        }
                    }
                    marken.add(new Integer(m));
                }
            }
            int h = marken.size();
            int[] m0 = new int[h];
            for (int i = 0; i < h; i++) {
                m0[i] = ((Integer) marken.get(i)).intValue();
            }
            // v0 consumes nothing and produces the initial marking.
            v0 = new Transition("v0", new int[h], m0);
            // Transitions are read only once h is known, because their vectors need that length.
            for (int k = 0; k < nodeList.getLength(); k++) {
                if (nodeList.item(k).getNodeName().equals("transition")) {
                    Element transition = (Element) nodeList.item(k);
                    Transition tr = new Transition(name(transition), h);
                    t.add(tr);
                    transitionen.put(transition.getAttribute("id"), tr);
                }
            }
            // Arcs are read last, so places and transitions are known whatever their order in the
            // file.
            for (int k = 0; k < nodeList.getLength(); k++) {
                if (nodeList.item(k).getNodeName().equals("arc")) {
                    Element arc = (Element) nodeList.item(k);
                    String source = arc.getAttribute("source");
                    String target = arc.getAttribute("target");
                    // an arc without inscription has weight 1
                    int w = 1;
                    Element inscription = (Element) arc.getElementsByTagName("inscription").item(0);
                    if (inscription != null) {
                        // Only the first value of the inscription is read, and non-numeric text
                        // fails the whole read.
                        w = Integer.parseInt(inscription.getElementsByTagName("value").item(0).getTextContent().trim());
                    }
                    if (plaetze.containsKey(source)) {   //Platz -> Transition
                        Transition tr = (Transition) transitionen.get(target);
                        // += lets several arcs between the same place and transition add up their
                        // weights.
                        tr.in[((Integer) plaetze.get(source)).intValue()] += w;
                    } else {                            //Transition -> Platz
                        // An arc whose ends are not a place and a transition fails here with an
                        // exception and is reported as an unreadable net.
                        Transition tr = (Transition) transitionen.get(source);
                        tr.out[((Integer) plaetze.get(target)).intValue()] += w;
                    }
                }
            }
        } catch (Exception e) {
            // Every failure (I/O, XML, number format, missing element) is rethrown with the uri.
            throw new IllegalArgumentException("The Petri net " + uri + " cannot be read", e);
        }
    }

    /**
     * Name einer Transition (name/value); ohne name-Element ihre id.
     */
    static String name(Element e) {
        // A name element without a value fails, and this is reported as an unreadable net.
        Node name = e.getElementsByTagName("name").item(0);
        if (name == null) {
            return e.getAttribute("id");
        }
        return ((Element) name).getElementsByTagName("value").item(0).getTextContent().trim();
    }
}
