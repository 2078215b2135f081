package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

//Graph aus Kaesten

public class KastenLpo extends ArrayList<Kasten>
{
	//haengt al an die Iterationen aller Kaesten an
	public void itKasten(ArrayList al)
	{
		// Adds the elements of al, not the list itself, to every box; a KastenLpo without boxes is
		// left unchanged.
		Iterator<Kasten> it=this.iterator();
		while(it.hasNext())
		{
			it.next().iterations_.addAll(al);
		}
	}


	//Kopie mit neuen Kaesten und entsprechenden Kanten
	public KastenLpo clone()
	{
		// New boxes get the same lpo name and share the iteration entries; arcs are then remapped
		// through table to the new boxes.
		KastenLpo clone= new KastenLpo();
		Hashtable<Kasten, Kasten> table= new Hashtable<Kasten, Kasten>();
		//Kaesten clonen
		Iterator<Kasten> it=this.iterator();
		while(it.hasNext())
		{
			Kasten alt=it.next();
			Kasten neu= new Kasten();
			neu.lpo_=alt.lpo_;
			clone.add(neu);
			table.put(alt, neu);
			//Iterations-Liste in neuen Klon kopieren
			Iterator<KastenLpo> oit= alt.iterations_.iterator();
			while(oit.hasNext())
			{
				neu.iterations_.add(oit.next());
			}
		}

		//Vernetzungen herstellen
		it=this.iterator();
		while(it.hasNext())
		{
			Kasten alt=it.next();
			Iterator pIt=alt.arcsIn_.iterator();
			while(pIt.hasNext())
			{
				table.get(alt).arcsIn_.add( table.get(pIt.next()) );
			}
			pIt=alt.arcsOut_.iterator();
			while(pIt.hasNext())
			{
				table.get(alt).arcsOut_.add(table.get(pIt.next()) );
			}
		}
		return clone;
	}

	//haengt lpo sequentiell an: Kante von jedem Kasten hier zu jedem Kasten von lpo
	public void addSeq(KastenLpo lpo )
	{
		//kanten bauen
		Iterator<Kasten> it=lpo.iterator();
		// Worked: 2 boxes here and 3 in lpo give 6 arcs. The boxes of lpo are appended themselves,
		// not copied, so callers pass a clone.
		while(it.hasNext())
		{
			Kasten k2=it.next();
			Iterator<Kasten> bradPit=this.iterator();
			while(bradPit.hasNext())
			{
				Kasten k1=bradPit.next();
				k1.arcsOut_.add(k2);
				k2.arcsIn_.add(k1);
			}
		}
		//Kasten hinzufuegen
		 it=lpo.iterator();
		while(it.hasNext())
		{
			this.add(it.next());
		}
	}

}
