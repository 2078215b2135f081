package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Synthese ueber Transitions-Regionen: eine Stelle ist x=[m0, pre_1, post_1, ..., pre_n, post_n] in
 * der Reihenfolge von BL.Lables (pre = Gewicht Stelle-&gt;Transition, post = Transition-&gt;Stelle).
 * Die Zeilen des Systems (jeweils Zeile*x &gt;= B):
 * <ul>
 * <li>je Bommel {c, M}: m0 + c*(post-pre) - M*pre &gt;= 0 (jeder Lauf der Sprache ist ausfuehrbar),</li>
 * <li>je I-Lpo anz: anz*(post-pre) &gt;= 0 und &lt;= 0 (eine Iteration aendert die Markierung nicht),</li>
 * <li>letzte Zeile, je falscher Fortsetzung {c, w}: -m0 - c*(post-pre) + w*pre &gt;= 1.</li>
 * </ul>
 * Jede Loesung des Hilfsproblems ist eine Stelle, die die falsche Fortsetzung ausschliesst.
 */
public class BommelSynthese
{
	BommelLanguage BL;

	int[][] Matrix;
	int[] B;
	//die Stellen, je ein int[] wie oben
	public ArrayList Loesung= new ArrayList();

	public BommelSynthese(BommelLanguage bl)
	{
		BL= bl;
		int n= BL.Lables.size();
		ArrayList<int[]> zeilen= new ArrayList<int[]>();
		HashSet<String> schon= new HashSet<String>();
		for(int[][] bommel : BL.Bommels)
		{
			int[] zeile= new int[2*n+1];
			zeile[0]= 1;
			for(int k=0; k<n; k++)
			{
				// Pre gets -(c+M) and post gets c: m0 + c*(post-pre) - M*pre >= 0.
				zeile[2*k+1]= -(bommel[0][k]+bommel[1][k]);
				zeile[2*k+2]= bommel[0][k];
			}
			// Bommels with equal counts give equal rows and are added once.
			if(schon.add(Arrays.toString(zeile)))
				zeilen.add(zeile);
		}
		for(int[] anz : BL.IGleichungen)
		{
			int[] zeile= new int[2*n+1];
			for(int k=0; k<n; k++)
			{
				zeile[2*k+1]= -anz[k];
				zeile[2*k+2]= anz[k];
			}
			// Both directions together force anz*(post-pre) = 0.
			zeilen.add(zeile);
			int[] negiert= new int[2*n+1];
			for(int k=0; k<zeile.length; k++)
				negiert[k]= -zeile[k];
			zeilen.add(negiert);
		}
		// The extra last row holds the exclusion condition and is replaced for each wrong step.
		Matrix= new int[zeilen.size()+1][];
		for(int i=0; i<zeilen.size(); i++)
			Matrix[i]= zeilen.get(i);
		B= new int[Matrix.length];
		// Every row but the last has right side 0.
		B[B.length-1]= 1;

		syn();
	}

	void syn()
	{
		int n= BL.Lables.size();
		for(int i=0; i<BL.WrongBommels.size(); i++)
		{
			wrongBommel wB= (wrongBommel)BL.WrongBommels.get(i);
			int[] pre= wB.Prefix;
			for(int j=0; j<wB.MaxSteps.size(); j++)
			{
				int[] step= (int[])wB.MaxSteps.get(j);

				//Ausschluss-Bedingung (kommt in die letzte Zeile)
				int[] aus= new int[2*n+1];
				aus[0]= -1;
				for(int k=0; k<n; k++)
				{
					aus[2*k+1]= pre[k]+step[k];
					aus[2*k+2]= -pre[k];
				}
				Matrix[Matrix.length-1]= aus;

				// Skips solving when an earlier place already excludes this step.
				if(mussNochAusgeschlossenWerden())
				{
					HilfsProblem Sim= new HilfsProblem(Matrix.length, 2*n+1, Matrix, B, false, new int[1]);
					if(Sim.LoesungJA)
						Loesung.add(Sim.Loesung);
				}
			}
		}
	}

	//false, sobald eine bisherige Stelle die Ausschlusszeile schon erfuellt
	boolean mussNochAusgeschlossenWerden()
	{
		for(int i=0; i<Loesung.size(); i++)
		{
			int[] x= (int[])Loesung.get(i);
			long erg= 0;
			for(int k=0; k<x.length; k++)
				erg+= (long)Matrix[Matrix.length-1][k]*x[k];
			if(erg>=1)
				return false;
		}
		return true;
	}
}
