/*
 * Writes one LPO to an XML file named from outputPath, the prefix and its number with the .lpo
 * extension, all within the constructor. A pnml root holds an lpo element whose name is the file
 * path. It also holds one event element per node except the one labelled v0, and one lpoArc per
 * outgoing edge whose target is also in the LPO. Ids come from toString, which neither node nor
 * edge class overrides, so an arc's source and target match the ids of its two events.
 */
package ixravio.algorithm.unfolding.pnettf;

import java.io.File;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SaveLPOs {
	private File datei = null;
	public SaveLPOs (Lpo lpo, int i, String outputPath, String outputPrefix) {
		try {
			datei = new File(outputPath + File.separator + outputPrefix + i + ".lpo");
		    // The empty file is created first; the transformer then writes the whole document into
		    // it.
		    datei.createNewFile(); // Datei anlegen
		    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			                                                        
			Element pn = doc.createElement("pnml");
			doc.appendChild(pn);
			Element net = doc.createElement("lpo");
			net.setAttribute("id","lpo" + i);
			net.setAttribute("type", "VIPschema.xsd");
			Element dateiName = doc.createElement("name");
			Element dateiValue = doc.createElement("value");
			dateiValue.appendChild(doc.createTextNode(this.datei.getPath()));
			dateiName.appendChild(dateiValue);
			net.appendChild(dateiName);
			pn.appendChild(net);
			PesKnoten pk;
			PesKante arc;
			Iterator it = lpo.PesKnotenMenge.iterator();
			while (it.hasNext()) {
				pk = (PesKnoten)it.next();
				// The start node built from the net's v0 gets no event element, and its outgoing
				// arcs are skipped with it.
				if(!pk.label.equals("v0")) {
					this.baueKnoten(doc,pk ,net);
					Iterator arcit = pk.Nach.iterator();
					while (arcit.hasNext()) {
						arc = (PesKante)arcit.next();
						// Nodes are shared between LPOs, so a node's successor list also holds
						// edges into events of other LPOs; those are left out here.
						if (lpo.PesKnotenMenge.contains(arc.Zu)) {
							this.baueArc(doc,arc,net);
						}
					}
				}
			}
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(datei);
			transformer.transform(source, result);
	} catch (Exception e) {
	  // Any failure, from file creation to writing, is rethrown unchecked with the file path.
	  throw new IllegalStateException("The LPO " + datei + " cannot be saved", e);
	}
	      
	}
	public static void baueKnoten (Document doc, PesKnoten pk, Element net) {
		Element event = doc.createElement("event");
		event.setAttribute("id", pk.toString());
		event.setAttribute("provider", "lpo.provider.event");
		Element name = doc.createElement("name");
		Element value = doc.createElement("value");
		value.appendChild(doc.createTextNode(pk.label));
		name.appendChild(value);
		event.appendChild(name);
		net.appendChild(event);
	}
	public static void baueArc(Document doc, PesKante arc, Element net) {
		Element arcDing = doc.createElement("lpoArc");
		arcDing.setAttribute("id", arc.toString());
		arcDing.setAttribute("provider", "lpo.provider.edge");
		
		arcDing.setAttribute("source", arc.Von.toString());
		arcDing.setAttribute("target", arc.Zu.toString());
		net.appendChild(arcDing);
}
}
