package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Builds an inequality system over the arc numbers of the star-extended language. It solves one
 * auxiliary problem per wrong example and step, keeping the integer solutions.
 */
public class BommelSynthese_TF
{
	boolean debug= false;
	BommelLanguage BL;

	BasisLpos language;
	ArrayList Lables;
	Hashtable LableExampleNodes;
	LpoNode init;


	int Zeilen;
	int Spalten;
 	int[][] Matrix;
 	int[] B;
  	int anzArcs=0;
  	ArrayList ArcTable= new ArrayList();
  	ArrayList Loesung= new ArrayList();
  	ArrayList OhneLoesung= new ArrayList();
  	public ArrayList Loesungen2= new ArrayList();

	public BommelSynthese_TF(BasisLpos language, BommelLanguage BL)
	{
		this.language= language;
		this.BL= BL;
		Lables= (ArrayList)BL.Lables.clone();
		LableExampleNodes= new Hashtable();

		//nummerieren: jeder Kante eine Nummer (gleiche Arc-Objekte gleiche Nummer bekommen)
		//dazu star-Extension der uebergebenen Sprache
		//baueMatrix fuellt auch die Hashtable mit den Beispiel-Knoten
		starExtention();
		nummerieren();
		baueMatrix();

		// syn reads init and LableExampleNodes, which only baueMatrix fills, so this call must
		// come last.
		syn();
	}

	//star-Extension
	void starExtention()
	{
		for(int i=0; i<language.size(); i++)
		{
			Lpo lpo= (Lpo)language.get(i);
			//fuegt Initial- und Finale-Knoten ein
			LpoNode start= new LpoNode("Initial");
			// The end label carries the LPO index, so final nodes of different LPOs never share a
			// label and get no equality rows; all start nodes share "Initial".
			LpoNode end= new LpoNode("Finale_"+i);
			LpoArc newArc= new LpoArc(start, end);
			//nimmt Verbindungen auf
			for(int j=0; j<lpo.size(); j++)
			{
				LpoNode node= (LpoNode)lpo.get(j);
				newArc= new LpoArc(start, node);
				newArc= new LpoArc(node, end);
			}
			lpo.add(start);
			lpo.add(end);
		}
	}

	//nummeriert Kanten
	void nummerieren()
	{
		//nummerieren, wobei Kanten, die zweimal vorkommen nur einmal nummeriert werden
		int nr=0;
		for(int i=0; i<language.size(); i++)
		{
			Lpo lpo= (Lpo)language.get(i);
			for(int j=0; j<lpo.size(); j++)
			{
				LpoNode node= (LpoNode)lpo.get(j);
				for(int k=0; k<node.arcsOut.size(); k++)
				{
					LpoArc arc= (LpoArc)node.arcsOut.get(k);
					// -3 marks an unnumbered arc; an arc reached again keeps its first number, so
					// each arc object is exactly one matrix column.
					if(arc.Nr==-3)	//noch nicht nummeriert
					{
						arc.Nr= nr;
						// nr grows by one per add, so the list index of every arc equals its Nr.
						ArcTable.add(nr, arc);
						nr++;
					}
				}
			}
		}
		anzArcs=nr;
	}

	//baut Matrix
	void baueMatrix()
	{
		ArrayList equations= new ArrayList();
		init= null;

		//Initial-Knoten aller LPOs gleichsetzen mit dem des ersten LPOs
		for(int i=0; i<language.size(); i++)
		{
			int[] gleichung= new int[anzArcs];
	 		Lpo lpo= (Lpo)language.get(i);
			for(int j=0; j<lpo.size(); j++)
			{
				LpoNode node= (LpoNode)lpo.get(j);
				//es sollte nur einen "Initial"-Knoten geben
				if(node.Lable.equals("Initial"))
				{
					// init is taken from the first LPO; every later Initial node yields the row
					// sum(out-arcs of init) - sum(out-arcs of this node) = 0.
					if(i==0)
						init= node;
					else
					{
				 		for(int k=0; k<init.arcsOut.size(); k++)
					  	{
					  		gleichung[((LpoArc)init.arcsOut.get(k)).Nr]=1;
					  	}
					  	for(int k=0; k<node.arcsOut.size(); k++)
					  	{
					  		gleichung[((LpoArc)node.arcsOut.get(k)).Nr]=-1;
					  	}
						equations.add(gleichung.clone());
					}
				}
			}
		}

		//label-knoten auf Gleichheit
		for(int i=0; i<language.size(); i++)
		{
	 		Lpo lpo= (Lpo)language.get(i);
			for(int j=0; j<lpo.size(); j++)
			{
				LpoNode node= (LpoNode)lpo.get(j);
				if(!node.Lable.equals("Initial"))
				{
					//gibts diesen label-Knoten schon?
					if(LableExampleNodes.containsKey(node.Lable))
					{
						//es gibt bereits einen Lable-Knoten, also neue Bedingung
						LpoNode exNode= (LpoNode)LableExampleNodes.get(node.Lable);

						//eingehende Kanten gleich
						int[] gleichung= new int[anzArcs];
				 		// Worked: example in-arcs 2 and 5 against this node's in-arc 7 give x2 +
				 		// x5 - x7 = 0.
				 		for(int k=0; k<exNode.arcsIn.size(); k++)
					  	{
				  			gleichung[((LpoArc)exNode.arcsIn.get(k)).Nr]=1;
					  	}
					  	for(int k=0; k<node.arcsIn.size(); k++)
					  	{
					  		gleichung[((LpoArc)node.arcsIn.get(k)).Nr]=-1;
					  	}
						equations.add(gleichung.clone());

						//ausgehende Kanten gleich
						gleichung= new int[anzArcs];
				 		for(int k=0; k<exNode.arcsOut.size(); k++)
					  	{
				  			gleichung[((LpoArc)exNode.arcsOut.get(k)).Nr]=1;
					  	}
					  	for(int k=0; k<node.arcsOut.size(); k++)
					  	{
					  		gleichung[((LpoArc)node.arcsOut.get(k)).Nr]=-1;
					  	}
						equations.add(gleichung.clone());
					}
					else
					{
						LableExampleNodes.put(node.Lable, node);
					}
				}
			}
		}
		//Matrix hat 2* gleichungen "rows"
		// je Gleichung eine "row" mit und eine mit negiertem Vorzeichen
		// 1 "row" für Ausschluss
		Matrix= new int[equations.size()*2+1][anzArcs];
		for(int i=0; i<equations.size(); i++)
		{
			int[] row= (int[])equations.get(i);
			for(int j=0; j<row.length; j++)
			{
				// The solver reads each row as row·x >= B, so the pair r and -r with B=0 forces
				// r·x = 0.
				Matrix[i*2][j]=row[j];
				Matrix[i*2+1][j]=-row[j];
			}
		}
		B= new int[equations.size()*2+1];

		//Bedingung für Ausschluss
		B[B.length-1]= 1;
	}

	void syn()
	{
		//fuer alle WrongExamples
		for(int i=0; i<BL.WrongBommels.size(); i++)
		{
			wrongBommel wB= (wrongBommel)BL.WrongBommels.get(i);
			//gibt genau ein Prefix
			int[] pre= wB.Prefix;
			//fuer verschiedene wegnahmen
			for(int j=0; j<wB.MaxSteps.size(); j++)
			{
				int[] step= (int[])wB.MaxSteps.get(j);

				//Ausschluss-Bedingung (kommt in die letzte Zeile)
				Matrix[Matrix.length-1]= new int[anzArcs];

		 		for(int k=0; k<init.arcsOut.size(); k++)
			  	{
			  		Matrix[Matrix.length-1][((LpoArc)init.arcsOut.get(k)).Nr]=-1;
			  	}
				for(int k=0; k<Lables.size(); k++)
				{
					String lable= (String)Lables.get(k);
					LpoNode exNode= (LpoNode)LableExampleNodes.get(lable);
					for(int l=0; l<exNode.arcsOut.size(); l++)
					{
						// Worked: pre[k]=2 and step[k]=1 add -2 to each out-arc and +3 to each
						// in-arc of the example node of label k.
						Matrix[Matrix.length-1][((LpoArc)exNode.arcsOut.get(l)).Nr]
						= Matrix[Matrix.length-1][((LpoArc)exNode.arcsOut.get(l)).Nr] - pre[k];
					}
					for(int l=0; l<exNode.arcsIn.size(); l++)
					{
						Matrix[Matrix.length-1][((LpoArc)exNode.arcsIn.get(l)).Nr]
					   	= Matrix[Matrix.length-1][((LpoArc)exNode.arcsIn.get(l)).Nr] + pre[k] + step[k];
					}
				}

				//nur fortfahren, wenn der Fall der Wegnahme nicht schon
				//von bisherigen Loesungen ausgeschlossen wird
				if(mussNochAusgeschlossenWerden())
				{
					if(debug) printMatrix();
					//Hilfsproblem erzeugen
					HilfsProblem Sim= new HilfsProblem(Matrix.length, Matrix[0].length, Matrix, B, false, new int[1]);

					if(Sim.LoesungJA)
					{
						Loesung.add(Sim.Loesung);
						if(debug)
						{
							for(int k=0; k<Sim.Loesung.length; k++)
							{
						   		System.out.print(" "+Sim.Loesung[k]);
						  	}
						  	System.out.println();
						}

					  	//erzeuge Loesung fuer Bommel...
					  	//erst m, dann fuer jedes Label in- und out-degree
					  	int m=0;
				  		// Result layout: index 0 holds m, the sum over the Initial out-arcs, then
				  		// the in and out sums of label k at 2k+1 and 2k+2.
				  		for(int k=0; k<init.arcsOut.size(); k++)
					  	{
					  		m+=Sim.Loesung[((LpoArc)init.arcsOut.get(k)).Nr];
					  	}
					  	System.out.print("m:"+m);
					  	int[] loesungen= new int[Lables.size()*2+1];
					  	loesungen[0]=m;
						for(int k=0; k<Lables.size(); k++)
						{
							//Knoten unter dem Label
							LpoNode node= (LpoNode)LableExampleNodes.get((String)Lables.get(k));
							int in=0;
							for(int l=0; l<node.arcsIn.size(); l++)
					  		{
					  			in+=Sim.Loesung[((LpoArc)node.arcsIn.get(l)).Nr];
					  		}
					  		System.out.print("  "+(String)Lables.get(k)+"_in:"+in);
					  		loesungen[2*k+1]=in;

					  		int out=0;
				  			for(int l=0; l<node.arcsOut.size(); l++)
					  		{
					  			out+=Sim.Loesung[((LpoArc)node.arcsOut.get(l)).Nr];
					  		}
					  		System.out.print("  "+(String)Lables.get(k)+"_out:"+out);
					  		loesungen[2*k+2]=out;
						}
						System.out.println();
						Loesungen2.add(loesungen);
					}
					else
					{
						//Ausschluss-Zeilen ohne Loesung werden gespeichert
						OhneLoesung.add(Matrix[Matrix.length-1].clone());

						System.out.print("Keine Loesung");
					}
				}
			}
		}
	}


	/**
	 * Returns false once a kept solution already gives the current exclusion row a positive
	 * product. Solutions are integral, so positive means at least the bound 1. With no solutions
	 * yet it returns true.
	 */
	boolean mussNochAusgeschlossenWerden()
	{
		for(int n=0; Loesung.size()>n; n++)
		{
			int[] Lsg= (int[])Loesung.get(n);

			double erg=0;
			for(int ii=0; ii<Lsg.length; ii++)
			{
				//Multiplikation
				erg+=(Matrix[Matrix.length-1][ii]*Lsg[ii]);
			}

			//wenn erg > 0 ist dann muss die Lösung nicht mehr ausgeschlossen werden
			if(erg>0)
				return false;
		}
		return true;
	}

	void printMatrix()
	{
		    	System.out.println("********* Matrix ********** ");
		    	for(int i=0; i<Matrix.length; i++)
		    	{
		    		for(int j=0; j<Matrix[0].length; j++)
		    		{
		    			System.out.print(" "+Matrix[i][j]);
		    		}
		    		System.out.print("       "+B[i]);
		    		System.out.println("");
		    	}
		    	System.out.println("******************* ");
	}

	boolean isNull(int[] values)
	{
		for(int i=0; i<values.length; i++)
		{
			if(values[i]!=0)
				return false;
		}
		return true;
	}
}
