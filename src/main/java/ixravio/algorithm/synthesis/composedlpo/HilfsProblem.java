package ixravio.algorithm.synthesis.composedlpo;

//Hilfs-Problem erzeugen
//braucht Zeilen-zahl M, Spalten-zahl N
public class HilfsProblem
{
	/**
	 * The int tableau only holds the start; all pivoting happens in rationalTableau.
	 */
	int[][] tableau;

	//dies ist vom Hilfsproblem:
	int[] Loesung;
	//dies brauch ich nur, wenn ich das echte Problem nicht loese
	int[] HPLoesung;
	//aktuelle Basisvektoren
	int[] bv;

	//gibt an, ob das Hilfsproblem eine zulaessige Loesung hat
	boolean LoesungJA=true;

	//rationales Tableau
	rationaleZahl[][] rationalTableau;

	//constructor
	HilfsProblem(int M, int N, int[][] coeffizienten, int[] rhs, boolean simpi, int[] zielfkt)
	{
		//Hilfs-Matrix bauen und mit Zahlen belegen
		baueHilfsTableau(M, N, coeffizienten, rhs);
		ersterSchrittHilfsproblem(M, N);
		loeseHilfsproblem(M, N);
		erzeugeLoesung(M, N);
		if(simpi)
		{
			SimplexPhase2 S= new SimplexPhase2(M, N, zielfkt, rationalTableau, bv);
			// The phase-two result is used only when it reports a solution, otherwise the
			// phase-one solution.
			Loesung= new int[N];
			if(S.LoesungJAS)
				for(int i=0; i<N;i++)
					Loesung[i]=S.SLoesung[i];
			else
				for(int i=0; i<N;i++)
					Loesung[i]=HPLoesung[i];
		}
		else
		{
			Loesung= new int[N];
			for(int i=0; i<N;i++)
				Loesung[i]=HPLoesung[i];
		}
	}

	//erzeugt Hilfs-Tableau als int[][]
	void baueHilfsTableau(int M, int N, int[][] coeffizienten, int[] rhs)
	{
		//Gleichungssystem Ax - y = b
		//x∈R^N, b∈R^M

		//N: Anzahl der Strukturvariablen
		//M: Anzahl der Gleichungen = Anzahl der Slackvariablen

		//tableau hat M+1 Zeilen und N+1+M+M Spalten:
		//b | A | -I (Slack) | I (kuenstliche Variablen)

		tableau= new int[M+1][N+1+M+M];

		//setze Koeffizienten, Slackvariablen und b werte
		for(int j=1; j<M+1; j++)
		{
			//Koeffizienten dem Tableau uebergeben
			for(int i=1; i<N+1; i++)
			{
				tableau[j][i]=coeffizienten[j-1][i-1];
			}
			// Column 0 holds b; the start basis of artificial variables is feasible only when
			// every rhs entry is at least 0.
			tableau[j][0]= rhs[j-1];

			for(int i=1; i<M+1; i++)
			{
				tableau[i][N+i]= -1;
			}

			for(int i=1; i<M+1; i++)
			{
				tableau[i][N+i+M]= 1;
				// Cost 1 on each artificial variable, so phase one minimizes their sum and a
				// solution exists only when that sum reaches 0.
				tableau[0][N+i+M]= 1;
			}
		}
	}

	//ersten Schritt vorbereiten
	void ersterSchrittHilfsproblem(int M, int N)
	{
		//Zielfkt: Nullen in der Basis:
		for(int k=0; k<M+M+N+1; k++)
		{
			for(int l=1; l<M+1; l++)
			{
				// Subtracting all constraint rows zeroes the costs of the basic artificial
				// columns. tableau[0][0] becomes -(sum of b), e.g. -1 when only the exclusion row
				// has b=1.
				tableau[0][k]=tableau[0][k]-tableau[l][k];
			}
		}
	}

	void loeseHilfsproblem(int M, int N)
	{
		//int nach rationaleZahl
		rationalTableau= new rationaleZahl[M+1][(M+(M)+N+1)];
		for(int i=0; i<M+1; i++)
		{
			for(int j=0; j<M+1+N+M; j++)
			{
				rationalTableau[i][j]=new rationaleZahl(tableau[i][j], 1);
			}
		}

		//Basisvektoren
		bv= new int[M+1];	//nur relevant ist: bv[1]-bv[M]

		//Anfangs sind die Basisvektoren die kuenstlichen Variablen, also hier ab M+N
		for(int j=1; j<M+1; j++)
			bv[j]=M+N+j;

		boolean KeinAbbruch=true;
		while(KeinAbbruch)
		{
			Falltester falltester= new Falltester(M, N, rationalTableau);
			KeinAbbruch=falltester.KeinAbbruch;
			if(!KeinAbbruch)
			{
				//Loesung nur, wenn optimal und Zielfunktionswert 0
				if(falltester.Loesung && rationalTableau[0][0].numerator==0)
				{
				}
				else LoesungJA=false;

				return;
			}

			RegelvonBland bland= new RegelvonBland(M, N, rationalTableau);

			// ps is the entering column and pz the row it takes over. The pivot row is scaled to a
			// pivot of 1 before all other rows, row 0 included, are cleared in column ps.
			int ps=bland.ps;
			int pz=bland.pz;
			//bei gleichem Quotienten verlaesst nach Blands Regel die Basisvariable mit dem kleinsten
			//Index die Basis, sonst kann das Verfahren bei entarteten Ecken kreisen
			for(int i=1; i<M+1; i++)
				if(rationalTableau[i][ps].numerator>0 && bv[i]<bv[pz]
						&& !rationalTableau[i][0].divide(rationalTableau[i][ps]).smaller(rationalTableau[pz][0].divide(rationalTableau[pz][ps]))
						&& !rationalTableau[pz][0].divide(rationalTableau[pz][ps]).smaller(rationalTableau[i][0].divide(rationalTableau[i][ps])))
					pz=i;
			rationaleZahl pe=rationalTableau[pz][ps];

			//neuer Basisvektor
			bv[pz]=ps;
			//mal mit Kehrwert von Pivotelement
			for(int i=0; i<M+N+M+1; i++)
			{
				rationalTableau[pz][i]=rationalTableau[pz][i].divide(pe);
			}
			//jetzt grosser Gauss
			for(int i=0; i<M+1; i++)
			{
				if(rationalTableau[i][ps].numerator!=0 && i!=pz)
				{
					rationaleZahl faktor=rationalTableau[i][ps];
					for(int j=0; j<M+N+M+1; j++)
						rationalTableau[i][j]=rationalTableau[i][j].subtract(rationalTableau[pz][j].multiple(faktor));

				}
			}
		}
	}

	//erzeugt Loesung
	void erzeugeLoesung(int M, int N)
	{
		HPLoesung= new int[N];
		//rationale Loesungsvektoren
		rationaleZahl[] values= new rationaleZahl[N];
		for(int i=0; i<values.length; i++)
			values[i]= new rationaleZahl(0,1);

		//Werte der Strukturvariablen in der Basis aus Spalte 0 lesen
		for(int i=1; i<M+1; i++)
		{
			int stelle= bv[i];
			// Columns 1..N are the structural variables, so basis column stelle maps to
			// values[stelle-1]; non-basic ones stay 0.
			if(stelle<=N)
				values[stelle-1]=rationalTableau[i][0];
		}

		//jetzt noch mit den Nennern multiplizieren um ganze Zahlen zu erhalten
		for(int i=0; i<values.length; i++)
		{
			// Only numerators are copied below, so every denominator must end at 1. A positive
			// factor keeps homogeneous rows at 0 and the exclusion row at 1 or more.
			if(values[i].denominator>1)
				muplt(values, new rationaleZahl(values[i].denominator,1));
		}

		//uebertragen in HPLoesung - Array
		for(int i=0; i<values.length; i++)
		{
			HPLoesung[i]=values[i].numerator;
		}
	}

	//fuer erzeugeLoesung
	void muplt(rationaleZahl[] values, rationaleZahl faktor)
	{
		for(int i=0; i<values.length; i++)
		{
			values[i]=values[i].multiple(faktor);
		}
	}
}
