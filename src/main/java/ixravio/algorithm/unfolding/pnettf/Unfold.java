/*
 * Enumerates the process nets of a Petri net breadth-first, starting from one event whose outputs
 * are the initial marking. Each LPO in Pros is extended, for every transition, by each way that
 * transition can take its input tokens from the remaining output of the LPO's events, giving one
 * clone per choice. Events live in the shared PES graph, so a new event equal to an existing one
 * in label, predecessors and flows is replaced by it. A clone repeating an existing LPO is then
 * not expanded. LPOs that could not be extended are saved with SaveLPOs.
 */
package ixravio.algorithm.unfolding.pnettf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class Unfold {
	
	/**
	 * Index in Pros of the LPO being extended.
	 */
	private int							current = 0;
	private long						time;
	/**
	 * LPOs in creation order; each clone has one more node than its parent and is appended, so
	 * sizes grow along the list, which the repeat search and the pruning rely on.
	 */
	private ArrayList 					Pros 			= new ArrayList();
	private int							KnotenAnzahl 	= 0;
	/**
	 * Every event node created across all LPOs; nodes and their edge lists are shared by every LPO
	 * containing them.
	 */
	private ArrayList 					PES 			= new ArrayList(); 

	public void unfold(String petriNetFile, String outputPath, String outputPrefix) {
		System.out.println("Es geht los !!!");
		
		Netz n = new Netz(petriNetFile);
		
		this.time = System.nanoTime();
		
		PesKnoten v0 = new PesKnoten(n.v0);
		PES.add(v0);
	
		Lpo lpo = new Lpo();
		lpo.PesKnotenMenge.add(0,v0);
		lpo.Flussuebrig.add(0,n.v0.out);
		HashSet pre = new HashSet();
		lpo.Prefixe.add(0,pre);
		Pros.add(lpo);
		
		// Pros.get throws once current passes the end, which here and at the loop's end sets lpo
		// to null and stops the loop.
		try{lpo = (Lpo)this.Pros.get(this.current);} catch (Exception e) { lpo=null;};
		
		while (lpo != null) {   
			// Stays true only if no transition finds a way to fire; those LPOs are the ones saved
			// at the end.
			lpo.max = true;

			for (int j = 0; j < n.t.size(); j++) { // check alle transitionen
				Transition t = (Transition)n.t.get(j);
				//Zuweisungen möglicher flüsse für jede stelle anhand der flussbedingungen...
				ArrayList Fluesse = new ArrayList();
				// For place i, collect each vector giving the tokens every LPO node contributes,
				// bounded by that node's remaining tokens in Flussuebrig, whose sum is exactly
				// t.in[i].
				for(int i = 0; i<n.v0.out.length;i++) { //flussbedingungen für i-te stelle...
					Fluesse.add(i,new ArrayList());
					int[] z = new int[lpo.PesKnotenMenge.size()];
					boolean go = true;
					int x = lpo.PesKnotenMenge.size()-1;
					while (go) {
						// Odometer step: digits at their limit roll back to zero and x moves left;
						// leaving the left end ends it. Limits [1,2] yield
						// (0,1),(0,2),(1,0),(1,1),(1,2); for t.in[i]=2 only (0,2) and (1,1) are
						// kept.
						while (go && z[x] == ((int[])lpo.Flussuebrig.get(x))[i]) {
							z[x] = 0;
							if (--x < 0) go = false;
						}
						if (go) { //alle gleich dann modelliere flussuebrig...
							z[x]++;
							x = lpo.PesKnotenMenge.size()-1;
							int sum = 0;
							for (int bla = 0;bla < z.length; bla++ ) sum= sum + z[bla];
							// The all-zero vector is never checked, so a place with t.in[i]=0 ends
							// with an empty list.
							if (sum == t.in[i])	((ArrayList)Fluesse.get(i)).add(z.clone());
						}
					}	
				}
			//Nun reihen sich alle in einem Cartesischen Produkt ein... zu prüfen gegen t.i
				// Einreihen...
				
				while (true) {
				int[] z = new int[Fluesse.size()];
				boolean go = false;
				int x = Fluesse.size()-1;
				for (int h = 0; h < Fluesse.size(); h++)
					if (((ArrayList)Fluesse.get(h)).size() > 0) {
						// z holds a 1-based choice per place, 0 where a place has no candidates;
						// firing needs at least one place with candidates and a candidate for
						// every input place of t.
						z[h] = 1;
						go = true;
					}
				for (int h = 0; h < Fluesse.size(); h++) {
					if (((ArrayList)Fluesse.get(h)).size() == 0 && t.in[h]>0) go= false;
				}
				
			
				while (go) {
					lpo.max = false;
					// One new event per combination of choices; it may be swapped for an equal
					// existing event below.
					PesKnoten pKnoten = new PesKnoten(t); // muss als Prozess erzeugt werden...
					PES.add(pKnoten);
					//Wir müssen Aus dieser und der 'alten' feststellen wie diese genau verknüpft werden.
					
					int[] w = new int[lpo.PesKnotenMenge.size()];
					// Mark each node that gives at least one token, plus its direct predecessors
					// from Prefixe; marked predecessors that give nothing still get an edge, with
					// flow zero.
					for (int i = 0; i < z.length; i++) {
						if (z[i]!= 0) {
						 for (int ii = 0; ii < w.length; ii++) {
							 if (((int[])((ArrayList)Fluesse.get(i)).get(z[i]-1))[ii]>0) {
								w[ii] = 1;
								Iterator it = ((HashSet)lpo.Prefixe.get(ii)).iterator();
								while (it.hasNext()) {
									w[lpo.PesKnotenMenge.indexOf(it.next())]=1; 
								}
							}
						}
					}
				}
					for(int i = 0; i < w.length; i++) {
						if(w[i] == 1) {
							int[] fluss = new int[Fluesse.size()];
							for(int u = 0; u < fluss.length; u++) {
								// Flow for place u is what node i gives in the chosen vector;
								// places not used stay 0.
								if (z[u] > 0) fluss[u]=((int[])((ArrayList)Fluesse.get(u)).get(z[u]-1))[i];
							}
							new PesKante(((PesKnoten)lpo.PesKnotenMenge.get(i)),pKnoten,fluss);
						
						}
					}
					
					//Prüfe ob neuer Event schon im PES enthalten ist
					//	und wenn ja schneide aus menge Raus
					
					ArrayList dieHerPruefen = new ArrayList();
					ArrayList dieHier 		= new ArrayList();
					
					PesKnoten pK;
					PesKante pA;
					
					// pKnoten always has an incoming edge, since each kept vector sums to at least
					// one; the other successors of that edge's source are the only candidates for
					// an equal event.
					pA = ((PesKante)pKnoten.Vor.get(pKnoten.Vor.size()-1));
					pK = pA.Von;
					for (int i = 0; i < pK.Nach.size(); i++) {
						if(!((PesKante)pK.Nach.get(i)).Zu.equals(pKnoten)) dieHerPruefen.add(((PesKante)pK.Nach.get(i)).Zu);
					}
					pKnoten.updateVorKnoten();
					
					Iterator it = dieHerPruefen.iterator();
					while (it.hasNext()) {
						pK = (PesKnoten)it.next();
						pK.updateVorKnoten();
						if(pK.label.equals(t.name)&& pK.VorKnoten.equals(pKnoten.VorKnoten)) dieHier.add(pK);
					}
					//Wir haben nun die Menge der interessanten Knoten
					// Nun prüfen wir die Flüsse
					ArrayList mussweg = new ArrayList();
					
							
					//Knoten die schon im Prozess vorliegen müssen natürlich raus
					it = dieHier.iterator();
					while (it.hasNext()) {
						pK=(PesKnoten)it.next();
						// A matching event already in this LPO is dropped as a candidate.
						if(lpo.PesKnotenMenge.contains(pK)) mussweg.add(pK);
					}
					it = mussweg.iterator();
					while (it.hasNext()) dieHier.remove(it.next());
					mussweg.clear();
					
					it = dieHier.iterator();
					// A candidate stays only if each of its incoming edges has a pKnoten edge from
					// the same source with equal flow on every place; equal predecessor sets
					// ensure the inner search finds that edge.
					while (it.hasNext()) { //über alle die bleiben müssen Flüsse überprüft werden
						boolean passt = true;
						pK= (PesKnoten)it.next();
						Iterator rit = pK.Vor.iterator(); //über alle vorgängerKanten 
						while(rit.hasNext() && passt) {
							PesKante v = (PesKante)rit.next();
							int i =0;
							while (!((PesKante)pKnoten.Vor.get(i)).Von.equals(v.Von)) i++;
							for(int p = 0; p < v.Fluss.length; p++) {
								if (v.Fluss[p] != ((PesKante)pKnoten.Vor.get(i)).Fluss[p]) passt = false;
							}
						}
						if (!passt) mussweg.add(pK);
					}
					it = mussweg.iterator();
					while (it.hasNext()) dieHier.remove(it.next()); // Entfernt alle Knoten mit abweichenden Flüssen
					
					
					boolean dublette = false;
					// Reuse the first remaining candidate: the new event leaves PES and its edges
					// leave its sources' successor lists, so later candidate searches never see
					// it.
					if (!dieHier.isEmpty()) {
						PES.remove(pKnoten);
						for(int i = 0; i < pKnoten.Vor.size(); i++) ((PesKante) pKnoten.Vor.get(i)).Von.Nach.remove((PesKante) pKnoten.Vor.get(i));
						pKnoten = (PesKnoten) dieHier.iterator().next();
						dublette = true;
					}
											
					// The event is appended last; each edge's tokens are subtracted from its
					// source's remaining tokens before the event's own entry, a copy of t.out, is
					// added at that last index.
					Lpo clon = lpo.copy();
					clon.PesKnotenMenge.add(clon.PesKnotenMenge.size(),pKnoten);
					for (int h = 0; h < pKnoten.Vor.size(); h ++) {
						int k = clon.PesKnotenMenge.indexOf(((PesKante)pKnoten.Vor.get(h)).Von);
						int[] daMussWasWeg = (int[])clon.Flussuebrig.get(k);
						for (int l = 0; l<daMussWasWeg.length; l++ ) daMussWasWeg[l] = daMussWasWeg[l] - ((PesKante)pKnoten.Vor.get(h)).Fluss[l]; 
					}
					this.Pros.add(clon);
					this.Pros.trimToSize();
					clon.Flussuebrig.add(clon.PesKnotenMenge.indexOf(pKnoten),t.out.clone());
					// The event's Prefixe entry records its direct predecessors, used when later
					// events mark nodes.
					clon.Prefixe.add(clon.PesKnotenMenge.indexOf(pKnoten),new HashSet());   
					for(int h = 0; h< pKnoten.Vor.size(); h++){
						((HashSet)clon.Prefixe.get(clon.PesKnotenMenge.indexOf(pKnoten))).add(((PesKante)pKnoten.Vor.get(h)).Von);
								}
					// For a reused event, any earlier LPO, from the first at least the clone's
					// size up to the one before the clone, whose nodes all lie in the clone marks
					// the clone as a repeat not to expand.
					if	(dublette) {
							int aa = 0; 
							while (((Lpo)Pros.get(aa)).PesKnotenMenge.size()<clon.PesKnotenMenge.size()) aa++;
										
									for(;aa < Pros.size()-1; aa++) {
								Lpo l = ((Lpo)Pros.get(aa));
								boolean passt = true;
								for(int jj=0 ; jj < l.PesKnotenMenge.size() && passt; jj++) {
									if (!(clon.PesKnotenMenge.contains(l.PesKnotenMenge.get(jj)))) passt = false;
								}
							if(passt) clon.go = false;
						 }
						}
					// Next combination: digits run from 1 to the candidate count and empty places
					// stay 0. Counts [2,0,1] give [1,0,1], then [2,0,1], then go turns false.
					while (go && z[x] == ((ArrayList)Fluesse.get(x)).size()) {
						if (((ArrayList)Fluesse.get(x)).size()>0) z[x] = 1;
						else z[x] = 0;
					 	if (--x < 0) go = false;
					}
					if (go) {
						z[x]++;
						x = Fluesse.size()-1;
					 }
				}	
				
				// The surrounding loop runs once.
				break;
		}
			}
			//Prüfe jetzt ob in diesem Step es neue Prozesse gab.

			if (this.KnotenAnzahl != ((Lpo)this.Pros.get(this.current)).PesKnotenMenge.size()) { 
				// On reaching a larger LPO size, smaller LPOs that were extended (max false) are
				// removed, and current is found again by object since removals shift indices.
				this.KnotenAnzahl = ((Lpo)this.Pros.get(this.current)).PesKnotenMenge.size();
				Lpo save = (Lpo)this.Pros.get(current);

				int z = 0;
				while (((Lpo)Pros.get(z)).PesKnotenMenge.size() < KnotenAnzahl){
					if(!((Lpo)Pros.get(z)).max) {
						this.Pros.remove(z);
					}
					else z++;
				}
				this.Pros.trimToSize();
				this.current = this.Pros.indexOf(save);
			}	
			try {
			
				// Move on, skipping clones marked as repeats.
				do {
					this.current++;
					lpo = ((Lpo)this.Pros.get(this.current));
				} while (!lpo.go);
			        
			} catch (Exception e) { lpo=null;};	
		}
		// Elapsed milliseconds, then the last LPO's node count and total and free heap in
		// megabytes.
		System.out.println("PES: " + this.PES.size() + " Time: " + ((System.nanoTime()-this.time)/1000000.0));
		System.out.println("Knoten pro LPO:" + ((Lpo)this.Pros.get(this.Pros.size()-1)).PesKnotenMenge.size() +" Speicher: " + (Runtime.getRuntime().totalMemory() / 1000000) + " <- " +(Runtime.getRuntime().freeMemory() / 1000000));
		int AnzahlPro = 0;
		// Each LPO still marked max is written, numbered from 1 in list order.
		for(int i = 0; i < Pros.size(); i++) if(((Lpo)Pros.get(i)).max) {
			AnzahlPro ++;
			new SaveLPOs(((Lpo)Pros.get(i)), AnzahlPro, outputPath, outputPrefix);
		}
		System.out.println("maxPros: " + AnzahlPro);
		
	}
	
	/**
	 * Arguments are the Petri net file, the output directory and the file name prefix.
	 */
	public static void main(String[] args) {
		Unfold unfolder = new Unfold();
		unfolder.unfold(args[0], args[1], args[2]);
	}
}
