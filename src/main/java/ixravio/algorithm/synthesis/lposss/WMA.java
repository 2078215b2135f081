package ixravio.algorithm.synthesis.lposss;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.job.error.JobRuntimeException;

/**
 * Synthese eines Petrinetzes aus einer endlichen Menge von LPOs (Transitions-Regionen, falsche
 * Fortsetzungen).
 * <p>
 * Eine Stelle ist ein Vektor x=[m0, pre_1, post_1, ..., pre_n, post_n] in der Reihenfolge der Labels
 * (pre = Gewicht Stelle-&gt;Transition, post = Gewicht Transition-&gt;Stelle). Jedes gegebene LPO ist in
 * der Stelle ausfuehrbar, wenn fuer jeden Prefix V (nach unten abgeschlossene Ereignismenge) der
 * Schritt der minimalen Ereignisse danach aktiviert ist:
 * m0 + sum_k V_k*(post_k-pre_k) - sum_k Min_k*pre_k &gt;= 0.
 * Eine falsche Fortsetzung ist ein Prefix-Zaehlvektor c mit einem Schritt w, der nach keinem Prefix
 * mit diesem Zaehlvektor erlaubt ist (minimal gewaehlt: jeder um ein Ereignis kleinere Schritt ist
 * erlaubt). Sie wird von einer Stelle ausgeschlossen, wenn
 * m0 + sum_k c_k*(post_k-pre_k) - sum_k w_k*pre_k &lt;= -1.
 * Fuer jede noch nicht ausgeschlossene falsche Fortsetzung wird mit dem Hilfsproblem eine Stelle
 * gesucht; die gefundenen Stellen werden mit XmlPetriNetz als Netz geschrieben.
 */
public class WMA
{
	//Labels in der Reihenfolge ihres ersten Auftretens, bestimmen den Index in den Vektoren
	ArrayList Lables= new ArrayList();
	//Zeilen (Koeffizienten der Variablen x) fuer die Ausfuehrbarkeit der LPOs, rechte Seite 0
	ArrayList<int[]> Zeilen= new ArrayList<int[]>();
	/**
	 * Keys of the rows already in Zeilen, so equal rows are added once.
	 */
	HashSet<String> ZeilenSchluessel= new HashSet<String>();
	//Prefix-Zaehlvektor (als Schluessel) -> maximale erlaubte Schritte danach
	LinkedHashMap<String, ArrayList<int[]>> Schritte= new LinkedHashMap<String, ArrayList<int[]>>();
	Hashtable<String, int[]> Prefixe= new Hashtable<String, int[]>();
	//gefundene Stellen
	ArrayList Loesungen= new ArrayList();

	public WMA(String[] lpoFileUris, String outputPath) throws JobRuntimeException
	{
		ArrayList<int[]> labelsProLpo= new ArrayList<int[]>();
		ArrayList<int[][]> vorgaengerProLpo= new ArrayList<int[][]>();
		for(int i=0; i<lpoFileUris.length; i++)
		{
			leseLpo(lpoFileUris[i], labelsProLpo, vorgaengerProLpo);
		}
		// All LPOs are read before any prefix is walked, so every vector has the final number of
		// labels.
		for(int i=0; i<labelsProLpo.size(); i++)
		{
			prefixe(labelsProLpo.get(i), vorgaengerProLpo.get(i));
		}
		syn();
		new XmlPetriNetz(Lables, Loesungen, outputPath);
	}

	//liest ein LPO (event mit name/value, lpoArc mit source und target)
	void leseLpo(String uri, ArrayList<int[]> labelsProLpo, ArrayList<int[][]> vorgaengerProLpo) throws JobRuntimeException
	{
		try
		{
			// The uri must be an absolute file URI for new File(URI).
			Document doc= DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(new URI(uri)));
			NodeList events= doc.getElementsByTagName("event");
			NodeList arcs= doc.getElementsByTagName("lpoArc");
			Hashtable<String, Integer> index= new Hashtable<String, Integer>();
			int[] labels= new int[events.getLength()];
			for(int i=0; i<events.getLength(); i++)
			{
				Element event= (Element)events.item(i);
				String lable= ((Element)event.getElementsByTagName("name").item(0))
						.getElementsByTagName("value").item(0).getTextContent();
				if(!Lables.contains(lable))
					Lables.add(lable);
				// Index of the label over all LPOs, not within this file.
				labels[i]= Lables.indexOf(lable);
				index.put(event.getAttribute("id"), i);
			}
			ArrayList<ArrayList<Integer>> vor= new ArrayList<ArrayList<Integer>>();
			for(int i=0; i<labels.length; i++)
				vor.add(new ArrayList<Integer>());
			for(int i=0; i<arcs.getLength(); i++)
			{
				Element arc= (Element)arcs.item(i);
				// Predecessors are stored per target event; an unknown id fails and is wrapped
				// below.
				vor.get(index.get(arc.getAttribute("target"))).add(index.get(arc.getAttribute("source")));
			}
			int[][] vorgaenger= new int[labels.length][];
			for(int i=0; i<labels.length; i++)
			{
				vorgaenger[i]= new int[vor.get(i).size()];
				for(int j=0; j<vorgaenger[i].length; j++)
					vorgaenger[i][j]= vor.get(i).get(j);
			}
			labelsProLpo.add(labels);
			vorgaengerProLpo.add(vorgaenger);
		}
		catch(Exception e)
		{
			throw new JobRuntimeException(null, "Cannot read the LPO "+uri+": "+e.getMessage(), e);
		}
	}

	//durchlaeuft alle Prefixe eines LPOs, merkt sich die Ausfuehrbarkeitszeilen und die erlaubten Schritte
	void prefixe(int[] labels, int[][] vorgaenger)
	{
		HashSet<BitSet> besucht= new HashSet<BitSet>();
		ArrayList<BitSet> offen= new ArrayList<BitSet>();
		offen.add(new BitSet());
		besucht.add(new BitSet());
		while(!offen.isEmpty())
		{
			// Depth first; besucht makes every prefix come up once.
			BitSet prefix= offen.remove(offen.size()-1);
			int[] c= new int[Lables.size()];
			int[] min= new int[Lables.size()];
			ArrayList<Integer> minimal= new ArrayList<Integer>();
			for(int e=0; e<labels.length; e++)
			{
				if(prefix.get(e))
				{
					c[labels[e]]++;
					continue;
				}
				boolean istMinimal= true;
				for(int v : vorgaenger[e])
					istMinimal= istMinimal && prefix.get(v);
				if(istMinimal)
				{
					min[labels[e]]++;
					minimal.add(e);
				}
			}
			//Ausfuehrbarkeit: m0 + c*(post-pre) - min*pre >= 0
			int[] zeile= new int[2*Lables.size()+1];
			zeile[0]= 1;
			for(int k=0; k<c.length; k++)
			{
				// Example: label a with c = 2 and min = 1 gives pre coefficient -3 and post 2, so
				// m0 - 3*pre + 2*post >= 0.
				zeile[2*k+1]= -(c[k]+min[k]);
				zeile[2*k+2]= c[k];
			}
			if(ZeilenSchluessel.add(Arrays.toString(zeile)))
				Zeilen.add(zeile);
			String schluessel= Arrays.toString(c);
			if(!Schritte.containsKey(schluessel))
			{
				Schritte.put(schluessel, new ArrayList<int[]>());
				Prefixe.put(schluessel, c);
			}
			// Maximal steps collect per count vector over all LPOs and prefixes.
			Schritte.get(schluessel).add(min);

			for(int e : minimal)
			{
				BitSet naechster= (BitSet)prefix.clone();
				naechster.set(e);
				if(besucht.add(naechster))
					offen.add(naechster);
			}
		}
	}

	//true, wenn der Schritt w unter einem der maximalen Schritte liegt
	static boolean erlaubt(int[] w, ArrayList<int[]> maxSchritte)
	{
		for(int[] m : maxSchritte)
		{
			boolean drunter= true;
			for(int k=0; k<w.length; k++)
				drunter= drunter && w[k]<=m[k];
			if(drunter)
				return true;
		}
		return false;
	}

	//die minimalen nicht erlaubten Schritte: jeder erlaubte Schritt plus ein Ereignis
	static ArrayList<int[]> falscheSchritte(ArrayList<int[]> maxSchritte, int n)
	{
		ArrayList<int[]> falsch= new ArrayList<int[]>();
		HashSet<String> schon= new HashSet<String>();
		for(int[] m : maxSchritte)
		{
			int[] s= new int[n];
			do
			{
				for(int t=0; t<n; t++)
				{
					int[] w= s.clone();
					w[t]++;
					// A step already found from an earlier maximal step is skipped, so no
					// duplicates.
					if(erlaubt(w, maxSchritte) || !schon.add(Arrays.toString(w)))
						continue;
					boolean minimal= true;
					for(int u=0; u<n; u++)
					{
						if(w[u]==0)
							continue;
						w[u]--;
						minimal= minimal && erlaubt(w, maxSchritte);
						w[u]++;
					}
					if(minimal)
						falsch.add(w);
				}
			}
			while(weiter(s, m));
		}
		return falsch;
	}

	//zaehlt s wie einen Kilometerzaehler bis m hoch, false wenn fertig
	static boolean weiter(int[] s, int[] m)
	{
		for(int k=0; k<s.length; k++)
		{
			if(s[k]<m[k])
			{
				s[k]++;
				return true;
			}
			s[k]= 0;
		}
		return false;
	}

	void syn()
	{
		int s= 2*Lables.size()+1;
		// One extra row for the exclusion condition.
		int z= Zeilen.size()+1;
		int[][] A= new int[z][];
		int[] b= new int[z];
		for(int i=0; i<Zeilen.size(); i++)
			A[i]= Zeilen.get(i);
		// The executability rows have right side 0, the exclusion row 1.
		b[z-1]= 1;

		Iterator<String> it= Schritte.keySet().iterator();
		while(it.hasNext())
		{
			String schluessel= it.next();
			int[] c= Prefixe.get(schluessel);
			Iterator<int[]> wit= falscheSchritte(Schritte.get(schluessel), Lables.size()).iterator();
			while(wit.hasNext())
			{
				int[] w= wit.next();
				//Ausschluss: -m0 - c*(post-pre) + w*pre >= 1
				int[] aus= new int[s];
				aus[0]= -1;
				for(int k=0; k<c.length; k++)
				{
					aus[2*k+1]= c[k]+w[k];
					aus[2*k+2]= -c[k];
				}
				// A place found earlier may already exclude this step; then no new solve is
				// needed.
				if(schonAusgeschlossen(aus))
					continue;
				A[z-1]= aus;
				// The last row is overwritten for each wrong step; the other rows stay the same.
				HilfsProblem hp= new HilfsProblem(z, s, A, b);
				if(hp.LoesungJA)
					Loesungen.add(hp.Loesung);
			}
		}
	}

	//true, wenn eine bisherige Stelle die Ausschlusszeile schon erfuellt
	boolean schonAusgeschlossen(int[] aus)
	{
		for(int i=0; i<Loesungen.size(); i++)
		{
			int[] x= (int[])Loesungen.get(i);
			long erg= 0;
			for(int k=0; k<x.length; k++)
				erg+= (long)aus[k]*x[k];
			if(erg>=1)
				return true;
		}
		return false;
	}
}
