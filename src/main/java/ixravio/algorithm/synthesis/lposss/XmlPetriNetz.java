package ixravio.algorithm.synthesis.lposss;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlPetriNetz
{
	/**
	 * B keeps the transition names for the arc methods; the constructor parameter L shadows the
	 * field L, which is never assigned.
	 */
	ArrayList B;
	ArrayList L;

	XmlPetriNetz()
	{}

	XmlPetriNetz(ArrayList B_,ArrayList L, String EditDatei)
	{
		//B_ enthält alle namen von transitionen, L die Lösungsvektoren (eine Stelle je Vektor).
		//Daraus wird ein Petri netz im PNML-Format in die Datei EditDatei geschrieben

		try
		{
		//daten für file, in das die struktur des petri netzes gespeichert werden soll

		this.B=B_;

		File datei= new File(EditDatei);
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		DocumentBuilder db=dbf.newDocumentBuilder();
		Document doc=db.newDocument();

		Element pn = doc.createElement("pnml");
		doc.appendChild(pn);

		Element net = doc.createElement("net");
		// Every file gets the same net id; only the name element carries the output path.
		net.setAttribute("id", "MeinPetrinet.pnml");
		net.setAttribute("type", "MoSNet");

		//ein Element für den namen des PN in das file hinzufügen

			Element dateiName = doc.createElement("name");
			Element dateiValue = doc.createElement("value");
			dateiValue.appendChild(doc.createTextNode(datei.getPath()));

			dateiName.appendChild(dateiValue);

			net.appendChild(dateiName);
			pn.appendChild(net);

		//Output der Transitionen
		//ArrayList B wird mit Iterator ausgelesen
		for(Iterator it = B_.iterator(); it.hasNext(); )
		{
			String lable= (String)it.next();
			bildeTransition(doc,lable,net);
		}

		//Output der Stellen
		//(für jede Stelle eine Methode und danach weitere methoden für die eingehenden
		// bzw. ausgehenden Kanten)

		 for(int i=0; i<L.size(); i++)
		 {
			// Each element of L must be an int[] of odd length: the initial marking followed by a
			// pair for each transition.
			int [] loesung = (int [])L.get(i);
			bildeStelle(doc, net, B_, loesung, i);
		 }

		TransformerFactory tf=TransformerFactory.newInstance();

		Transformer t=tf.newTransformer();
		//writes into file
		t.transform(new DOMSource(doc), new StreamResult(datei));
		}
		catch(Exception e)
		{
			throw new IllegalStateException("The Petri net " + EditDatei + " cannot be saved", e);
		}
	}

	public void bildeTransition(Document doc, String l, Element net)
	{
		//Transition-Element mit dem Namen l erzeugen
		 Element transition = doc.createElement("transition");
		 transition.setAttribute("id", l);
	 	 transition.setAttribute("provider", "petrinet.provider.transition");

	 Element name = doc.createElement("name");
	 Element value = doc.createElement("value");

	 value.appendChild(doc.createTextNode(l));

	 name.appendChild(value);

	 transition.appendChild(name);

	 net.appendChild(transition);
	}

	public void bildeStelle(Document doc, Element net, ArrayList B, int [] loesung, int i)
	{
		//stelle wird generiert
		//anfangsmark=loesung[0]
		//Kante Stelle -> Transition (j-1)/2 hat gewicht loesung[j] (j=1,3,5,...)
		//Kante Transition (j-1)/2 -> Stelle hat gewicht loesung[j+1]

		Element place = doc.createElement("place");
		place.setAttribute("provider", "petrinet.provider.place");

		// The id of place "p"+i depends on the list position, so arc ids use the same text.
		place.setAttribute("id", "p"+i);

		Element name = doc.createElement("name");
		Element value = doc.createElement("value");

		value.appendChild(doc.createTextNode("p"+i));

		name.appendChild(value);
		place.appendChild(name);

		// Anfangsmarkierung
		Element init = doc.createElement("initialMarking");
		Element token = doc.createElement("token");

		token.setAttribute("id", "mark p"+i);
		token.setAttribute("provider", "petrinet.provider.token");

		Element initvalue = doc.createElement("value");
		initvalue.appendChild(doc.createTextNode(Integer.toString(loesung[0])));

		token.appendChild(initvalue);
		init.appendChild(token);
		place.appendChild(init);


		net.appendChild(place);

		//pfeile müssen generiert werden falls keine einträge 0= kein pfeil
		//ungeradfige einträge stehen für kanten von Stelle nach T und gerade von T nach S
		for(int j=1; j<loesung.length; j+=2)
		{
			if(loesung[j]!=0)
			{
				machePfeilePT(doc, net, i, (j-1)/2, loesung[j]);
			}
			if(loesung[j+1]!=0)
			{
				machePfeileTP(doc,net,i,(j-1)/2, loesung[j+1]);
			}
		}
	}

	public void machePfeilePT(Document doc, Element net, int i, int j, int gewicht)
	{
		Element arcInTrans = doc.createElement("arc");
		// Ids like "p0 to t1" are unique only if transition names are unique.
		arcInTrans.setAttribute("id", "p"+i+" to "+(String)B.get(j));
		arcInTrans.setAttribute("provider", "petrinet.provider.weightededge");
		arcInTrans.setAttribute("source", ("p"+i));
		arcInTrans.setAttribute("target", (String)B.get(j));

		Element pfeilNameInTrans = doc.createElement("inscription");
		Element pfeilValueInTrans = doc.createElement("value");

		pfeilValueInTrans.appendChild(doc.createTextNode(Integer.toString(gewicht)));

		pfeilNameInTrans.appendChild(pfeilValueInTrans);
		arcInTrans.appendChild(pfeilNameInTrans);

		net.appendChild(arcInTrans);

	}

	public void machePfeileTP(Document doc, Element net, int i, int j, int gewicht)
	{
		Element arcInTrans = doc.createElement("arc");
		arcInTrans.setAttribute("id", (String)B.get(j)+ " to "+"p"+i);
		arcInTrans.setAttribute("provider", "petrinet.provider.weightededge");
		arcInTrans.setAttribute("source", (String)B.get(j));
		arcInTrans.setAttribute("target", "p"+i);

		Element pfeilNameInTrans = doc.createElement("inscription");
		Element pfeilValueInTrans = doc.createElement("value");

		pfeilValueInTrans.appendChild(doc.createTextNode(Integer.toString(gewicht)));

		pfeilNameInTrans.appendChild(pfeilValueInTrans);
		arcInTrans.appendChild(pfeilNameInTrans);

		net.appendChild(arcInTrans);
	}
}
