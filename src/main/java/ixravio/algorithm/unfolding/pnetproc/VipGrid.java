/*
 * Lays out one process branch in layers for a Sugiyama-style drawing. The constructor seeds layer
 * 0 with the depth-0 conditions, then follows successors depth-first, giving each reached node one
 * VipSort in the layer of its tiefe and splitting edges that skip layers into chains of VipStutz
 * dummies. sort orders the layers by neighbor averages and runs a random swap search scored by
 * calcKreuz, using store and restore to undo rejected swaps. It then spreads positions in
 * zentriere and copies each VipSort's Position to its Father.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Diese Klasse implementiert ein Raster f&uuml;r den Sugiyama - Algorithmus
 *
 */
class VipGrid {
	/**
	 * Grid.get(d) holds the VipSort entries of depth d; list order is the left-to-right order that
	 * sorting and crossing counting rely on.
	 */
	ArrayList Grid = new ArrayList();
	VipProcess Branch;
	
	VipGrid(VipProcess Branch) {
		this.Branch = Branch;
		// maxTiefe spans both events and conditions so that every depth, even one holding only
		// events, gets its own layer.
		int maxTiefe = 0;
		int hilfTiefe = 0;
		Iterator it;
		Grid.add(new ArrayList());
		for(it = Branch.Events.iterator(); it.hasNext();) {
			hilfTiefe = ((VipEvent)it.next()).tiefe;
			if (hilfTiefe > maxTiefe) { maxTiefe = hilfTiefe; }
		}
		int z = 0;
		for(it = Branch.Bedingungen.iterator(); it.hasNext();) {
			VipBedingung hilf = (VipBedingung)it.next();
			hilfTiefe = hilf.tiefe;
			// Only depth-0 conditions seed the grid, each with a running index z in Branch order.
			if (hilfTiefe == 0) {
				((ArrayList)Grid.get(0)).add(new VipSort(hilf, z++));
			}
			if (hilfTiefe > maxTiefe) { maxTiefe = hilfTiefe; }
		}
		for(int i = 1; i<=maxTiefe; i++) {
			Grid.add(new ArrayList());
		}
		// Deeper layers fill only through machNach from these seeds, so a node not reachable from
		// a depth-0 condition gets no entry.
		for(it = ((ArrayList)Grid.get(0)).iterator(); it.hasNext();) {
			machNach((VipSort)it.next());
		}
		sort();
	}
	
	/**
	 * Follows the Nach list of the entry's Father, which is treated as a VipBedingung or else as a
	 * VipEvent, and links each successor through machStutz.
	 */
	void machNach(VipSort Anf) {
		Iterator rit = null;
		if (Anf.Father instanceof VipBedingung) {
			rit = ((VipBedingung)Anf.Father).Nach.iterator();
		} else {
			rit = ((VipEvent)Anf.Father).Nach.iterator();
		}
		while (rit.hasNext()) {
			machStutz(Anf.Father, Anf, (VipProNode)rit.next());
		}
	}
	
	void machStutz(VipProNode Vor, VipSort Anf, VipProNode End) {
		// For a successor exactly one layer down, an existing entry is reused and only linked; a
		// new one is created and expanded. This way each node is expanded once, even with several
		// predecessors.
		if (End.tiefe - Anf.Tiefe == 1) {
			Iterator tit = ((ArrayList)Grid.get(End.tiefe)).iterator();
			boolean found = false;
			VipSort Jetzt = null;
			while(tit.hasNext() && !found) {
				Jetzt = (VipSort)tit.next();
				if (Jetzt.Father.equals(End)) { found = true; }
			}
			if (found) {
				Jetzt.Vor.add(Anf);
				Anf.Nach.add(Jetzt);
			}
			if (!found) {
				VipSort Neu = new VipSort(End);
				((ArrayList)Grid.get(End.tiefe)).add(Neu);
				Neu.Vor.add(Anf);
				Anf.Nach.add(Neu);
				machNach(Neu);
			}
		} else {
			// The edge skips layers, so a VipStutz dummy is inserted one layer down and recorded
			// in Branch.Stutzen, and the walk continues from it with the same Vor. Example: Anf at
			// depth 2 and End at depth 5 give dummies at 3 and 4, and the depth-4 dummy links to
			// End.
			VipSort Neu = new VipSort();
			Neu.Tiefe = Anf.Tiefe + 1;
			VipStutz Stutz = new VipStutz(Neu.Tiefe, Vor, End);
			Neu.Father = Stutz;
			Branch.Stutzen.add(Stutz);
			((ArrayList)Grid.get(Neu.Tiefe)).add(Neu);
			Neu.Vor.add(Anf);
			Anf.Nach.add(Neu);
			machStutz(Vor, Neu, End);
		}
	}
	
	void sort() {   //sort mit Simulated-Annealing
		int Kreuz=-1;
		int Kreuz2=-1;
		sortAnf();
		Kreuz=calcKreuz();
		int sortAccuracy = 10;
		// Runs 10^3+1 = 1001 random swap attempts.
		for(int i=0; i < Math.pow(sortAccuracy,3)+1; i++) {
			double zahl = Math.random();
			int breite = (int)Math.floor(zahl * Grid.size());
			double z1 = Math.random();
			int h1 = (int)Math.floor(z1 * ((ArrayList)Grid.get(breite)).size());
			double z2; int h2;
			do {
				z2 = Math.random();
				h2 = (int)Math.floor(z2 * ((ArrayList)Grid.get(breite)).size());
			} while (h2 == h1 && ((ArrayList)Grid.get(breite)).size() != 1);
			// The snapshot covers the whole grid because sortMid below reorders other layers too.
			store();
			((ArrayList)Grid.get(breite)).set(h1,
				((ArrayList)Grid.get(breite)).set(h2,
				((ArrayList)Grid.get(breite)).get(h1))
			);
			((VipSort)((ArrayList)Grid.get(breite)).get(h1)).goTo(h1);
			((VipSort)((ArrayList)Grid.get(breite)).get(h2)).goTo(h2);
			// Re-sorts the layers below and above the swapped one so their entries follow the new
			// order.
			sortMid(breite);
			Kreuz2=calcKreuz();
			double simanil = Math.random();
			double simanil2 = Math.random();
			// A worse order is kept only while i is below r1²·r2²·1001/4, which is at most about
			// 250. From iteration 251 on, only orders with equal or fewer crossings survive.
			if(Kreuz2 > Kreuz && 
				!(i < (simanil*simanil*simanil2*simanil2)*(Math.pow(sortAccuracy,3)+1)/4)) {
				restore();
			} else {
				Kreuz=Kreuz2;
			}
		}
		// Positions are spread only after the order is final; setPositions then writes them to the
		// Father nodes.
		zentriere();
		setPositions();
	}
	
	void sortMid(int breite) {
		// Sorts each layer below breite by its predecessors, then each layer above by its
		// successors.
		for(int i = breite; i < Grid.size()-1; i++) {
			medianisiere(i, true, true);
		}
		for(int i = breite; i >= 1; i--) {
			medianisiere(i, false, true);
		}
	}
	
	void sortAnf() {
		for(int i = 0; i <= Grid.size()-2; i++) {
			medianisiere(i, true, true);
		}
	}
	
	/**
	 * Sets each entry's Median in the target layer (i+1 or i-1) to the integer mean of its
	 * neighbors' Positions. Entries with no neighbors keep their old Median.
	 */
	void medianisiere(int i, boolean vor, boolean mitTauschen) {
		Iterator it=null;
		if(vor) {
			it = ((ArrayList)Grid.get(i+1)).iterator();
		} else {
			it = ((ArrayList)Grid.get(i-1)).iterator();
		}
		Iterator pit = null;
		while(it.hasNext()) {
			VipSort Jetzt = (VipSort)it.next();
			if(vor) {
				pit = Jetzt.Vor.iterator();
			} else {
				pit = Jetzt.Nach.iterator();
			}
			int sum = 0;
			int anz = 0;
			while(pit.hasNext()) {
				sum += ((VipSort)pit.next()).Position;
				anz++;
			}
			if(anz != 0) {
				// Integer division: predecessors at 1 and 4 give 5/2 = 2.
				Jetzt.Median = sum / anz;
			}
		}
		// With mitTauschen the list is reordered; otherwise only Positions shift and the list
		// order stays.
		if(mitTauschen) {
			if(vor) {
				sortSpalte(i+1);
			} else {
				sortSpalte(i-1);
			}
		} else {
			if(vor) {
				schiebeSpalte(i, i+1);
			} else {
				schiebeSpalte(i, i-1);
			}
		}
	}
	
	/**
	 * Selection sort ascending by Median: the largest among 0..i, the last one on ties, is swapped
	 * to i. Positions are renumbered 0..size-1.
	 */
	void sortSpalte(int k) {
		double max=-1;
		int maxPos=-1;
		for(int i=((ArrayList)Grid.get(k)).size()-1; i >= 0; i--) {
			max=-1;
			maxPos=-1;
			for(int j=0; j <= i; j++) {
				if (max <= ((VipSort)((ArrayList)Grid.get(k)).get(j)).Median) {
					max = ((VipSort)((ArrayList)Grid.get(k)).get(j)).Median;
					maxPos = j;
				}
			}
			((ArrayList)Grid.get(k)).set(i,
				((ArrayList)Grid.get(k)).set(maxPos,
				((ArrayList)Grid.get(k)).get(i)));
			((VipSort)((ArrayList)Grid.get(k)).get(i)).Position=i;
		}
	}
	
	/**
	 * Same sort keyed on altPos, which restore uses to rebuild the stored order.
	 */
	void sortSpalteALT(int k) {
		double max=-1;
		int maxPos=-1;
		for(int i=((ArrayList)Grid.get(k)).size()-1; i >= 0; i--) {
			max=-1;
			maxPos=-1;
			for(int j=0; j <= i; j++) {
				if (max <= ((VipSort)((ArrayList)Grid.get(k)).get(j)).altPos) {
					max = ((VipSort)((ArrayList)Grid.get(k)).get(j)).altPos;
					maxPos = j;
				}
			}
			((ArrayList)Grid.get(k)).set(i,
					((ArrayList)Grid.get(k)).set(maxPos,
					((ArrayList)Grid.get(k)).get(i)));
			((VipSort)((ArrayList)Grid.get(k)).get(i)).Position=i;
		}
	}
	
	void setPositions() {
		for(int i=0; i <= Grid.size()-1; i++) {
			for(int j=0; j <= ((ArrayList)Grid.get(i)).size()-1; j++) {
				((VipSort)((ArrayList)Grid.get(i)).get(j)).Father.Position=((VipSort)((ArrayList)Grid.get(i)).get(j)).Position;
			}
		}
	}
	
	/**
	 * Counts crossings between each layer and the next for every pair of entries in list order;
	 * the last layer contributes nothing.
	 */
	int calcKreuz() {
		int Kreuz = 0;
		for(int breite = 0; breite < Grid.size(); breite++) {
			for(int hoehe = 0; hoehe < ((ArrayList)Grid.get(breite)).size()-1; hoehe++) {
				for(int i = hoehe+1; i < ((ArrayList)Grid.get(breite)).size(); i++) {
					Kreuz+=  checkKreuz((VipSort)((ArrayList)Grid.get(breite)).get(hoehe),((VipSort)((ArrayList)Grid.get(breite)).get(i)));
				}
			}
		}
		return Kreuz;
	}
	
	/**
	 * Treats a as left of b. Each pair of edges where b's target lies strictly left of a's target
	 * counts once. Example: a→3 and b→1 give 1; equal targets give 0.
	 */
	int checkKreuz(VipSort a, VipSort b) {
		int Kreuz=0;
		Iterator it = a.Nach.iterator();
		while(it.hasNext()) {
			VipSort VS = (VipSort)it.next();
			Iterator oi = b.Nach.iterator();
			while(oi.hasNext()) {
				if(((VipSort)oi.next()).Position < VS.Position) { Kreuz++; }
			}
		}
		return Kreuz;
	}
	
	void restore() {
		for(int i = 0; i < Grid.size(); i++) {
			// The list order is rebuilt from altPos before each entry's restore runs.
			sortSpalteALT(i);
			for(int j = 0; j < ((ArrayList)Grid.get(i)).size(); j++) {
				((VipSort)((ArrayList)Grid.get(i)).get(j)).restore();
			}
		}
	}
	
	void store() {
		for(int i = 0; i < Grid.size(); i++) {
			for(int j = 0; j < ((ArrayList)Grid.get(i)).size(); j++) {
				((VipSort)((ArrayList)Grid.get(i)).get(j)).store();
			}
		}
	}
	
	/**
	 * storeSpalte and restoreSpalte snapshot one layer for schiebe, restoring through restore2.
	 */
	void storeSpalte(int i) {
		for(int j = 0; j < ((ArrayList)Grid.get(i)).size(); j++) {
			((VipSort)((ArrayList)Grid.get(i)).get(j)).store();
		}
	}
	
	void restoreSpalte(int i) {
		for(int j = 0; j < ((ArrayList)Grid.get(i)).size(); j++) {
			((VipSort)((ArrayList)Grid.get(i)).get(j)).restore2();
		}
	}
	
	/**
	 * Spreads Positions without reordering, propagating from the widest layer both ways, then in
	 * full upward and downward passes, then again from the layer whose last entry has the largest
	 * Position.
	 */
	void zentriere() {
		int max = 0;
		int maxPos = 0;
		for(int i = 0; i < Grid.size(); i++) {
			if(max < ((ArrayList)Grid.get(i)).size()) {
				max = ((ArrayList)Grid.get(i)).size();
				maxPos = i;
			}
		}
		for(int i = maxPos; i < Grid.size()-1; i++) {
			medianisiere(i, true, false);
		}
		for(int i = maxPos; i >= 1; i--) {
			medianisiere(i, false, false);
		}
		for(int i = Grid.size()-1; i >= 1; i--) {
			medianisiere(i, false, false);
		}
		for(int i = 0; i < Grid.size()-1; i++) {
			medianisiere(i, true, false);
		}
		max=0;
		maxPos=0;
		for(int i=0; i<Grid.size(); i++) {
			if(max < ((VipSort)((ArrayList)Grid.get(i)).get(((ArrayList)Grid.get(i)).size()-1)).Position) {
				max = ((VipSort)((ArrayList)Grid.get(i)).get(((ArrayList)Grid.get(i)).size()-1)).Position;
				maxPos = i;
			}
		}
		for(int i = maxPos; i < Grid.size()-1; i++) {
			medianisiere(i, true, false);
		}
		for(int i = maxPos; i >= 1; i--) {
			medianisiere(i, false, false);
		}
	}
	
	/**
	 * Moves each entry of layer m toward its rounded Median, from last to first. When the neighbor
	 * blocks, the entry stops beside it and schiebe tries to push the neighbors along.
	 */
	void schiebeSpalte(int n, int m) {
		VipSort Schub=null;
		VipSort DruDru=null;
		for(int i=((ArrayList)Grid.get(m)).size()-1; i >= 0; i--) {
			Schub = (VipSort)((ArrayList)Grid.get(m)).get(i);
			if(Math.round((float)Schub.Median) > Schub.Position) {
				if (i != ((ArrayList)Grid.get(m)).size()-1) {
					DruDru = (VipSort)((ArrayList)Grid.get(m)).get(i+1);
					if(DruDru.Position > Math.round((float)Schub.Median)) {
						Schub.Position=Math.round((float)Schub.Median);
					} else {
						Schub.Position=DruDru.Position-1;
						schiebe(i, n, m, true);
					}
				} else {
					Schub.Position=Math.round((float)Schub.Median);
				}
			}
			if((int)Math.round(Schub.Median) < Schub.Position) {
				if(i != 0) {
					DruDru = (VipSort)((ArrayList)Grid.get(m)).get(i-1);
					if(DruDru.Position < Math.round((float)Schub.Median)) {
						Schub.Position=Math.round((float)Schub.Median);
					} else {
						Schub.Position=DruDru.Position+1;
						schiebe(i, n, m, false);
					}
				} else {
					Schub.Position=Math.round((float)Schub.Median);
				}
			}
		}
	}
	
	/**
	 * Pushes entry i one step at a time while the edge length between layers n and m does not grow
	 * and the first Position stays non-negative. A failing step is undone, and only that step,
	 * because storeSpalte runs just before each step.
	 */
	void schiebe(int i, int n, int m, boolean runter) {
		double lang = calcLange(n, m);
		storeSpalte(m);
		verschiebe(i, m, runter);
		double lang2 = calcLange(n, m);
		if (lang2 > lang || ((VipSort)((ArrayList)Grid.get(m)).get(0)).Position < 0) {
			restoreSpalte(m);
		} else {
			schiebe(i, n, m, runter);
			System.out.print("");
		}
	}
	
	/**
	 * Cascades onto any neighbor it lands on, keeping positions distinct. Example: 3,4,5 pushed
	 * down from the first become 4,5,6.
	 */
	void verschiebe(int i, int m, boolean runter) {
		if (runter) {
			((VipSort)((ArrayList)Grid.get(m)).get(i)).Position++;
			if (i != ((ArrayList)Grid.get(m)).size()-1) {
				if (((VipSort)((ArrayList)Grid.get(m)).get(i)).Position ==
					((VipSort)((ArrayList)Grid.get(m)).get(i+1)).Position) {
					verschiebe(i+1, m, runter);
				}
			}
		} else {
			((VipSort)((ArrayList)Grid.get(m)).get(i)).Position--;
			if (i != 0) {
				if (((VipSort)((ArrayList)Grid.get(m)).get(i)).Position ==
					((VipSort)((ArrayList)Grid.get(m)).get(i-1)).Position) {
					verschiebe(i-1, m, runter);
				}
			}
		}
	}
	
	/**
	 * Sums absolute Position differences over edges from layer n toward m, since sqrt of a square
	 * is |d|. Example: 2 to 5 adds 3.
	 */
	double calcLange(int n, int m) {
		double lang = 0;
		Iterator it = null;
		Iterator nit = null;
		it = ((ArrayList)Grid.get(n)).iterator();
		while(it.hasNext()) {
			VipSort VS = (VipSort)it.next();
			if(m > n) {
				nit = VS.Nach.iterator();
			} else {
				nit = VS.Vor.iterator();
			}
			while(nit.hasNext()) {
				VipSort VS2 = (VipSort)nit.next();
				lang += Math.sqrt((VS.Position - VS2.Position)*(VS.Position - VS2.Position));
			}
		}
		return lang;
	}
}
