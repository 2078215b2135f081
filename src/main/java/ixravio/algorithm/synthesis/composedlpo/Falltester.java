package ixravio.algorithm.synthesis.composedlpo;

public class Falltester
{
	boolean KeinAbbruch=false;
	boolean Loesung=true;

	/**
	 * Called with rows=M and cols=N, it scans cost-row columns 1..N+M, structural and slack only;
	 * artificial columns are never checked.
	 */
	Falltester(int rows, int cols, rationaleZahl[][] table)
	{
		//jedes Element in Zeile 0
			for(int i=1; i<cols+rows+1;i++)
			{
				//ist es negativ?
				if(table[0][i].numerator<0)
				{
					//keine Loesung - wir wissen aber noch nicht
					//sicher, ob KeinAbbruch gilt, d.h. wir wissen noch
					//nicht, ob wir das Verfahren abbrechen muessen.
					Loesung=false;
					//wir gehen alle Zeilen in der i-Spalte durch
					for(int j=1; j<rows+1; j++)
					{
						if(table[j][i].numerator>0)
						{
							//es gibt ein Pivotelement
							KeinAbbruch=true;
							Loesung=true;
						}
					}
				}
			}
	}
}
