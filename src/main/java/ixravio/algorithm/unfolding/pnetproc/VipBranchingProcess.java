package ixravio.algorithm.unfolding.pnetproc;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class VipBranchingProcess extends VipProcess { // algorithm to produce a branching process
	
	String outputPath;							// path to write the output files to
	VipObjectSet Net;               			// stores places and transitions of the source net
	VipSchalten Next;               			// selected transition with combination of pre-condition
	ArrayList Cut;                  			// stores all Conditions wich represents the Cut
	ArrayList New;                  			// stores all Conditions of the cut recently added
	ArrayList Schalten;             			// stores all enabled transitions
	ArrayList PosSchalten;          			// stores all possible transitions
	ArrayList Prozesse;             			// stores the list of sets of Conditions in opposite MinN
	ArrayList FaktList;             			// stores the list of Conditions of all facts in prefix
	ArrayList TargetList;            			// stores the list of Conditions of all targets in prefix
	ArrayList CommonList;						// stores the list of pre- and post-transition of common places
	ArrayList nochZuBauendePros;    			// stores a list of Conditions in MinN EXAMPLE: [ [Cond1 Cond2][Cond2 Cond3]]
	ArrayList AltMaxClique;         			// stores a list of events in the Clique until now EXAMPLE: [ [Event1 Event2][Event2 Event3]]
	
	int iProzesse = 0;							// counter of all processes, generated in a BranchingProcess
	int maxTiefe = 0;							// depth of longest Path in whole net
	int Konflikte = 0;							// counter of conflicts
	int abbruchTiefe;							// cutting depth
	int abbruchKonflikte;						// cutting number of confilicts
	int abbruchBed;								// cutting number of conditions
	int abbruchEvent;							// cutting number of events
	int sortAccuracy;
	int IdxB;									// counting all conditions
	int IdxE;									// counting all events
	
	boolean KannWasSchalten;					// indicates whether something was transitioned
	
	public VipBranchingProcess(String outputPath, String inputFile, int conflicts, int conditions, int events, int depth) { // Constructor
		
		this.nochZuBauendePros = new ArrayList();								
		this.AltMaxClique = new ArrayList();
		
		abbruchTiefe = depth;
		abbruchKonflikte = conflicts;
		abbruchBed = conditions;
		abbruchEvent = events;
		Bedingungen = new ArrayList();
		Events = new ArrayList();
		Stutzen = new ArrayList();
		First = new ArrayList();
		First = new ArrayList();
		Cut = new ArrayList();
		New = new ArrayList();
		Schalten = new ArrayList();
		PosSchalten = new ArrayList();
		Prozesse = new ArrayList();
		FaktList = new ArrayList();
		TargetList = new ArrayList();
		CommonList = new ArrayList();
		
		this.outputPath = outputPath;
		Net = new LoadNet(inputFile).getNet();
		
		// Common places are removed before unfolding, so they never become conditions.
		this.commonkicken();
		
		long Start = System.currentTimeMillis(); 
	    System.out.println("Startzeit: " + Start);
	    
	    this.verzweigungsProzess();
	    
		long Ziel = System.currentTimeMillis(); 
	    System.out.println("Endzeit: " + Ziel);
	    System.out.println("Laufzeit: "+(Ziel-Start));
	}
	
	void verzweigungsProzess() {  // generates branching process
		boolean Abruch = false;			// needed to terminate before all global if possible transitions are transitioned yet
		minimalerVerzweigungsProzess(); // generating the minimal branching process withot any events
		neueSchaltungen();				// searching for all enabled transitions
		// The loop runs while the counter is at most abbruchKonflikte. EXAMPLE: with
		// abbruchKonflikte = 2 it runs for 0, 1 and 2, and the third conflict raises it to 3 and
		// ends it.
		while (Schalten.size() != 0
				&& (Bedingungen.size() < abbruchBed && Events.size() < abbruchEvent && maxTiefe < abbruchTiefe)
				&& Konflikte < (abbruchKonflikte + 1)) // while still something could be transitioned
		{
			KannWasSchalten = konfliktfreiErweitern(); // searching for a conflict free event
				if (KannWasSchalten) { 	// boolean to test whether a transition could be found without conflict
					schalteEinen();		// transitions the selected event
				} else {
					prozessAbschliessen();								// pseudo before transition to sperate a new process
					boolean istFakt;									// boolean to test whether the current transition is a fact or target a target
					// Facts and targets never become events. Their pre-conditions are only
					// recorded, and the cut is cleared before the next transition is chosen.
					do {
						if (!Schalten.isEmpty()
								&& (((VipSchalten) Schalten
										.get(0)).Trans instanceof VipFakt || ((VipSchalten) Schalten
										.get(0)).Trans instanceof VipTarget)) { 	// when a fact or a target is on top of the transition list
							// its transitioned
							istFakt = true; 								// temporary true so the loop is running if the next transition in list also is a fact
							Next = (VipSchalten) Schalten.get(0); 			// gets the next transition, the first in list
							Iterator it = Next.Ist.iterator();
							ArrayList AL = new ArrayList();
							while (it.hasNext()) { 							// goes through their Conditions
								AL.add(it.next());							// adds the Condition to a list of pre-Conditions
							}
							if (Next.Trans instanceof VipFakt) { 			// when fact
								FaktList.add(AL); 							// the list of Conditions will be added to the FaktList
							} else { 										// when target
								TargetList.add(AL); 						// the list of Conditions will be added to the TargetList
							}
							Cut.clear();
							New.clear();
							Schalten.remove(Next);							// removes the transitions from the enabled transition list
						} else {
							istFakt = false;
						}
					} while (istFakt);
					
					if (!Schalten.isEmpty()) { 								// if there is still something to transition
						Next = (VipSchalten) Schalten.get(0);				// gets the next transition
						cutSuchen();										// searching for the cut and setting up a list of pre-Conditions
						// At the last allowed conflict the selected transition has been taken off
						// Schalten but is not fired. Only the counter is raised, which ends the
						// main loop.
						if (Konflikte < abbruchKonflikte) { 				// if needed until a conflict is found with its counter included
							schalteEinen();
						}
						Konflikte++;										// +1 to the counter of conflicts
					} else {												// nothing to transition anymore
						Abruch = true;
					}
				}
			if(!Abruch){
				neueSchaltungen();											// searching for new possible transitions
			}
		}
		// When Abruch is set, the open cut was already closed by the prozessAbschliessen call
		// before the fact loop. This avoids saving the same cut twice.
		if (!Abruch && (Konflikte < abbruchKonflikte + 1)) {
			prozessAbschliessen();
		}
		// The loop can only exit at abbruchKonflikte + 1, so this brings the counter back to
		// abbruchKonflikte.
		if (Konflikte >= abbruchKonflikte + 1) {
			Konflikte--;
		}
		// A HashSet, so a node reachable from both lists is exported once.
		HashSet Sack = new HashSet();
		Iterator wit = Bedingungen.iterator();
		while (wit.hasNext()) {
			Sack.add(wit.next());
		}
		wit = Events.iterator();
		while (wit.hasNext()) {
			Sack.add(wit.next());
		}
		VipProcess branching = entschmutzePro(Sack);
		new SaveNet(branching, outputPath+File.separatorChar+"branchingProcess.pnml");
		liesPro();
		// Processes below iProzesse were already written by prozessAbschliessen. Only the ones
		// liesPro appended are written here.
		for (int i = iProzesse; i < Prozesse.size(); i++) {
			bauePro(i);
		}
		System.out.print("");		
	}
	
	void minimalerVerzweigungsProzess() {									// setting up a minimal branching process without any events
		IdxB = 1;															// index of conditions gets one
		IdxE = 1;															// index of events gets one		// Nill-event as pre-Event
		
		VipEvent Nill = new VipEvent(-1);									// -1 is in this case the root
		// The root lies in its own local configuration, so every event's local configuration,
		// inherited through the initial conditions, contains it.
		Nill.LC.add(Nill);
		Events.add(Nill);

		VipIterator it = Net.objectSetIterator();
		while (it.hasNext()) {												// as long as the whole source net was passed through
			Object Act = it.next();											//  the current element ( could be a place or a transition)
			if (Act instanceof VipPlace) {									// if the current element is a place
				VipPlace ActPlace = (VipPlace) Act;							// it will be casted into a place
				// EXAMPLE: a place with 2 tokens yields two conditions with consecutive indices.
				for (int i = 1; i <= ActPlace.getTokens(); i++) {			// so all the tokens which is stored in here will be initialised
					// EXAMPLE: if tokens = 2 there will be two conditions in the prefix
					VipBedingung be = new VipBedingung(IdxB,ActPlace,ActPlace.getOffset().getText());
					// creating new condition with idx, father, name
					be.Vor = Nill;											// the root event is the causal predecessor of the initial conditions
					be.Nach.clear();										// the where initialise because the conditions in posset have to calculate after transition was fited
					Cut.add(be);											// initial cut is empty till now and that conditions has to there, because they are minimal
					New.add(be);
					First.add(be);
					Bedingungen.add(be);
					Nill.Nach.add(be);										// event their causal successor was initialised and the second part of the causal successor relation is set
					Nill.MakierungBed.add(be);
					Nill.Makierung.add(be.Father);
					be.tiefe = 0;											// depth of graph
					IdxB++;													// index of conditions gets one
				}
			}
		}
		// Every initial condition gets all the other initial conditions as neighbours. EXAMPLE: 3
		// initial conditions give each N two entries.
		berechneMinN();
	}

	void neueSchaltungen() {												// searching for all new enabled transitions with respect ti the new conditions which was added to the cut
		Iterator it = New.iterator();										// iterator of newly created conditions in the last iteration
		while (it.hasNext()) {												// if there is something in it
			VipBedingung ActB = (VipBedingung) it.next();					// gets a next condition
			Iterator nit = ActB.Father.getPostSet().iterator();				// its father will go trough its post-transitions 
			while (nit.hasNext()) {
				VipTransition VT = (VipTransition) nit.next();				// and stores it
				VipPosibleKonf VPK = new VipPosibleKonf(VT, ActB);			// to generate its possible initial oconflict
				// PosSchalten grows inside the loop below, so it is walked through this copy;
				// iterating it directly while adding would throw ConcurrentModificationException.
				ArrayList Doppel = new ArrayList();							// list of all Elements in posible Conflict to remove doubles
				Doppel.clear();
				Iterator oit = PosSchalten.iterator();						// iterates in the list of all enabled transitions possible transitions
				while (oit.hasNext()) {										// goes through it
					Doppel.add(oit.next());									// adds its elements to the new list which is completly separated from the from the other
				}
				Iterator pit = Doppel.iterator();							// iterates in the list of duplications of the enabled transition list
				while (pit.hasNext()) {
					ArrayList AL = new ArrayList();							// creates a temporary list
					ArrayList Alt = (ArrayList) pit.next();					// gets the next list in dublications
					Iterator zit = Alt.iterator();
					while (zit.hasNext()) {									// until reaching the terminal
						AL.add(zit.next());									// add all its elements to the temporary list
					}
					// Each existing partial list is extended by the new pair, and the singleton is
					// added after. EXAMPLE: PosSchalten [[A]] becomes [[A],[A,VPK],[VPK]].
					AL.add(VPK);											// add the new created posible Conflict
					PosSchalten.add(AL);									// and add this list as a new enabled list
				}
				ArrayList AL = new ArrayList();
				AL.add(VPK);
				PosSchalten.add(AL);
				sucheNichtPassende();
				checkForPos();
			}
		}
	}

	void sucheNichtPassende() {												// safety algorithm to check is this oconflict legal
		Iterator oit = PosSchalten.iterator();
		boolean ok = true;
		VipTransition Merke = null;											// transition stored temporary
		ArrayList Jetzt = null;												// the current list which is waiting for be checked
		ArrayList ToRemove = new ArrayList();
		while (oit.hasNext()) {
			ok = true;														// sets the trigger and the temporary transition to true and null
			Merke = null;
			Jetzt = (ArrayList) oit.next();									// the next element of the possible conflict list
			Iterator pit = Jetzt.iterator();	
			while (pit.hasNext() && ok) {
				VipPosibleKonf PK = (VipPosibleKonf) pit.next();			// compares all transitions of a oconflict
				if (Merke == null) {
					Merke = PK.Trans;										// if its the first or if one transiton is not like the others
				} else if (!Merke.equals(PK.Trans)) {
					ok = false;												// the trigger will go to false and the conflict will be removed
				}
			}
			if (!ok) {														// when something is wrong with the oconflict
				ToRemove.add(Jetzt);										// the conflict will be removed
			}
		}
		oit = ToRemove.iterator();
		while (oit.hasNext()) {
			PosSchalten.remove(oit.next());
		}
		
		// checking all conditions if they are pairwise parallel
		oit = PosSchalten.iterator();
		while (oit.hasNext()) {												// if there is a next conflict
			Jetzt = (ArrayList) oit.next();									// the condition will go in
			ok = true;
			for (int i = 0; i < Jetzt.size(); i++) {						// it goes through all elements of the possible conflict
				for (int j = i + 1; j < Jetzt.size(); j++) {				// and compares i with every element j
					if (ok && !parallel(((VipPosibleKonf) Jetzt.get(i)).Ist,((VipPosibleKonf) Jetzt.get(j)).Ist)) { // and sees if they are parrallel
						ToRemove.add(Jetzt);								// they aren't so the conflict will be removed
						ok = false;
					}
				}
			}
		}
		oit = ToRemove.iterator();
		while (oit.hasNext()) {
			PosSchalten.remove(oit.next());
		}
	}

	void checkForPos() {													// checking for a possible conflict to fit the pre-conditions
		ArrayList ToCheck = null;
		VipPosibleKonf VPK = null;
		VipTransition Kann = null;

		ArrayList DasMuss = null;
		ArrayList ToRemove = new ArrayList();
		Iterator it = PosSchalten.iterator();
		while (it.hasNext()) {
			ToCheck = (ArrayList) it.next();
			Kann = ((VipPosibleKonf) ToCheck.get(0)).Trans;
			DasMuss = Kann.getWeightedPreSet();								// list of Conditions which are stored in pre-set of the transition
			// A list is only judged once it has as many entries as the pre-set list. It leaves
			// PosSchalten then, whether it enabled the transition or not, because further
			// extensions would only be longer.
			if (ToCheck.size() == DasMuss.size()) {
				HashSet DasIst = new HashSet();
				Iterator git = ToCheck.iterator();
				while (git.hasNext()) {
					VPK = (VipPosibleKonf) git.next();
					// One pre-set entry is struck per matched condition. EXAMPLE: pre-set [p,p,q]
					// with conditions on p, p and q empties it, so the transition is enabled.
					DasMuss.remove(VPK.Ist.Father);
					if(!DasIst.contains(VPK.Ist)){
						DasIst.add(VPK.Ist);
					}
				}
				if (DasMuss.size() == 0) {
					VipSchalten Konf = new VipSchalten(Kann,DasIst);
					Schalten.add(Konf);
				}
				ToRemove.add(ToCheck);
			}
		}
		Iterator hit = ToRemove.iterator();
		while (hit.hasNext()) {
			PosSchalten.remove(hit.next());
		}
	}

	boolean konfliktfreiErweitern() {										// checking if the initial cut is possible to transit a new transition without any conflict
		boolean found = false;
		boolean incut = true;
		boolean foundinnew = false;

		Iterator it = Schalten.iterator();
		VipSchalten Check = null;
		// Stops at the first candidate that uses a recently added condition. Otherwise Next is the
		// last candidate found lying fully in the cut.
		while (it.hasNext() && !foundinnew) {
			Check = (VipSchalten) it.next();
			Iterator fit = Check.Ist.iterator();
			incut = true;
			while (fit.hasNext() && incut) {
				if (!Cut.contains(fit.next())) {
					incut = false;
				}
			}
			if (incut) {
				Next = Check;
				found = true;
				fit = Check.Ist.iterator();
				while (fit.hasNext() && !foundinnew) {
					if (New.contains(fit.next())) {
						foundinnew = true;
					}
				}
			}
		}
		Schalten.remove(this.Next);
		return found;
	}

	void schalteEinen() {													// transits the Event in Next
		VipTransition WerSchaltet = Next.Trans;
		if (!(WerSchaltet instanceof VipFakt)
				&& !(WerSchaltet instanceof VipTarget)) { 					// when the event, which should be added is not a fact or a target
			VipEvent DasNeue = new VipEvent(IdxE);
			DasNeue.Father = WerSchaltet;
			DasNeue.Name = WerSchaltet.getOffset().getText();
			Events.add(DasNeue); 											// the new event will be added to the list of events
			IdxE++;
			ArrayList Fathers = new ArrayList();
			ArrayList NeuLCB = new ArrayList();
			Iterator it = Next.Ist.iterator();
			int merkeMaxTiefe = 0;
			while (it.hasNext()) {											// until the pre-set of the transit transition is not empty
				VipBedingung Act = (VipBedingung) it.next();				// every condition from which the transition gets might be the latest event
				if (Act.tiefe > merkeMaxTiefe) {
					merkeMaxTiefe = Act.tiefe;
				}
				// Consumed conditions are flagged so cutSuchen no longer treats them as maximal.
				Act.max = false;											// the might latest events along to the conditions will be initialized
				Cut.remove(Act);
				DasNeue.Vor.add(Act);										// the list of pre-condition of the new event will be set
				Fathers.add(Act.Father.getId());
				Act.Nach.add(DasNeue);										// that condition gets the new event as a new causal successor
				Iterator rit = Act.Vor.LC.iterator();
				while (rit.hasNext()) {										// all its preceding events will be set to the local configuration of the new event
					Object o = rit.next();
					if (!DasNeue.LC.contains(o)) {
						DasNeue.LC.add(o);
					}
				}
				// The LCB entries of all pre-conditions are merged without duplicates and copied
				// into every post-condition. grosserAls relies on them.
				rit = Act.LCB.iterator();
				while (rit.hasNext()) {										// also the list of transitions for the markings
					Object o = rit.next();
					if (!NeuLCB.contains(o)) {
						NeuLCB.add(o);
					}
				}
			}
			// Events get the deepest pre-condition depth plus one, and their post-conditions plus
			// two. EXAMPLE: pre-conditions at depth 0 and 2 give event depth 3 and condition depth
			// 4.
			DasNeue.tiefe = merkeMaxTiefe + 1;
			DasNeue.LC.add(DasNeue);										// the new event will also be added to its local configuration
			// Order matters here. The conditions' N is built from the event's N, the symmetric
			// step needs the new conditions in Nach, U is read from N, and sucheCliquen reads U.
			berechneEventN(DasNeue);
			ArrayList NeueBed = WerSchaltet.getWeightedPostSet();			// setting up a list of all successors of the transitioned event
			it = NeueBed.iterator();
			New.clear();
			while (it.hasNext()) {
				VipPlace ActPlace = (VipPlace) it.next();
				VipBedingung be = new VipBedingung(IdxB,ActPlace,ActPlace.getOffset().getText());	// each of them will be generated as a new condition
				be.tiefe = merkeMaxTiefe + 2;
				if (be.tiefe > maxTiefe) {
					maxTiefe = be.tiefe;
				}
				be.Vor = DasNeue;											// the new initialized condition gets the new event as a casual predecessor
				be.Nach.clear();
				DasNeue.Nach.add(be);										// and the new event gets it as a new causal successor
				Cut.add(be);												// an new condition one the top of the cut
				New.add(be);												// also for the recently added set
				Bedingungen.add(be);										// and also a part of the rest of Conditions in prefix
				IdxB++;
				Iterator rit = NeuLCB.iterator();
				while (rit.hasNext()) {
					be.LCB.add(rit.next());
				}
			}
			it = DasNeue.Nach.iterator();
			while (it.hasNext()) {											// for every new added condition for the cut
				VipBedingung be = (VipBedingung) it.next();
				berechneBedingungN(be);
			}
			berechneSymEventN(DasNeue);
			berechneU(DasNeue);
			sucheCliquen(DasNeue);
			// The marking reached by the local configuration is the initial conditions plus all
			// post-conditions of its events, minus all of their pre-conditions. EXAMPLE: First
			// {b1,b2}, and an event consuming b1 and producing b3, gives {b2,b3}.
			HashSet Set = new HashSet();

			it = First.iterator();
			while (it.hasNext()) {
				Set.add(it.next());
			}

			it = DasNeue.LC.iterator();
			while (it.hasNext()) {
				Iterator itt = ((VipEvent) it.next()).Nach.iterator();
				while (itt.hasNext()) {
					Set.add(itt.next());
				}
			}

			it = DasNeue.LC.iterator();
			while (it.hasNext()) {
				Iterator itt = ((VipEvent) it.next()).Vor.iterator();
				while (itt.hasNext()) {
					Set.remove(itt.next());
				}
			}

			it = Set.iterator();
			while (it.hasNext()) {
				DasNeue.Makierung.add(((VipBedingung) it.next()).Father);
			}

			DasNeue.MakierungBed = Set;
		} else {
			Iterator it = Next.Ist.iterator();
			ArrayList AL = new ArrayList();
			while (it.hasNext()) {
				AL.add(it.next());
			}
			if (Next.Trans instanceof VipFakt) {
				FaktList.add(AL);
			} else {
				TargetList.add(AL);
			}
			New.clear();
		}
	}

	/**
	 * Saves a snapshot of the current cut and writes it out at once under the number iProzesse.
	 */
	void prozessAbschliessen() {											// one branching process is finished as a prozess and will be moved to a separated list
		ArrayList NeuerPro = new ArrayList();
		Iterator it = Cut.iterator();
		while (it.hasNext()) {												// takes the conditions of the cut and put it in a prozess
			NeuerPro.add(it.next());
		}
		Prozesse.add(NeuerPro);												// the prozess has a number
		bauePro(iProzesse);
		iProzesse++;
	}

	/**
	 * The cut starts from Next's pre-conditions. Next, still-maximal conditions parallel to all of
	 * them are added. Then the deepest non-maximal condition parallel to the whole cut is added
	 * repeatedly until no candidate is left.
	 */
	void cutSuchen() {														// searches for a cut
		Next = (VipSchalten) Schalten.get(0);
		Schalten.remove(Next);
		while (Next.Trans instanceof VipFakt) {

		}
		Cut.clear();
		Iterator it = Next.Ist.iterator();
		while (it.hasNext()) {												// adding the pre-conditions to the cut
			Cut.add(it.next());
		}
		it = Bedingungen.iterator();
		while (it.hasNext()) {
			VipBedingung Act = (VipBedingung) it.next();
			if (Act.max) {
				packDazu(Act, Cut);
			}
		}
		ArrayList mogMax = new ArrayList();
		VipBedingung Nun;
		VipBedingung VBMax;
		do {
			mogMax.clear();
			it = Bedingungen.iterator();
			int max;
			while (it.hasNext()) {
				VipBedingung Act = (VipBedingung) it.next();
				if (!Act.max) {
					packDazu(Act, mogMax);
				}
			}
			it = mogMax.iterator();
			// Below any depth, since depths start at 0, so the first candidate always wins.
			max = -3;
			VBMax = null;
			Nun = null;
			while (it.hasNext()) {
				Nun = (VipBedingung) it.next();
				if (Nun.tiefe > max) {
					VBMax = Nun;
					max = Nun.tiefe;
				}
			}
			if (VBMax != null) {
				Cut.add(VBMax);
				mogMax.remove(VBMax);
			}
		} while (mogMax.size() > 0);
	}

	/**
	 * Parallelism is checked against the current Cut, not against woRein.
	 */
	void packDazu(VipBedingung Dazu, ArrayList woRein) {					// checks if condition is parallel
		boolean para = true;
		for (int i = 0; i < Cut.size() && para; i++) {
			if (!parallel((VipBedingung) Cut.get(i), Dazu)) {
				para = false;
			}
		}
		if (para) {
			woRein.add(Dazu);
		}
	}

	/**
	 * Two conditions are parallel when neither causally precedes the other and they are not in
	 * conflict. If one pre-event's local configuration contains the other's, the test is whether
	 * one condition lies in the marking of the other's pre-event; otherwise it looks for a pair of
	 * exclusive events that share a pre-condition.
	 */
	boolean parallel(VipBedingung Bed1, VipBedingung Bed2) {
		VipEvent Event1 = Bed1.Vor;
		VipEvent Event2 = Bed2.Vor;
		boolean para = true;
		ArrayList Event1LC = new ArrayList();
		ArrayList Event2LC = new ArrayList();
		Iterator it = Event1.LC.iterator();
		while (it.hasNext()) {
			Event1LC.add(it.next());
		}
		it = Event2.LC.iterator();
		while (it.hasNext()) {
			Event2LC.add(it.next());
		}
		it = Event1.LC.iterator();
		while (it.hasNext()) {
			Event2LC.remove(it.next());
		}
		it = Event2.LC.iterator();
		while (it.hasNext()) {
			Event1LC.remove(it.next());
		}
		VipEvent Ev1 = null;
		VipEvent Ev2 = null;
		if (Event1LC.size() == 0 || Event2LC.size() == 0) {
			if (Event1.MakierungBed.contains(Bed2)
					|| Event2.MakierungBed.contains(Bed1)) {
				para = true;
			} else {
				para = false;
			}
			// A condition is never parallel to itself, so any list holding the same condition
			// twice is dropped in sucheNichtPassende and packDazu.
			if (Bed1.equals(Bed2)) {
				para = false;
			}
		} else {
			it = Event1LC.iterator();
			while (it.hasNext() && para) {
				Ev1 = (VipEvent) it.next();
				Iterator rit = Event2LC.iterator();
				while (rit.hasNext()) {
					Ev2 = (VipEvent) rit.next();
					Iterator pit = Ev2.Vor.iterator();
					while (pit.hasNext()) {
						if (Ev1.Vor.contains(pit.next())) {
							para = false;
						}
					}
				}
			}
		}
		return para;
	}

	/**
	 * Candidates from the cliques that are covered by an already closed process are dropped. Among
	 * the rest, a candidate is kept only if no other candidate covers it. Survivors are appended
	 * to Prozesse.
	 */
	void liesPro() {
		this.nochZuBauendePros = umrechnenCliquen();
		Iterator it = Prozesse.iterator();
		System.out.println("gros");
		ArrayList gross;
		ArrayList toRemove = new ArrayList();
		while (it.hasNext()) {
			gross = (ArrayList) it.next();
			Iterator tit = nochZuBauendePros.iterator();
			while (tit.hasNext()) {
				ArrayList klein = (ArrayList) tit.next();
				if (grosserAls(gross, klein)) {
					toRemove.add(klein);
				}
			}
			Iterator shit = toRemove.iterator();
			while (shit.hasNext()) {
				nochZuBauendePros.remove(shit.next());
			}
			toRemove.clear();
		}
		boolean gros;
		ArrayList Gross;
		while (nochZuBauendePros.size() != 0) {
			Gross = (ArrayList) this.nochZuBauendePros.get(0);
			gros = true;
			for (int i = 1; i < nochZuBauendePros.size() && gros; i++) {
				if (grosserAls(Gross, (ArrayList) nochZuBauendePros.get(i))) {
					toRemove.add((ArrayList) nochZuBauendePros.get(i));
				}
				if (grosserAls((ArrayList) nochZuBauendePros.get(i), Gross)) {
					toRemove.add(Gross);
					gros = false;
				}
			}
			Iterator shit = toRemove.iterator();
			while (shit.hasNext()) {
				nochZuBauendePros.remove(shit.next());
			}
			toRemove.clear();
			if (gros) {
				nochZuBauendePros.remove(Gross);
				Prozesse.add(Gross);
			}
		}
		System.out.println("gros");
	}

	ArrayList copyListPlus(ArrayList AL, Object obj) {
		ArrayList Neu = new ArrayList();
		Iterator it = AL.iterator();
		while (it.hasNext()) {
			Neu.add(it.next());
		}
		Neu.add(obj);
		return Neu;
	}

	/**
	 * Enumerates the pairwise parallel subsets of Bedingungen from index i up to bis, first with
	 * element i and then without it. EXAMPLE: three candidates yield at most 8 lists.
	 */
	void murkseBaum(ArrayList A, int i, int bis) {
		if (bis == i) {
			nochZuBauendePros.add(A);
		} else {
			Iterator it = A.iterator();
			boolean para = true;
			while (it.hasNext() && para) {
				para = parallel((VipBedingung) Bedingungen.get(i),
						(VipBedingung) it.next());
			}
			if (para) {
				murkseBaum(copyListPlus(A, Bedingungen.get(i)), i + 1, bis);
			}
			murkseBaum(A, i + 1, bis);
		}
	}

	/**
	 * True when every element of Klein appears in the LCB of some condition of Gross. An empty
	 * Klein always counts as covered.
	 */
	boolean grosserAls(ArrayList Gross, ArrayList Klein) {
		boolean grosser = true;
		Iterator it = Klein.iterator();
		boolean found;
		while (it.hasNext() && grosser) {
			found = false;
			Object KleinBed = it.next();
			Iterator tit = Gross.iterator();
			while (tit.hasNext() && !found) {
				if (((VipBedingung) tit.next()).LCB.contains(KleinBed)) {
					found = true;
				}
			}
			grosser = found;
		}
		return grosser;
	}

	void bauePro(int i) {
		ArrayList Pro = (ArrayList) Prozesse.get(i);
		HashSet grosserSack = ProNodeSack(Pro);
		VipProcess FinalPro = entschmutzePro(grosserSack);
		new SaveNet(FinalPro,this.outputPath+File.separatorChar+"process-"+i+".pnml");
	}

	HashSet ProNodeSack(ArrayList Pro) { // Der grote Sack Voller Bedingungen realisiert ueber ein HashSet
		HashSet Set = new HashSet();
		Iterator it = Pro.iterator();
		VipBedingung VB;
		while (it.hasNext()) {
			VB = (VipBedingung) it.next(); // HashSet hat den vorteil keine Duplikate zuzulassen
			rekFull(VB, Set);
		}
		return Set;
	}

	/**
	 * Walks backwards from a condition through its pre-event to that event's pre-conditions. It
	 * adds every condition and event on the way, down to the root event.
	 */
	void rekFull(VipBedingung PN, HashSet Set) {
		Set.add(PN);
		Set.add(PN.Vor);
		Iterator it = PN.Vor.Vor.iterator();
		while (it.hasNext()) {
			rekFull((VipBedingung) it.next(), Set);
		}
	}

	/**
	 * Copies are made first and linked in a second pass by index, so the copies point only to each
	 * other. Post-events of conditions outside Sack are left out.
	 */
	VipProcess entschmutzePro(HashSet Sack) {
		VipProcess VP = new VipProcess(this);
		VipBedingung VB;
		VipEvent VE;
		VipBedingung VBAlt = null;
		VipEvent VEAlt = null;
		Iterator it = Sack.iterator();
		Object Obj;
		while (it.hasNext()) {
			Obj = it.next();
			if (Obj instanceof VipBedingung) {
				VBAlt = (VipBedingung) Obj;
				VB = new VipBedingung(VBAlt.i, VBAlt.Father, VBAlt.Name);
				VB.Cutoff=VBAlt.Cutoff;
				VB.tiefe=VBAlt.tiefe;
				VP.Bedingungen.add(VB);
			}
			if (Obj instanceof VipEvent) {
				VEAlt = (VipEvent) Obj;
				VE = new VipEvent(VEAlt.i, VEAlt.Father, VEAlt.Name);
				VE.tiefe=VEAlt.tiefe;
				VP.Events.add(VE);
			}
		}
		VB = null;
		VE = null;
		it = Sack.iterator();
		while (it.hasNext()) {
			Obj = it.next();
			if (Obj instanceof VipBedingung) {
				VBAlt = (VipBedingung) Obj;
				VB = (VipBedingung) find(VP.Bedingungen, VBAlt.i);
				VB.Vor = (VipEvent) find(VP.Events, VBAlt.Vor.i);
				Iterator kit = VBAlt.Nach.iterator();
				VipEvent NeuerNach;
				while (kit.hasNext()) {
					NeuerNach = (VipEvent) kit.next();
					if (Sack.contains(NeuerNach)) {
						VB.Nach.add(find(VP.Events, NeuerNach.i));
					}
				}
			}
			if (Obj instanceof VipEvent) {
				VEAlt = (VipEvent) Obj;
				VE = (VipEvent) find(VP.Events, VEAlt.i);
				Iterator nit = VEAlt.LC.iterator();
				while (nit.hasNext()) {
					VE.LC.add((VipEvent) find(VP.Events,((VipEvent) nit.next()).i));
				}
				Iterator kit = VEAlt.Nach.iterator();
				VipBedingung NeuerN;
				while (kit.hasNext()) {
					NeuerN = (VipBedingung) kit.next();
					if (Sack.contains(NeuerN)) {
						VE.Nach.add(find(VP.Bedingungen, NeuerN.i));
					}
				}
				kit = VEAlt.Vor.iterator();
				while (kit.hasNext()) {
					NeuerN = (VipBedingung) kit.next();
					VE.Vor.add(find(VP.Bedingungen, NeuerN.i));
				}
			}
		}
		// Initial conditions are recognised by depth 0.
		VP.First.clear();
		it = VP.Bedingungen.iterator();
		while (it.hasNext()) {
			VB = (VipBedingung) it.next();
			if (VB.tiefe == 0) {
				VP.First.add(VB);
			}
		}
		return VP;
	}

	/**
	 * Matches on the index i. With no match the last element is returned, and null only for an
	 * empty list.
	 */
	public VipProNode find(ArrayList AL, int i) {
		Iterator it = AL.iterator();
		boolean found = false;
		VipProNode VPN = null;
		while (it.hasNext() && !found) {
			VPN = (VipProNode) it.next();
			if (i == VPN.i) {
				found = true;
			}
		}
		return VPN;
	}
	
	/**
	 * Each common place keeps only its first pre- and post-transition. A common place with an
	 * empty pre- or post-set makes next() throw NoSuchElementException.
	 */
	public void commonkicken(){
		HashSet cPlaces=new HashSet();
		VipIterator it = Net.objectSetIterator();
			while(it.hasNext()){
				Object obj = it.next();
				if(obj instanceof VipCommonPlace){
					cPlaces.add(obj);
					VipTransition[] vornach=new VipTransition[2];
					Iterator fit=((VipNetNode)obj).getPreSet().iterator();
					vornach[0]=(VipTransition)fit.next();
					fit=((VipNetNode)obj).getPostSet().iterator();
					vornach[1]=(VipTransition)fit.next();
					CommonList.add(vornach);
				}
			}
			// Places are removed after the scan, not while iterating over the net.
			Iterator tit=cPlaces.iterator();
			while(tit.hasNext()){
				Net.remove((VipNetNode)tit.next());
			}
	}	
		
	void berechneMinN(){
		Iterator it=First.iterator();
		while(it.hasNext()){
			VipBedingung Act=(VipBedingung)it.next();
			Iterator rit=First.iterator();
			while(rit.hasNext()){
				VipBedingung Rein=(VipBedingung)rit.next();
				if(!Act.equals(Rein)){
					Act.N.add(Rein);
				}
			}
		}
	}
	
	void berechneEventN(VipEvent ActEvent){
		// The event's neighbours are the intersection of the N sets of all its pre-conditions,
		// starting from the first. This needs at least one pre-condition.
		Iterator it=((VipBedingung)ActEvent.Vor.get(0)).N.iterator();
		while(it.hasNext()){
			ActEvent.N.add(it.next());
		}
		Iterator kit=ActEvent.Vor.iterator();
		while(kit.hasNext()){
			VipBedingung ActVB=(VipBedingung)kit.next();
			ArrayList Sammel=new ArrayList();
			it=ActEvent.N.iterator();
			while(it.hasNext()){
				Object raus=it.next();
				if(!ActVB.N.contains(raus)){
					Sammel.add(raus);
				}
			}
			it=Sammel.iterator();
			while(it.hasNext()){
				ActEvent.N.remove(it.next());
			}
			Sammel.clear();
		}
	}
	
	/**
	 * A condition's neighbours are its pre-event's neighbours plus its sibling post-conditions,
	 * excluding itself.
	 */
	void berechneBedingungN(VipBedingung ActBedingung){
		VipEvent VorEvent=ActBedingung.Vor;
		Iterator it=VorEvent.N.iterator();
		while(it.hasNext()){
			ActBedingung.N.add(it.next());
		}
		it=VorEvent.Nach.iterator();
		while(it.hasNext()){
			ActBedingung.N.add(it.next());
		}
		ActBedingung.N.remove(ActBedingung);
	}
	
	/**
	 * Makes the neighbour relation symmetric by adding the event and its post-conditions to each
	 * neighbour.
	 */
	void berechneSymEventN(VipEvent ActEvent){
		Iterator it=ActEvent.N.iterator();
		while(it.hasNext()){
			VipProNode Ob=(VipProNode)it.next();
			Ob.N.add(ActEvent);
			Iterator kit=ActEvent.Nach.iterator();
			while(kit.hasNext()){
				Ob.N.add(kit.next());
			}
		}
	}
	
	void berechneU(VipEvent ActEvent){ // UMenge
		Iterator it=ActEvent.N.iterator();
		while(it.hasNext()){
			VipProNode Act=(VipProNode) it.next(); // Event oder Bedingung
			if(Act instanceof VipEvent){ // nur Events gehoeren zur UMenge
			ActEvent.U.add(Act);
			}
		}
	}
	
	/**
	 * Each old clique is intersected with the new event's U. Intersections contained in another
	 * are dropped. An intersection equal to an old clique replaces that clique extended by the
	 * event; any other intersection becomes a new clique with the event. The first event starts a
	 * singleton clique.
	 */
	void sucheCliquen(VipEvent ActEvent){
		ArrayList ActMaxClique=new ArrayList(); // die Liste mit den Cliquen in der bearbeitung
		
		if(!AltMaxClique.isEmpty()){
			ArrayList SchnittMenge=new ArrayList(); // die Cliquen als Schnitt von Event und MaxClique
			Iterator it=AltMaxClique.iterator(); // der Itarator ueber das Array der mog Cliquen AL[AL]
			while(it.hasNext()){
				ArrayList ActClique=(ArrayList)it.next(); // eine Liste in AL
				ArrayList ActSchnitt=new ArrayList(); // eine Liste in dem was zum schnitt gehoert
				Iterator cit=ActClique.iterator(); // ueber eine Liste von AL
				while(cit.hasNext()){
					VipEvent Dazu=(VipEvent)cit.next(); // die Aktuelle Liste wird iteriert
					if(ActEvent.U.contains(Dazu)){ // vergleicht ob das Element aus der aktuellen Liste auch in der UMenge des Events ist
					ActSchnitt.add(Dazu); // dann wird das Element angehaengt
					}
				}
				SchnittMenge.add(ActSchnitt);
			}
			
			ArrayList RemoveMenge=new ArrayList();
			
			for(int i=0;i<SchnittMenge.size();i++){
			ArrayList CliqueA=(ArrayList)SchnittMenge.get(i);
				for(int j=0;j<SchnittMenge.size();j++){
					if(j!=i){
						ArrayList CliqueB=(ArrayList)SchnittMenge.get(j);
						// For earlier indices, lists already marked are skipped, so two equal
						// intersections cannot remove each other. EXAMPLE: [e1] and [e1] lose only
						// the first.
						if((j>=i)||(!RemoveMenge.contains(CliqueB))){
							if(CliqueA.size()<=CliqueB.size()){
								it=CliqueA.iterator();
								boolean con=true;
								while(it.hasNext()){
									if(!CliqueB.contains(it.next())){
										con=false;
										break;
									}
								}
								if(con){
									RemoveMenge.add(CliqueA);
									break;
								}
							}
						}
					}
				}
			}
			
			Iterator yit = RemoveMenge.iterator();
			while (yit.hasNext()) {
				SchnittMenge.remove(yit.next());
			}
			Iterator oit = AltMaxClique.iterator();
			while (oit.hasNext()) {
				ActMaxClique.add(oit.next());
			}
			
			it=SchnittMenge.iterator();
			while(it.hasNext()){
				ArrayList Schnitt=(ArrayList)it.next();
				boolean newclique=false;
				Iterator mit=AltMaxClique.iterator();
				while(mit.hasNext()&&!newclique){
					ArrayList AltClique=(ArrayList)mit.next();
					if(Schnitt.size()==AltClique.size()){
						ArrayList Test=new ArrayList();
						Iterator bit=Schnitt.iterator();
						while(bit.hasNext()){
							Test.add(bit.next());
						}
						bit=AltClique.iterator();
						while(bit.hasNext()){
							Test.remove(bit.next());
						}
						if(Test.isEmpty()){
							ActMaxClique.remove(AltClique);
							ArrayList Sneu=new ArrayList();
							Iterator rit=Schnitt.iterator();
							while(rit.hasNext()){
								Sneu.add(rit.next());
							}
							Sneu.add(ActEvent);
							ActMaxClique.add(Sneu);
							newclique=true;
						}
					}
				}
				if(!newclique){
					ArrayList Sneu=new ArrayList();
					Iterator rit=Schnitt.iterator();
					while(rit.hasNext()){
						Sneu.add(rit.next());
					}
					Sneu.add(ActEvent);
					ActMaxClique.add(Sneu);
				}
			}
		}
		else{
			ArrayList StartClique=new ArrayList();
			StartClique.add(ActEvent);
			ActMaxClique.add(StartClique);
		}
		AltMaxClique=ActMaxClique;
	}
	
	/**
	 * Each clique of events becomes the list of all their post-conditions.
	 */
	ArrayList umrechnenCliquen(){
		Iterator it=AltMaxClique.iterator();
		ArrayList AllPro=new ArrayList();
		while(it.hasNext()){
			ArrayList ActClique=(ArrayList)it.next();
			Iterator vit=ActClique.iterator();
			ArrayList BedPro=new ArrayList();
			while(vit.hasNext()){
				VipEvent ActEvent=(VipEvent)vit.next();
				Iterator zit=ActEvent.Nach.iterator();
				while(zit.hasNext()){
					BedPro.add(zit.next());
				}
			}
			AllPro.add(BedPro);
		}
		return AllPro;
	}
}
