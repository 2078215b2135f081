/*
 * Writes a VipProcess to an XML file. A pnml root holds one process element named after the file
 * path, then one event element per entry of process.Events and one condition element per entry of
 * process.Bedingungen. Each condition is followed by its arcs. Ids are "e" or "c" plus the node's
 * i value, and arcs refer to nodes by these ids, so an event and a condition that share an i stay
 * distinct. The whole tree is built in memory and written by a single transform call at the end of
 * the constructor.
 */
package ixravio.algorithm.unfolding.pnetproc;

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

public class SaveNet
{		
	/**
	 * Package-private; all work happens at construction, and the result is written to the file at
	 * path.
	 */
	SaveNet(VipProcess process, String path)
	{				
		try 
		{
                    File datei = new File(path);                    
                                        
                    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
                    //Create empty document.
                    Document doc = docBuilder.newDocument();
                    //create the root element
                    Element pn = doc.createElement("pnml");
                    doc.appendChild(pn);
                    //create a process element and add it to the root element
                    Element net = doc.createElement("process");
                    // The id is whatever VipProcess.toString() returns.
                    net.setAttribute("id", process.toString());
                    net.setAttribute("type", "ProcessNet");
                    Element dateiName = doc.createElement("name");
                    Element dateiValue = doc.createElement("value");
                    // The name value is the path exactly as given, relative or absolute.
                    dateiValue.appendChild(doc.createTextNode(datei.getPath()));
                    dateiName.appendChild(dateiValue);
                    net.appendChild(dateiName);
                    
                    pn.appendChild(net);
                    //Create nodes
                    Iterator it = process.Events.iterator();
                    while (it.hasNext()) 
                    {
						VipEvent trans = (VipEvent) it.next();
						bildeTransition(doc, trans, net);
					}

					// All conditions follow all events, so every event element comes before the
					// arcs that point to it.
					it = process.Bedingungen.iterator();
					while (it.hasNext()) 
                    {
						VipBedingung bed = (VipBedingung) it.next();
						bildeStelle(doc, bed, net);
					}
					//Write the net to file.
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();                    
                    // The transformer has default output settings, so no indentation is added.
                    transformer.transform(new DOMSource(doc), new StreamResult(datei));
					
				} 
                catch (Exception e) 
                {
				// Any failure is reported by this message and rethrown unchecked; the file may be
				// missing or incomplete.
				System.out.println("Error creating document.");
				throw new RuntimeException("Error creating document.", e);
				}
	}

	/**
	 * Writes one event element labelled with its Father transition's offset text; an event whose i
	 * is -1 produces no element.
	 */
	public static void bildeTransition(Document doc, VipEvent trans, Element net) 
        {
		if (trans.i != -1) 
                {
                    Element transition = doc.createElement("event");
                    transition.setAttribute("id", "e" + trans.i);
                    transition.setAttribute("provider", "process.provider.processEvent");
                    Element name = doc.createElement("name");
                    Element value = doc.createElement("value");
                    // Father must be set here; an event built by VipEvent(int) or VipEvent(int,
                    // boolean, int) has none and fails at this call.
                    value.appendChild(doc.createTextNode(trans.Father.getOffset().getText()));
                    name.appendChild(value);
                    transition.appendChild(name);
			net.appendChild(transition);
                     
                        
		}
	}

	/**
	 * Writes the condition element, then its arcs via machePfeile, so each condition's arcs follow
	 * it directly in the file.
	 */
	public static void bildeStelle(Document doc, VipBedingung bed, Element net) 
        {
		Element place = doc.createElement("condition");
		String idStelle = "c" + bed.i;
		place.setAttribute("id", idStelle);
		place.setAttribute("provider","process.provider.condition");
		Element name = doc.createElement("name");
                    Element value = doc.createElement("value");
                    value.appendChild(doc.createTextNode(bed.Father.getOffset().getText()));
                    name.appendChild(value);
                    place.appendChild(name);
		net.appendChild(place);
		machePfeile(doc, net, bed);
	}

	/**
	 * Writes one outgoing arc per event in the condition's Nach list and, when Vor has an i other
	 * than -1, one incoming arc from Vor; every arc gets inscription 1. A condition with i 3, Nach
	 * events 5 and 7 and Vor event 2 yields "c3 to e5", "c3 to e7" and "e2 to c3", in that order.
	 */
	public static void machePfeile(Document doc, Element net, VipBedingung bed) 
        {
		Iterator it = bed.Nach.iterator();
		while (it.hasNext()) 
                {
			VipEvent event = (VipEvent) it.next();

			Element arcInTrans = doc.createElement("ProcessArc");
			arcInTrans.setAttribute("id", "c" + bed.i + " to " + "e" + event.i);
			arcInTrans.setAttribute("provider","process.provider.processEdge");
			arcInTrans.setAttribute("source", "c" + bed.i);
			arcInTrans.setAttribute("target", "e" + event.i);
			Element pfeilNameInTrans = doc.createElement("inscription");
			Element pfeilValueInTrans = doc.createElement("value");
			pfeilValueInTrans.appendChild(doc.createTextNode("1"));
			pfeilNameInTrans.appendChild(pfeilValueInTrans);
			arcInTrans.appendChild(pfeilNameInTrans);

			net.appendChild(arcInTrans);
		}
		// Vor must not be null here; only its i value decides whether the incoming arc is written.
		if (bed.Vor.i != -1) 
                {
			Element arcOutTrans = doc.createElement("ProcessArc");
			arcOutTrans.setAttribute("id", "e" + bed.Vor.i + " to " + "c" + bed.i);
			arcOutTrans.setAttribute("provider","process.provider.processEdge");
			arcOutTrans.setAttribute("source", "e" + bed.Vor.i);
			arcOutTrans.setAttribute("target", "c" + bed.i);
			Element pfeilNameOutTrans = doc.createElement("inscription");
			Element pfeilValueOutTrans = doc.createElement("value");
			pfeilValueOutTrans.appendChild(doc.createTextNode("1"));
			pfeilNameOutTrans.appendChild(pfeilValueOutTrans);
			arcOutTrans.appendChild(pfeilNameOutTrans);
                        
			net.appendChild(arcOutTrans);
		}
	}
}
