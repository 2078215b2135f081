package ixravio.algorithm.synthesis.composedlpo;

//Kante eines Lpos; traegt sich selbst in arcsOut von from und arcsIn von to ein
public class LpoArc
{
	//Nummer der Kante (Spalte im Gleichungssystem), -3 heisst noch nicht nummeriert
	int Nr=-3;
	LpoNode From;
	LpoNode To;

	LpoArc(LpoNode from, LpoNode to)
	{
		From=from;
		To=to;
		// Creating an arc registers it at both nodes, so from and to must not be null.
		from.arcsOut.add(this);
		to.arcsIn.add(this);
	}
}
