package ixravio.algorithm.synthesis.lposss;

public class Falltester
{
	//Hilfsklasse für das Simplex-Verfahren des Hilfsproblems.
	//solution_ gibt an ob eine Lösung für das Problem existiert

	boolean KeinAbbruch=false;
	boolean solution_=true;

	Falltester()
	{}


	public boolean test(int z, int s, rationaleZahl[][] T)
	{
		//Liefert true, solange weiter pivotisiert werden muss (Fall 3), sonst false.
		//solution_ wird dabei entsprechend gesetzt

		boolean SpalteMitPosEintag=false;
		boolean kaputteSpalte=false;
		// Only columns 1..s+z are scanned, so the auxiliary columns s+z+1..s+2z never decide the
		// case, even when their row-0 entry is negative.
		for(int i=1; i<s+z+1; i++)
		{
			if(T[0][i].numerator<0)
			{
				// solution_ doubles as a per-column flag here: reset to false for each negative
				// column and set back to true once a positive entry is found below it.
				solution_=false;
				for(int j=1; j<z+1; j++)
				{
					//fall 3: positiver Eintrag in einer Spalte mit negativem K-Eintrag
					if(T[j][i].numerator>0)
					{
						SpalteMitPosEintag=true;
						solution_=true;
					}
				}
				if(!solution_)
				{
					//wir haben eine kaputte Spalte (fall 2) wenn in der Spalte kein positiver Eintrag auftaucht
					//wir brechen aber nicht ab weil ein positiver Eintrag auch den 3. Fall bedeutet
					kaputteSpalte=true;
				}
			}
		}
		// A column with no positive entry outranks any pivotable column, so one such column ends
		// the search with no solution.
		if(kaputteSpalte)
		{
			//jetzt liegt aber ein Fall2 vor und wir haben keine Lösung
			solution_=false;
			return false;
		}
		else
		{
			if(SpalteMitPosEintag)
			{
				//Fall3 hat vorgelegen, es muss weiter pivotisiert werden
				solution_=true;
				return true;
			}
			else
			{
				// No negative row-0 entry is left, so the auxiliary optimum is reached; only an
				// objective value of exactly 0 means the original system is solvable.
				if(T[0][0].numerator==0)
				{
					//Fall 1: optimaler Wert 0, es gibt eine Lösung
					solution_=true;
					return false;
				}
				//wenn wir bis hier kommen, haben wir keine Lösung
				solution_=false;
				return false;
			}
		}
	}
}
