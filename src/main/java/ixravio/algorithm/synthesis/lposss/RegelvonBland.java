package ixravio.algorithm.synthesis.lposss;

public class RegelvonBland
{
	/* hier besteht unsere Aufgabe darin die Eintrittsvariable und die Austrittsvariable
	 * sowie das pe nach BlandsRegel zu finden
	 */

	int ps=1;
	rationaleZahl pe; //Pivotelement
	int pz=1;
	boolean Null=true; //true, solange kein Quotient ungleich 0 gefunden wurde

	rationaleZahl bl[];

	RegelvonBland(int z, int s, rationaleZahl T[][])
	{
		/*
		 * Ansatz: Blands Regel. bei gleichstand der Wahl zwischen 2 Spalten oder Verhältnissen wird immer das erste gewählt
		 * Das Tabelau wird von link nach rechts und von oben nach unten bearbeitet
		 * W-Zeile ist ausgeschlossen
		 */

		//hier brauchen für unser array position 1.... bis z
		bl=new rationaleZahl[z+1];

		for(int i=0; i<z+1; i++)
		{
			bl[i]= new rationaleZahl(0,1);
		}

		//besuche die W-Zeile von links nach rechts
		//BEACHTE bi werte initialisert auf 0
		//Pivotspalte ist die erste Spalte mit negativem wert in der W Zeile
		//solange die werte nicht negativ sind wird j inkrementiert

		for(int j=1; T[0][j].numerator>=0; j++)
		{
			// Stops at the first negative row-0 column, starting at 1. If no column is negative,
			// the index runs past the array and throws.
			ps=j+1;
		}

		//von der Spalte nehme alle positiven eintragungen und bilde ihren quitzienten

		for(int i=1; i<z+1; i++)
		{
			//für positive einträge wird qoutient gebildet
			if(T[i][ps].numerator>0)
			{
				// Rows with a non-positive column entry keep quotient 0, so a 0 stands both for
				// "not eligible" and for b equal to 0.
				bl[i]=T[i][0].divide(T[i][ps]);
			}
		}

		//jetzt finden wir zeilenzahl
		//suche erst positiv wert und dann den min

		for(int i=1; i<z+1; i++)
		{
			// This loop only records whether any nonzero quotient exists; the pe and pz it leaves
			// are overwritten below.
			if(bl[i].numerator!=0)
			{
				//wenn positiv wert gefunden wird dann setze pe
				pe=bl[i];
				//aber Null wird nun überschrieben
				Null=false;
				pz=i;
			}
		}
		if (Null)
		{
			//kein qoutient ist positiv, deshalb erste positive zahl in dieser Spalte nehmen
			//alle einträge bis zu diesem eintrag sind nicht pos.

			for(int k=1; T[k][ps].numerator<=0; k++)
			{
				pz=k+1;
			}
		}
		else
		{
			//Nun den Quitzient mit erster positivem wert vergleichen und minimum finden sowie zeilenindex speichern
			rationaleZahl peb = bl[1];
			pz=1;

			//finde ersten positiv wert im bl array

			for(int k=1; bl[k].numerator==0; k++)
			{
				peb= bl[k+1];
				pz=k+1;
			}

			for(int i=1; i<z+1; i++)
			{
				//positiv wert suchen im bl array und dann den min
				//!!beachte davor wurde bestätigt der erste positive wert im bl array gefunden zu haben

				if(T[i][ps].numerator>0 && bl[i].smaller(peb))
				{
						peb=bl[i];
						pz=i;
				}
			}
		}
		//Pivotelement aus Zeile pz und Spalte ps
		pe=T[pz][ps];
	}
}
