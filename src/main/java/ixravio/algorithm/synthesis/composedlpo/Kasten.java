package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;

//Knoten für Graphen zur Berechnung der Zusammenhaenge der Konjunktionen

public class Kasten
{
	/**
	 * Box equality is object identity, which KastenLpo.clone relies on for its Hashtable keys.
	 */
	ArrayList<Kasten> arcsIn_;
	ArrayList<Kasten> arcsOut_;

	//Iterationen, in denen dieser Kasten liegt
	ArrayList<KastenLpo> iterations_;

	//lpo-Name, oder null, wenn leer
	String lpo_;

	//leeren Kasten erzeugen
	public Kasten()
	{
		arcsIn_= new ArrayList<Kasten>();
		arcsOut_= new ArrayList<Kasten>();
		iterations_= new ArrayList<KastenLpo>();

		lpo_=null;
	}

	//gefuellte erzeugen
	public Kasten(String lpo)
	{
		arcsIn_= new ArrayList<Kasten>();
		arcsOut_= new ArrayList<Kasten>();
		iterations_= new ArrayList<KastenLpo>();

		lpo_=lpo;
	}
}
