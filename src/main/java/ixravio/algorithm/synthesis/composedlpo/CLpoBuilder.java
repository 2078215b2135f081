package ixravio.algorithm.synthesis.composedlpo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Document;

import ixravio.composedlpo.datastructure.AltComponent;
import ixravio.composedlpo.datastructure.ComposedLPOComponent;
import ixravio.composedlpo.datastructure.ContainerComponent;
import ixravio.composedlpo.datastructure.ItComponent;
import ixravio.composedlpo.datastructure.LPOComponent;
import ixravio.composedlpo.datastructure.ParComponent;
import ixravio.composedlpo.datastructure.SeqComponent;
import ixravio.composedlpo.util.CLPOParser;
import ixravio.util.XMLUtils;

/**
 * Turns a composed-LPO file into R, the rules as box graphs, and I, the box graphs standing for
 * iterations.
 */
public class CLpoBuilder
{

	String dat_;

	ContainerComponent topLevel_;

	HashSet<String> lpoNames=new HashSet<String>();

	ArrayList<KastenLpo> R_=new ArrayList<KastenLpo>();
	ArrayList<KastenLpo> I_= new ArrayList<KastenLpo>();

	public CLpoBuilder(String dat)
	{
		dat_=dat;

		topLevel_ = new ContainerComponent();

		String xmlString_="";

		try
		{
			Document doc=XMLUtils.parseXMLFile(new File(dat).toURI());

			xmlString_=doc.getFirstChild().getTextContent();

			new CLPOParser(xmlString_, topLevel_);
		}
		catch(Exception e)
		{
		}

		ArrayList[] RI= new ArrayList[2];
		// The root is the first child of topLevel_; exceptions from reading or parsing above are
		// dropped.
		RI= buildRI((ComposedLPOComponent)topLevel_.getChildsIterator().next());
		R_=RI[0];
		I_=RI[1];
	}

	//Methode rekursiv fuer die Komponenten aufgerufen
	ArrayList<KastenLpo>[] buildRI(ComposedLPOComponent top)
	{
		//im folgenden: R wird immer voellig neu, I nicht
		if(top instanceof LPOComponent)
		{
			//R-Komponente: eine KastenLpo mit einem Kasten fuer diese lpo
			//I-Komponente: nichts
			ArrayList R= new ArrayList();
			ArrayList I= new ArrayList();

			KastenLpo lpo= new KastenLpo();
			// Each LPO component becomes one rule with a single named box; the name is also
			// collected in lpoNames.
			lpo.add(new Kasten(((LPOComponent)top).getName()));
			lpoNames.add(((LPOComponent)top).getName());

			R.add(lpo);

			ArrayList[] RI={R,I};
			return RI;
		}
		else if(top instanceof AltComponent)
		{
			//ALT
			//R-Komponente, Vereinigung der R-Komponenten der einzelnen Optionen.
			//I-Komponente, Vereinigung der I-Komponenten der einzelnen Optionen.
			ArrayList R= new ArrayList();
			ArrayList I= new ArrayList();
			ArrayList[] RI= {R, I};

			//fuer jedes Kind

			Iterator<ComposedLPOComponent> it=((AltComponent)top).getChildsIterator();

			while(it.hasNext())
			{
				ArrayList[] childRI= buildRI(it.next());
				R.addAll(childRI[0]);
				I.addAll(childRI[1]);
			}
			return RI;
		}
		else if(top instanceof ParComponent)
		{
			//Parallel
			//R-Komponente, erstmal die erste R-Komponente, dann aber kombinieren aller Regeln
			//I-Komponente, Vereinigung der I-Komponenten der einzelnen Optionen.
			ArrayList R= new ArrayList();
			ArrayList I= new ArrayList();
			ArrayList[] RI= {R, I};

			Iterator<ComposedLPOComponent> it=((ParComponent)top).getChildsIterator();

			//erstes Kind
			ArrayList[] childRI= buildRI(it.next());
			// PAR and SEQ call it.next() once unguarded, so they need at least one child.
			R.addAll(childRI[0]);
			I.addAll(childRI[1]);

			//alle weiteren
			while(it.hasNext())
			{
				childRI= buildRI(it.next());

				//direkt an R anfuegen waere Fehler, daher erst Kopie in RHilf
				ArrayList<KastenLpo> RHilf= new ArrayList<KastenLpo>();
				// R is emptied and refilled, so the old rules must be iterated from the copy in
				// RHilf.
				RHilf.addAll(R);
				R.clear();

				//zwei verschachtelte Iteratoren benötigt: jede Kombination
				//aus bisheriger Regel und Kind-Regel

				Iterator<KastenLpo> RIt=RHilf.iterator();
				while(RIt.hasNext())
				{
					KastenLpo Rnext= RIt.next();

					Iterator<KastenLpo> ChildIt=childRI[0].iterator();
					while(ChildIt.hasNext())
					{
						KastenLpo Childnext=ChildIt.next();

						// Both sides are cloned so every combination owns its boxes, since addSeq
						// adds arcs in place. Worked: 2 rules times 3 child rules give 6 rules.
						KastenLpo rnextclone= Rnext.clone();
						// In PAR the boxes are only joined, with no arcs between the two parts.
						rnextclone.addAll(Childnext.clone());
						R.add(rnextclone);
					}
				}
				I.addAll(childRI[1]);
			}
			return RI;
		}

		//SEQ-Fall wie Par, die Kind-Regeln werden aber sequentiell angehaengt
		else if(top instanceof SeqComponent)
		{
			//SEQ
			//R-Komponente, erstmal die erste R-Komponente, dann aber kombinieren aller Regeln
			//I-Komponente, Vereinigung der I-Komponenten der einzelnen Optionen.
			ArrayList R= new ArrayList();
			ArrayList I= new ArrayList();
			ArrayList[] RI= {R, I};

			Iterator<ComposedLPOComponent> it=((SeqComponent)top).getChildsIterator();

			ArrayList[] childRI= buildRI(it.next());
			R.addAll(childRI[0]);
			I.addAll(childRI[1]);
			while(it.hasNext())
			{
				childRI= buildRI(it.next());

				//direkt an R anfuegen waere Fehler, daher erst Kopie in RHilf
				ArrayList<KastenLpo> RHilf= new ArrayList<KastenLpo>();
				RHilf.addAll(R);
				R.clear();

				//zwei verschachtelte Iteratoren benötigt: jede Kombination
				//aus bisheriger Regel und Kind-Regel
				Iterator<KastenLpo> RIt=RHilf.iterator();
				while(RIt.hasNext())
				{
					KastenLpo Rnext= RIt.next();

					Iterator<KastenLpo> ChildIt=childRI[0].iterator();
					while(ChildIt.hasNext())
					{
						KastenLpo Childnext=ChildIt.next();

						KastenLpo rnextclone= Rnext.clone();
						// In SEQ every box of the earlier rule gets an arc to every box of the
						// child rule.
						rnextclone.addSeq(Childnext.clone());
						R.add(rnextclone);
					}
				}
				I.addAll(childRI[1]);
			}
			return RI;
		}

		else if(top instanceof ItComponent)
		{
			//IT
			ArrayList R= new ArrayList();
			ArrayList I= new ArrayList();
			ArrayList[] RI= {R, I};

			Iterator<ComposedLPOComponent> it=((ItComponent)top).getChildsIterator();

			//------R bekommt KLPOs aus Kindern und leere Regel-------//
			ArrayList[] childRI= buildRI(it.next());
			Iterator<KastenLpo> pit= childRI[0].iterator();
			while(pit.hasNext())
			{
				R.add(pit.next().clone());
			}

			//leere Regel
			R.add(new KastenLpo());
			//I bekommt Kopien der R-Komponenten des Kindes
			pit= childRI[0].iterator();
			while(pit.hasNext()) I.add(pit.next().clone());


			//Iterations fuer jeden KastenLpo von R setzen
			//(die leere Regel hat keine Kaesten)
			pit= R.iterator();
			while(pit.hasNext())
				pit.next().itKasten(I);

			//I-Komponenten des Kindes uebernehmen
			pit=childRI[1].iterator();
			while(pit.hasNext())
				I.add(pit.next());

			return RI;
		}
		// Any other component type yields null.
		return null;
	}
}
