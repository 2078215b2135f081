/*
 * Event node labelled with its transition's name, holding incoming (Vor) and outgoing (Nach) edge
 * lists that PesKante fills when an edge is built.
 */
package ixravio.algorithm.unfolding.pnettf;

import java.util.ArrayList;
import java.util.HashSet;

public class PesKnoten {
	 String			label;
	 ArrayList	 	Vor		= new ArrayList();
	 ArrayList		Nach 	= new ArrayList();
	 HashSet		 VorKnoten	= new HashSet();
	
	PesKnoten (Transition t) {
		this.label = t.name;
	}

	PesKnoten(Transition t, ArrayList v, ArrayList n) {
		this.label = t.name;
		this.Vor = v;
		this.Nach = n;
		
	}
	/**
	 * Rebuilds VorKnoten from the sources of Vor; nothing else keeps it current, so it must run
	 * before predecessor sets are compared.
	 */
	void updateVorKnoten () {
		this.VorKnoten.clear();
		for (int i = 0; i<this.Vor.size(); i++) 
			this.VorKnoten.add(((PesKante)this.Vor.get(i)).Von);
	}
}
