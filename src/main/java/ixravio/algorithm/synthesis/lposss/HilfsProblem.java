package ixravio.algorithm.synthesis.lposss;

/*Ziel der Klasse ist Ermittlung der zulässige Ausgangsbasislösung des Simplex-Verfahren (Lösung des Hilfsproblems)*/
public class HilfsProblem													
{
	//T und T1 sind ganzzahlige Tableaus; zum Rechnen wird T2 mit rationalen Zahlen verwendet,
	//weil der Algorithmus nicht ganzzahlig ist sobald man durch ein Element teilt
	int T[][];
	int Loesung[];
	int T1[][];
	int bv[];
	boolean LoesungJA=true;

	//Das Hilfstableau muss aus rationalen Zahlen bestehen, da sonst nach Anwendung von Blands Regel zur Ermittlung der 1.
	//Basis invalide Werte enstehen können und somit ein "rechnen" unmöglich wird
	rationaleZahl T2[][];

	/**
	 * The constructor runs the whole pipeline: afterwards Loesung, bv and LoesungJA hold the
	 * result, and later steps rely on the arrays built by earlier ones.
	 */
	HilfsProblem(int z, int s, int A[][],int b[])
	{
		//mit dem konstruktor werden alle methoden ausgeführt
		baueHilfsTableau(z,s,A,b);
		ersterSchrittHilfsproblem(z,s);
		loeseHilfsproblem(z,s);
		erzeugeLoesung(z,s);

	}

	void baueHilfsTableau(int z, int s, int A[][],int b[])
	{
		/*
		Aufbau des Hilfstableaus (z+1 Zeilen, s+2z+1 Spalten):
		Zeile 0 ist die Zielfunktionszeile, die Zeilen 1..z sind die Nebenbedingungen.
		Spalte 0 enthält b, die Spalten 1..s die Matrix A,
		die Spalten s+1..s+z die Schlupfvariablen (-1 auf der Diagonalen)
		und die Spalten s+z+1..s+2z die Hilfsvariablen (1 auf der Diagonalen, in Zeile 0 ebenfalls 1).
		*/
		T=new int[z+1][s+z+1+z];

		for(int j=1; j<z+1; j++)
		{
			for(int i=1; i<s+1; i++)
			{
				//Kanten gewichtungen
				T[j][i]=A[j-1][i-1];
			}
			//Spalte c
			T[j][0]=b[j-1];

			//Diagonale der Schlupfvariablen
			for(int i=1; i<z+1; i++)
			{
				// This loop and the next do not depend on j, so they run z times with the same
				// result; only the b and A entries above differ per row.
				T[i][s+i]=-1;
			}

			//Diagonale der Hilfsvariablen
			for(int i=1; i<z+1; i++)
			{
				// The aux columns start with cost 1 in row 0, which ersterSchrittHilfsproblem then
				// cancels out.
				T[i][s+i+z]=1;
				//Spalte D
				T[0][s+i+z]=1;
			}
		}
		return;
	}

	void ersterSchrittHilfsproblem(int z, int s)
	{
		//man verrechnet die K_Zeile mit den übrigen Zeilen und bildet daraus eine neue K-Zeile.

		T1=new int[z+1][s+z+1+z];

		//Kopiere T in T1
		for(int r=0; r<z+1;r++)
		{
			for(int v=0; v<s+z+1+z;v++)
			{
				T1[r][v]=T[r][v];
			}
		}

		//Die 1. Zeile wird so kalkuliert, dass gilt: die qn-spalten haben alle 0
		for(int k=0; k<z+z+s+1;k++)
		{
			for(int l=1; l<z+1;l++)
			{
				T1[0][k]=T1[0][k]-T1[l][k];
			}
		}
	}

	void loeseHilfsproblem(int z, int s)
	{
		//Jetzt wird auf diesem Tableau das simplex Verfahren durchgeführt.
		//Ist dies gelungen, so existiert eine Basislösung des ursprünglichen Problems

		//da das Tableau mit der Bl_Regel durchmanipuliert wird, werden rationale Zahlen eingesetzt
		T2=new rationaleZahl[z+1][z+z+s+1];

		for(int i=0; i<z+1; i++)
		{
			for(int j=0; j<z+1+s+z; j++)
			{
				// Every integer entry becomes n/1, so all further pivoting is exact.
				T2[i][j]=new rationaleZahl(T1[i][j],1);
			}
		}

		//Für die erste Lösung bilden die Hilfsvariablen die Basisvektoren
		bv=new int[z+1];
		for(int j=1; j<z+1; j++)
		{
			// Row j starts with auxiliary variable s+z+j as its basic variable; row 0 has no basic
			// variable.
			bv[j]=z+s+j;
		}

		//Test auf Falltypen und ob es forzeitig abzubrechen ist
		boolean KeinAbbruch=true;
		while(KeinAbbruch)
		{
			// A new Falltester is built each round, so solution_ never carries over from an
			// earlier iteration.
			Falltester f = new Falltester();
			KeinAbbruch=f.test(z,s, T2);

			if(!KeinAbbruch)
			{

			    if(f.solution_)
				{
					LoesungJA=true;
				}
				else
				{
					LoesungJA=false;
				}
			}
			else
			{
				//In der Regel von Bland wird die Eintrittsvariable und die Austrittsvariable
				//sowie das pe gefunden
				RegelvonBland B= new RegelvonBland(z, s, T2);

				int ps=B.ps;
				int pz=B.pz;
				//bei gleichem Quotienten verlaesst nach Blands Regel die Basisvariable mit dem kleinsten
				//Index die Basis, sonst kann das Verfahren bei entarteten Ecken kreisen
				for(int i=1; i<z+1; i++)
					if(T2[i][ps].numerator>0 && bv[i]<bv[pz] && !T2[i][0].divide(T2[i][ps]).smaller(T2[pz][0].divide(T2[pz][ps]))
							&& !T2[pz][0].divide(T2[pz][ps]).smaller(T2[i][0].divide(T2[i][ps])))
						pz=i;

				rationaleZahl pe=T2[pz][ps];

				//Basisvektoren werden nun im Vorfeld umgestellt
				bv[pz]=ps;

				//die zeile pz wird durch pe geteilt
				for(int i=0; i<z+z+s+1; i++)
				{
					T2[pz][i]=T2[pz][i].divide(pe);
				}
				//die übrigen Zeilen werden in der Spalte ps auf 0 gebracht
				for(int i=0; i<z+1; i++)
				{
					// falls dieses element bereits 0 ist, ist die manipulation unnötig
					if(T2[i][ps].numerator!=0)
					{
						if(i!=pz)
						{
							//Faktor muss schon am anfang ermittelt werden,
							//da man hier kopien ersetzt
							rationaleZahl faktor = T2[i][ps];

							for(int j=0; j<z+z+s+1; j++)
							{
								T2[i][j]=T2[i][j].subtract(T2[pz][j].multiple(faktor));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only basic variables with index 1..s get a value; nonbasic and slack or auxiliary values
	 * stay 0.
	 */
	void erzeugeLoesung(int z, int s)
	{
		//aus dem fertigen Tableau muss nun eine Lösung generiert werden.
		//gefragt sind Kantengewichtung
		Loesung=new int[s];

		//Hilfsarray, in diesem werden alle Kantengewichtungen gespeichert.
		rationaleZahl []l=new rationaleZahl[s];

		for(int k=0; k<l.length; k++)
		{
			l[k]= new rationaleZahl(0,1);
		}

		for(int i=1;i<z+1;i++)
		{
			//lies die Basisspalten im Tableau und schreibe den wert an die Stelle im l array
			//die Menge der Basisspalten wird durch bv definiert

			int stelle = bv[i];

			//Spalten außerhalb der ersten s Spalten haben in unserem problem keine auswirkungen
			if(stelle<=s)
			{
				//der Wert der Basisvariablen steht in Spalte 0
				l[stelle-1]=T2[i][0];
			}
		}

		//Brüche werden durch Multiplikation aller Einträge mit dem Nenner beseitigt

		for(int k=0; k<l.length; k++)
		{
			// Each fraction is cleared in turn. Example: 1/2 and 1/3 become 1 and 2/3 after
			// multiplying by 2, then 3 and 2 after multiplying by 3. Factors can compound, so
			// large denominators can overflow int.
			if(l[k].denominator>1)
			{
				muplt(l, new rationaleZahl(l[k].denominator,1));
			}
		}

		for(int k=0; k<l.length; k++)
		{
			//(nun ganzzahlig)
			Loesung[k]=l[k].numerator;
		}
	}

	void muplt(rationaleZahl a[],rationaleZahl d)
	{

		//Hilfsfunktion multipliziert alle einträge des array a mit faktor d

		for(int i=0; i<a.length;i++)
		{
			a[i]=a[i].multiple(d);

		}
	}
}
