package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;

//falsche Fortsetzung: nach dem Prefix darf keiner der Schritte aktiviert sein
public class wrongBommel
{
	//Anzahl der Ereignisse je Label-Index
	int[] Prefix;
	//die Schritte (int[] je Label-Index), jeder minimal unter den nicht erlaubten
	ArrayList MaxSteps= new ArrayList();
}
