package ixravio.algorithm.synthesis.composedlpo;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.job.error.JobRuntimeException;

/*
 * Die Basis-Lpos, die das zusammengesetzte Lpo mit Namen nennt. Sie werden aus den Dateien
 * <Name>.lpo im Ordner der clpo-Datei gelesen (event mit name/value, lpoArc mit source und target).
 */
public class BasisLpos extends ArrayList<Lpo>
{
	//alle Labels aller Basis-Lpos, ihre Reihenfolge bestimmt den Index in den Gleichungen
	ArrayList Lables= new ArrayList();

	//Name des Lpos -> Lpo mit Knoten und Kanten (wird je Kasten geklont)
	Hashtable<String, Lpo> table_= new Hashtable<String, Lpo>();

	public BasisLpos(CLpoBuilder cb, String dir) throws JobRuntimeException
	{
		//Liste enthaelt je Basis-Lpo nur die Knoten
		Iterator<String> it= new TreeSet<String>(cb.lpoNames).iterator();
		while(it.hasNext())
		{
			String name= it.next();
			// dir is joined directly to the name, so it must end with a separator.
			Lpo lpo= leseLpo(new File(dir+name+".lpo"));
			table_.put(name, lpo);
			// The list holds only the nodes, while table_ keeps the full Lpo with its arcs.
			Lpo knoten= new Lpo();
			for(int i=0; i<lpo.size(); i++)
			{
				if(lpo.get(i) instanceof LpoNode)
					knoten.add(lpo.get(i));
			}
			add(knoten);
		}
	}

	Lpo leseLpo(File datei) throws JobRuntimeException
	{
		Lpo lpo= new Lpo();
		try
		{
			Document doc= DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(datei);
			Hashtable<String, LpoNode> knoten= new Hashtable<String, LpoNode>();
			NodeList events= doc.getElementsByTagName("event");
			for(int i=0; i<events.getLength(); i++)
			{
				Element event= (Element)events.item(i);
				String lable= ((Element)event.getElementsByTagName("name").item(0))
						.getElementsByTagName("value").item(0).getTextContent();
				// Labels are numbered in order of first appearance across the files.
				if(!Lables.contains(lable))
					Lables.add(lable);
				LpoNode node= new LpoNode(lable);
				knoten.put(event.getAttribute("id"), node);
				lpo.add(node);
			}
			NodeList arcs= doc.getElementsByTagName("lpoArc");
			for(int i=0; i<arcs.getLength(); i++)
			{
				Element arc= (Element)arcs.item(i);
				// An arc with an unknown source or target id makes the LpoArc constructor fail;
				// the exception is wrapped below.
				lpo.add(new LpoArc(knoten.get(arc.getAttribute("source")), knoten.get(arc.getAttribute("target"))));
			}
		}
		catch(Exception e)
		{
			throw new JobRuntimeException(null, "Cannot read the base LPO "+datei+": "+e.getMessage(), e);
		}
		return lpo;
	}
}
