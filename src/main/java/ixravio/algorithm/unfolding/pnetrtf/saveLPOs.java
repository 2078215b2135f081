package ixravio.algorithm.unfolding.pnetrtf;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Speichert eine LPO (Liste von PES-Knoten) als .lpo-Datei; Geschwister von pnettf.SaveLPOs.
 */
public class saveLPOs {

    /**
     * @param outputDir Ausgabeverzeichnis
     * @param prefix    Prefix der Dateinamen
     * @param knoten    PES-Knoten der LPO
     * @param number    Nummer der LPO, z.B. prefix "net" und number "2" geben "net2.lpo"
     */
    saveLPOs(String outputDir, String prefix, ArrayList knoten, String number) {
        File datei = new File(outputDir + File.separator + prefix + number + ".lpo");
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element pn = doc.createElement("pnml");
            doc.appendChild(pn);
            Element net = doc.createElement("lpo");
            // The id holds only the file name, while the name value holds the whole path.
            net.setAttribute("id", datei.getName());
            net.setAttribute("type", "VIPschema.xsd");
            Element dateiName = doc.createElement("name");
            Element dateiValue = doc.createElement("value");
            dateiValue.appendChild(doc.createTextNode(datei.getPath()));
            dateiName.appendChild(dateiValue);
            net.appendChild(dateiName);
            pn.appendChild(net);
            // Ids are the positions in knoten, so the same LPO always gives the same file.
            // The v0 node (initial marking) is not an event, nor are its arcs.
            for (Iterator it = knoten.iterator(); it.hasNext(); ) {
                PESKnoten k = (PESKnoten) it.next();
                if (!k.transition.name.equals("v0")) {
                    Element event = doc.createElement("event");
                    // Because v0 keeps its position, ids can skip a number; e.g. v0 at position 0
                    // gives events e1, e2, ...
                    event.setAttribute("id", "e" + knoten.indexOf(k));
                    event.setAttribute("provider", "lpo.provider.event");
                    Element name = doc.createElement("name");
                    Element value = doc.createElement("value");
                    value.appendChild(doc.createTextNode(k.transition.name));
                    name.appendChild(value);
                    event.appendChild(name);
                    net.appendChild(event);
                }
            }
            // Arc ids count from a0 over the written arcs only and do not depend on the event ids.
            int arcs = 0;
            for (Iterator it = knoten.iterator(); it.hasNext(); ) {
                PESKnoten k = (PESKnoten) it.next();
                if (!k.transition.name.equals("v0")) {
                    for (Iterator ait = k.arcsOut.iterator(); ait.hasNext(); ) {
                        PESKante arc = (PESKante) ait.next();
                        // PES nodes are shared between LPOs: only arcs ending in this LPO
                        if (knoten.contains(arc.zu)) {
                            Element lpoArc = doc.createElement("lpoArc");
                            // Both ends are looked up with indexOf, so they match the event ids
                            // written above.
                            lpoArc.setAttribute("id", "a" + (arcs++));
                            lpoArc.setAttribute("provider", "lpo.provider.edge");
                            lpoArc.setAttribute("source", "e" + knoten.indexOf(k));
                            lpoArc.setAttribute("target", "e" + knoten.indexOf(arc.zu));
                            net.appendChild(lpoArc);
                        }
                    }
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The file is written in outputDir as prefix + number + ".lpo".
            transformer.transform(new DOMSource(doc), new StreamResult(datei));
        } catch (Exception e) {
            // Any failure while building or writing is rethrown with the file path.
            throw new IllegalStateException("The LPO " + datei + " cannot be saved", e);
        }
    }
}
