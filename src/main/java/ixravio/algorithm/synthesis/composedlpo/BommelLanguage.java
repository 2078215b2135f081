package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/*
 * Die Sprache des zusammengesetzten Lpos als Prefixe mit Schritten ("Bommel").
 *
 * Fuer jede Regel aus LpoBauen.R und jeden Prefix V (nach unten abgeschlossene Knotenmenge) ist
 * der Schritt der minimalen Knoten danach erlaubt, und mit ihm jeder kleinere Schritt. Zaehlvektoren
 * gelten als gleich, wenn sie sich um Zaehlvektoren der I-Lpos unterscheiden: deren Wirkung auf jede
 * Stelle wird 0 gesetzt, also fuehren beide Prefixe zur selben Markierung (so wiederholt sich eine
 * Iteration). Die falschen Fortsetzungen (WrongBommels) sind je Prefix die minimalen Schritte, die
 * nach keinem gleichen Prefix erlaubt sind.
 */
public class BommelLanguage
{
	//die Labels, ihre Reihenfolge bestimmt den Index in allen Vektoren
	public ArrayList Lables;
	//falsche Fortsetzungen (wrongBommel)
	ArrayList WrongBommels= new ArrayList();
	//je Regel und Prefix: {Prefix, maximaler Schritt danach}; der Schritt muss aktiviert sein
	ArrayList<int[][]> Bommels= new ArrayList<int[][]>();
	//Zaehlvektoren der I-Lpos
	ArrayList<int[]> IGleichungen;

	public BommelLanguage(LpoBauen b)
	{
		Lables= b.Labels_;
		// A copy, so the language does not add to the list of the builder.
		IGleichungen= new ArrayList<int[]>(b.IGleichungen);

		//Prefix (als Schluessel) -> maximale erlaubte Schritte danach
		LinkedHashMap<String, ArrayList<int[]>> schritte= new LinkedHashMap<String, ArrayList<int[]>>();
		Hashtable<String, int[]> prefixe= new Hashtable<String, int[]>();
		HashSet<String> schon= new HashSet<String>();
		Iterator<Lpo> it= b.R.iterator();
		while(it.hasNext())
		{
			Iterator<int[][]> bit= bommels(it.next(), Lables).iterator();
			while(bit.hasNext())
			{
				int[][] bommel= bit.next();
				// The key is the count vector, so prefixes with equal counts from different rules
				// share one entry.
				String schluessel= Arrays.toString(bommel[0]);
				if(!schritte.containsKey(schluessel))
				{
					schritte.put(schluessel, new ArrayList<int[]>());
					prefixe.put(schluessel, bommel[0]);
				}
				schritte.get(schluessel).add(bommel[1]);
				// Each pair of prefix and step goes into Bommels only once.
				if(schon.add(schluessel+Arrays.toString(bommel[1])))
					Bommels.add(bommel);
			}
		}

		//gleiche Prefixe zusammenfassen (jeder Prefix zeigt auf einen Vertreter)
		Hashtable<String, String> vertreter= new Hashtable<String, String>();
		Iterator<String> sit= schritte.keySet().iterator();
		while(sit.hasNext())
		{
			String schluessel= sit.next();
			// Union find: every prefix starts as its own representative.
			vertreter.put(schluessel, schluessel);
		}
		sit= schritte.keySet().iterator();
		while(sit.hasNext())
		{
			String schluessel= sit.next();
			int[] c= prefixe.get(schluessel);
			for(int[] anz : IGleichungen)
			{
				int[] d= c.clone();
				for(int k=0; k<d.length; k++)
					d[k]+= anz[k];
				String anderer= Arrays.toString(d);
				if(vertreter.containsKey(anderer))
					vertreter.put(finde(vertreter, anderer), finde(vertreter, schluessel));
			}
		}
		LinkedHashMap<String, ArrayList<int[]>> klassen= new LinkedHashMap<String, ArrayList<int[]>>();
		sit= schritte.keySet().iterator();
		while(sit.hasNext())
		{
			String schluessel= sit.next();
			String v= finde(vertreter, schluessel);
			if(!klassen.containsKey(v))
				klassen.put(v, new ArrayList<int[]>());
			// A class allows every step that is allowed after any of its prefixes.
			klassen.get(v).addAll(schritte.get(schluessel));
		}

		sit= klassen.keySet().iterator();
		while(sit.hasNext())
		{
			String v= sit.next();
			wrongBommel wB= new wrongBommel();
			// The wrong steps are stated for the count vector of the class representative.
			wB.Prefix= prefixe.get(v);
			wB.MaxSteps.addAll(falscheSchritte(klassen.get(v), Lables.size()));
			if(!wB.MaxSteps.isEmpty())
				WrongBommels.add(wB);
		}
	}

	static String finde(Hashtable<String, String> vertreter, String schluessel)
	{
		// Follows the links to the root; the key must be in vertreter.
		while(!vertreter.get(schluessel).equals(schluessel))
			schluessel= vertreter.get(schluessel);
		return schluessel;
	}

	//alle Prefixe eines Lpos mit dem Schritt seiner minimalen Knoten danach, als Zaehlvektoren
	static ArrayList<int[][]> bommels(Lpo lpo, ArrayList lables)
	{
		ArrayList<LpoNode> knoten= new ArrayList<LpoNode>();
		for(int i=0; i<lpo.size(); i++)
		{
			if(lpo.get(i) instanceof LpoNode)
				knoten.add((LpoNode)lpo.get(i));
		}
		ArrayList<int[][]> ergebnis= new ArrayList<int[][]>();
		HashSet<HashSet<LpoNode>> besucht= new HashSet<HashSet<LpoNode>>();
		ArrayList<HashSet<LpoNode>> offen= new ArrayList<HashSet<LpoNode>>();
		offen.add(new HashSet<LpoNode>());
		besucht.add(new HashSet<LpoNode>());
		while(!offen.isEmpty())
		{
			// Depth first; besucht makes every prefix, as a set of nodes, come up once.
			HashSet<LpoNode> prefix= offen.remove(offen.size()-1);
			int[] c= new int[lables.size()];
			int[] min= new int[lables.size()];
			ArrayList<LpoNode> minimal= new ArrayList<LpoNode>();
			for(LpoNode node : knoten)
			{
				if(prefix.contains(node))
				{
					c[lables.indexOf(node.Lable)]++;
					continue;
				}
				boolean istMinimal= true;
				for(int k=0; k<node.arcsIn.size(); k++)
					istMinimal= istMinimal && prefix.contains(((LpoArc)node.arcsIn.get(k)).From);
				if(istMinimal)
				{
					min[lables.indexOf(node.Lable)]++;
					minimal.add(node);
				}
			}
			// Also added for the full node set, with an empty step.
			ergebnis.add(new int[][]{c, min});
			for(LpoNode node : minimal)
			{
				HashSet<LpoNode> naechster= new HashSet<LpoNode>(prefix);
				naechster.add(node);
				if(besucht.add(naechster))
					offen.add(naechster);
			}
		}
		return ergebnis;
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

	//die minimalen nicht erlaubten Schritte; jeder ist ein erlaubter Schritt plus ein Ereignis
	static ArrayList<int[]> falscheSchritte(ArrayList<int[]> maxSchritte, int n)
	{
		ArrayList<int[]> falsch= new ArrayList<int[]>();
		HashSet<String> schon= new HashSet<String>();
		// Example: maximal steps (1,0) and (0,1) give the wrong steps (2,0), (1,1) and (0,2).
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
		// Example for m = (1,2): s runs (0,0), (1,0), (0,1), (1,1), (0,2), (1,2), then returns
		// false with s back at zeros.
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
}
