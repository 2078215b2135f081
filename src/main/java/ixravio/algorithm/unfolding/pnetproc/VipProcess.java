package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

/** Diese Klasse beschreibt einen Prozess. Prozesse werden von VipBranchingProcess
  geerbt, u.a. um redundante Funktionen zu vermeiden **/

class VipProcess {
 /**
  * Counters shared by all processes and never reset here. anzFakt gives each new fact or target
  * event its id and h each new common condition its id; both count down by one after each use, so
  * ids stay distinct across processes.
  */
 static int anzFakt=-3;
 static int h=-3;
 /** Hiermit wird der Prozess, zu dem es Unterprozess ist, gespeichert **/
 VipBranchingProcess BranchingProcess;
 /** Jeder Prozess geh?rt ein Tr?ger, wird in unfold von
   der Funktion "Eintragen" f?r alle Prozesse angelegt**/
 ArrayList Bedingungen, Events;

 /** Enth?lt die Stutzenkanten, wird bei sort erzeugt**/
 ArrayList Stutzen;

 /** First enth?lt die zum ersten mal erzeugt Bedingungen **/
 ArrayList First;

 /** Enth?lt das Petrinetz **/
 VipObjectSet Netz;


 VipProcess() {
	 ;
 }
 /** Im Konstruktor wird nur der Tr?ger angelegt **/
 VipProcess(VipBranchingProcess VBP) {
	 BranchingProcess=VBP;
	 Bedingungen=new ArrayList(); Events=new ArrayList(); Stutzen=new ArrayList();
	 First=new ArrayList();
 }

/** liefert true zur?ck, wenn der Prozess eine Faktereignis enth?lt*/
 boolean isFakt() {
	// Stops at the first fact event found. Returns false for an empty Events list.
	boolean isFakt=false;
	Iterator it = Events.iterator();
	while (it.hasNext()&&isFakt==false) {
	 if (((VipEvent)it.next()).fakt==true) isFakt=true;
	}
	return isFakt;
 }

 /** liefert true zur?ck, wenn der Prozess eine Ziel Ereignis enth?lt*/
 boolean isTarget() {
	boolean isFakt=false;
	Iterator it = Events.iterator();
	while (it.hasNext()&&isFakt==false) {
	 if (((VipEvent)it.next()).target==true) isFakt=true;
	}
	return isFakt;
 }

 /** liefert true zur?ck, wenn der Prozess eine Common enth?lt*/
 boolean isCommon() {
	boolean isFakt=false;
	Iterator it = Bedingungen.iterator();
	while (it.hasNext()&&isFakt==false) {
	 if (((VipBedingung)it.next()).common==true) isFakt=true;
	}
	return isFakt;
 }


 /** sort verhindert zum Einen dass Kreise in einem Prozess existieren
 ("Trickserei" mit den Vorbereichen) , zum Andern f?llt sort die Vor- und Nachbereiche und die Tiefe
 der Stellen und Ereignisse. Begonnen wird bei den Fakt-Trans (de:Faktereignis, en:fact event)
 und die Positionen werden nach unten erh?ht.**/
  void sort() {
 Stutzen=new ArrayList();
 Iterator ait,bit,cit;

/** Zuerst wird bei Commons ermittelt, ob die beiden Stellenhistorien, welche von den
  selben Transitionen ausgehen, sich am Anfang unterscheiden oder nicht, denn man kann
  die beiden Bedingungen nur dann gleich setzen, wenn sie sich nicht unterscheiden.
  Das passiert au?erhalb der Prozesse, nach dem Entdecken einer Common im
  BranchingProcess, musste ich zu den Prozess, in denen die Common auftaucht, noch
  eine Verkn?ngfung mit der andere Bedingungen, die die gleiche "local configuration"
  haben, erstellen.,
  Leider kommen Listen hier nicht in Frage, da die Common unabh?ngig vom Prozess ist,
  demzufolge muss diese Common in jedem Prozess mehrmals vorkommen,
  deswegen hat Common einen eigenen Tr?ger **/
 if (Netz==null) {
 // A branching process reads its own CommonList; a subprocess reads the list of the branching
 // process it belongs to.
 if (this instanceof VipBranchingProcess) ait=((VipBranchingProcess)this).CommonList.iterator();
 else ait=BranchingProcess.CommonList.iterator();
 while (ait.hasNext()) {
  Object obj=ait.next();
  // Each entry is a pair of transitions: index 0 gives the earlier event VE1 and index 1 the later
  // event VE2.
  VipTransition VT2=((VipTransition [])obj)[1];
  VipTransition VT1=((VipTransition [])obj)[0];

  /** f?r die selbe Transitionen **/
  bit = Events.iterator();
  while (bit.hasNext())  {
   VipEvent VE2 = (VipEvent)(bit.next());
   if ((VE2.Father!=null)&&(VE2.Father.equals(VT2))) {
    cit = Events.iterator();
    while (cit.hasNext())  {
     VipEvent VE1 = (VipEvent)(cit.next());
     if ((VE1.Father!=null)&&(VE1.Father.equals(VT1))){
/** Gibt es eine "local configuration" nur f?r diese beide Ereignisse?**/
     VE2.LC.remove(VE2);
     // The two sets are compared in both directions to test equality; duplicates in the lists do
     // not matter.
     if (VE1.LC.containsAll(VE2.LC)&&VE2.LC.containsAll(VE1.LC)) {
     VipBedingung VB=new VipBedingung(h,null,"Common");
     Bedingungen.add(VB);
     VB.common=true;
     VB.Vor=VE1;
     VE1.Nach.add(VB);
     VB.Nach.add(VE2);
     VE2.Vor.add(VB);
     VE1.common=true;
     VE2.common=true;
     // The common condition sits one level below VE1.
     VB.tiefe=VE1.tiefe+1;
     h--;
    }
    VE2.LC.add(VE2);
   }
  }
 }
}
}
 }


   // Fact cuts are matched against this process by condition id i, not by object identity.
   Iterator it;
/** Bei den Fakten muss dies durchgehend f?r alle Fakten in allen Prozessen ?berhaupt
  nur einmal getan werden, was beim Einf?gen passiert ist**/
 if (this instanceof VipBranchingProcess) it=((VipBranchingProcess)this).FaktList.iterator();
  else it=BranchingProcess.FaktList.iterator();

  ArrayList ActFaktCut=new ArrayList();
  ArrayList VorbereichVonDerFakt=new ArrayList();
  int tiefe=0;
  /** ActFaktCut ist eine Liste von Bedingungen, die ein Schnitt ergeben **/

  /** Jeder Prozess, der ein Faktereignis beinhaltet, besitzt vor, ausser Faktereignis
	selbst, noch sonst nichts. Daf?r sind folgende Zeilen:**/


while (it.hasNext()) {
 // A cut is a list of conditions. Empty cuts are skipped, and so is any cut with a condition
 // missing from this process.
 ActFaktCut=(ArrayList)it.next();


Iterator tit=ActFaktCut.iterator();
boolean nichtfound=true;
boolean nochDa=true;
tiefe=0;
/** nochDa wird auf true gesetzt, wenn der Schnitt noch vorhanden ist **/
VorbereichVonDerFakt=new ArrayList();

/** Jede Bedinung wird nun in den Prozess gesucht **/
while (tit.hasNext()&&nochDa==true) {
nichtfound=true;
VipBedingung FaktBed=(VipBedingung)tit.next();
Iterator bed=Bedingungen.iterator();
while (bed.hasNext()&&nichtfound) {
	VipBedingung VB=(VipBedingung)bed.next();
        if (VB.i==FaktBed.i) {
	       nichtfound=false;
		   VorbereichVonDerFakt.add(VB);
		   // The event depth is the deepest matched condition plus one. For example, depths 2 and
		   // 4 give a fact event at depth 5.
		   if (VB.tiefe>tiefe) tiefe=VB.tiefe;
         }
      }
   /** Wurde die Bedingung nicht gefunden, dann ist der Schnitt nicht vollst?ndig**/
   if (nichtfound) nochDa=false;
 }

/** nach der Suche muss j?berpr?ft werden, ob ein solches Ereignis schon exisiert**/
/** nochDa verhindert, das wenn nicht der gesamte Schnitt vorhanden ist, das damit das Ereignis
  ?berhaupt erstellt wird**/
  Iterator pit = Events.iterator();
  // An existing fact event with exactly the same preset means the event is not created again, so
  // calling sort repeatedly adds no duplicates.
  while (pit.hasNext() && nochDa==true) {
	VipEvent Vent = (VipEvent)pit.next();
        if ((Vent.fakt==true)) {
		if (( VorbereichVonDerFakt.containsAll(Vent.Vor))&&(Vent.Vor.containsAll( VorbereichVonDerFakt)) ) {
		/** Es gibt ein solches Ereignis im Prozess **/
		nochDa=false;
		     }
		  }
	   }
	   /** Legt ein neueres Ereignis mit dessen Nachbereichen auf den Prozess**/
	   if (nochDa==true) {
		  VipEvent VEvent=new VipEvent(anzFakt,true,1);
       	  anzFakt=anzFakt-1;
		  // Each cut gets a new list, so the event can keep it as its preset without sharing it
		  // with another event.
		  VEvent.Vor=VorbereichVonDerFakt;
		  VEvent.tiefe=tiefe+1;
		  Iterator kit=VorbereichVonDerFakt.iterator();
		  while (kit.hasNext()) {
		   VipBedingung VB=(VipBedingung)kit.next();
		   VB.Nach.add(VEvent);
		   VB.fakt=true;
		  }
		  Events.add(VEvent);
		 }
		}




/** Target **/
 if (this instanceof VipBranchingProcess) it=((VipBranchingProcess)this).TargetList.iterator();
  else it=BranchingProcess.TargetList.iterator();

  // Same matching and duplicate check as for facts, but against target events. Ids come from the
  // same counter, so fact and target ids never coincide.
  ActFaktCut=new ArrayList();
  tiefe=0;
 while (it.hasNext()) {
  /** Der Schnitt wird aus der Liste ausgefiltert **/
  ActFaktCut=(ArrayList)it.next();

 Iterator tit=ActFaktCut.iterator();
 boolean nichtfound=true;
 boolean nochDa=true;
tiefe=0;
VorbereichVonDerFakt=new ArrayList();
while (tit.hasNext()&&nochDa==true) {
 nichtfound=true;
 VipBedingung FaktBed=(VipBedingung)tit.next();
 Iterator bed=Bedingungen.iterator();
 while (bed.hasNext()&&nichtfound) {
	 VipBedingung VB=(VipBedingung)bed.next();
             if (VB.i==FaktBed.i) {
	            nichtfound=false;
		   VorbereichVonDerFakt.add(VB);
	          if (VB.tiefe>tiefe) tiefe=VB.tiefe;
		 }
      }

    if (nichtfound) nochDa=false;
 }


 Iterator pit = Events.iterator();
while (pit.hasNext() && nochDa==true) {
	VipEvent Vent = (VipEvent)pit.next();
        if ((Vent.target==true)) {
		if (( VorbereichVonDerFakt.containsAll(Vent.Vor))&&(Vent.Vor.containsAll( VorbereichVonDerFakt)) ) {
		/** Es gibt ein solches Ereignis im Prozess **/
		nochDa=false;
		     }
		  }
	   }
	   if (nochDa==true) {
		  VipEvent VEvent=new VipEvent(anzFakt,true,2);
       	  anzFakt=anzFakt-1;
		  VEvent.Vor=VorbereichVonDerFakt;
		  VEvent.tiefe=tiefe+1;
		  Iterator kit=VorbereichVonDerFakt.iterator();
		  while (kit.hasNext()) {
		   VipBedingung VB=(VipBedingung)kit.next();
		   VB.Nach.add(VEvent);
		   VB.target=true;
		  }
		  Events.add(VEvent);
		 }
		}

new VipGrid(this);

 System.out.print("");
 }

/** Erzeugt das Netz, es ben?tigt, da nicht alle Bedingungen als Beginn in
  Frage kommen, eine Liste "First", die die Bedingungen besitzt_,
  die zum ersten mal generiert worden sind **/
  VipObjectSet getNet() {
  /** ich muss das Netz neu zeichenen, also lege ich... **/

  VipObjectSet Net = new VipObjectSet();


 /** erstmal die Bedingung und rekursiv... **/
  Iterator it=First.iterator();

/** Jede Bedingung wird vor-traversiert **/
  while (it.hasNext())  {
  	// Only conditions in First serve as roots; the rest of the net is reached through postsets.
  	createB(Net,(VipBedingung)it.next(),null);
    }
  // The built net is cached in Netz; VipProcessList rebuilds it only while Netz is null.
  Netz=Net;
return Net;
}


 void createB(VipObjectSet Net,VipBedingung Bed, VipTransition Eve ) {
	 /** Maximale Konfigurationen haben die Farbe blau **/
		VipConditionNode VP;
		if (Bed.common==true) {
		 VP = new VipCommonNode(100,100,VipResources.STANDARD_NODESIZE,VipResources.STANDARD_NODESIZE);
		 VP.setOffset(" ",VipResources.STANDARD_OFFSET_FONT,VipResources.STANDARD_FONTMETRICS);
		 VP.setName(" ");
		}
		else {
		 VP = new VipConditionNode(100,100,VipResources.STANDARD_NODESIZE,VipResources.STANDARD_NODESIZE);
		 // Bed.Father must not be null for conditions that are not commons.
		 VP.setOffset(Bed.Father.getOffset().getText(), VipResources.STANDARD_OFFSET_FONT, VipResources.STANDARD_FONTMETRICS);
		 VP.setName("C"+Bed.i);
		}
		VP.setId(""+Bed.i);
		// The fill colours below override each other in order, so common beats target, target
		// beats fact, and fact beats cutoff.
		if (Bed.max) VP.setColor(Color.blue);
		if (Bed.Cutoff)  VP.setFillColor(Color.red);
		if (Bed.fakt) VP.setFillColor(Color.lightGray);
		if (Bed.target) VP.setFillColor(Color.cyan);
		if (Bed.common) VP.setFillColor(Color.magenta);
		VipArc Arc=null;
		if (Eve!=null) {
		Arc = new VipArc(Eve, VP);
		Eve.addArcOut(Arc);
		VP.addArcIn(Arc);
	    Net.add(Arc);
		// A support edge belongs to this arc when it ends in Bed and its source event's id equals
		// the id of Eve, read as a number. Event node ids must therefore parse as int.
		for (int i=Stutzen.size()-1;i>=0; i--) {
			VipStutz VS=(VipStutz)Stutzen.get(i);
			if ((VS.Nach.equals(Bed))&& (((VipEvent)VS.Vor).i==Integer.parseInt(Eve.getId()))) {
			/** Wenn es eine Stutz Kante gibt, muss der Punkt daf?r im
			 Konstruktor miterzeugt werden**/
			VipDragPoint dragPoint =new VipDragPoint(100+60*VS.tiefe,100+60*VS.Position,6,6,Arc);
		    Arc.add(dragPoint);
			Net.add(dragPoint);
			}
		Arc.update();
		}
		}
		// The node is moved after the arc is attached, so the arc is updated again to follow it.
		VP.move(60*Bed.tiefe, 60*Bed.Position);
		if (Arc!=null) {
	    Arc.update();
		}
		Net.add(VP);
	    Net.add(VP.getOffset());

		Iterator jit=Bed.Nach.iterator();
		while (jit.hasNext()) {
		 createE(Net,(VipEvent)jit.next(),VP);
		}
 }


 /**
  * An event with several preset conditions is reached once per condition. It is drawn once, and an
  * arc is added on each visit.
  */
 void createE(VipObjectSet Net,VipEvent VE,VipPlace VP) {
	VipIterator rit = Net.objectSetIterator();
	boolean found = false;
	VipEventNode VT = null;
	VipDrawObject VN = null;
	while (rit.hasNext() && !found) {
	VN=(VipDrawObject)(rit.next());
	if  (VN instanceof VipTransition) {
	 // Existing nodes are found by their string id, so every drawn transition id must parse as an
	 // int.
	 if (VE.i==Integer.parseInt(VN.getId())) {
		 VT=(VipEventNode)VN;
		 found = true;
	 }
	}
	}
	if (!found) {
	if (VE.fakt) {
	 VT = new VipFaktNode(100,100,VipResources.STANDARD_NODESIZE,VipResources.STANDARD_NODESIZE);
	 VT.setOffset(" ",VipResources.STANDARD_OFFSET_FONT,VipResources.STANDARD_FONTMETRICS);
	 VT.setName(" ");
	}
	else if (VE.target) {
	 VT = new VipTargetNode(100,100,VipResources.STANDARD_NODESIZE,VipResources.STANDARD_NODESIZE);
	 VT.setOffset(" ",VipResources.STANDARD_OFFSET_FONT,VipResources.STANDARD_FONTMETRICS);
	 VT.setName(" ");
	}
	else {
	 VT= new VipEventNode(100,100,VipResources.STANDARD_NODESIZE,VipResources.STANDARD_NODESIZE);
	 VT.setName("E"+VE.i);
	 VT.setOffset(VE.Father.getOffset().getText(), VipResources.STANDARD_OFFSET_FONT, VipResources.STANDARD_FONTMETRICS);
	}
	VT.setId(""+VE.i);
	VT.move(60*VE.tiefe,60*VE.Position);
	Net.add(VT);
	Net.add(VT.getOffset());
	}

	VipArc Arc = new VipArc(VP,VT);
        VP.addArcOut(Arc);
        VT.addArcIn(Arc);
	   Net.add(Arc);
	    for (int i=Stutzen.size()-1;i>=0; i--) {
			VipStutz VS=(VipStutz)Stutzen.get(i);
			if ((VS.Nach.equals(VE))&&(((VipBedingung)VS.Vor).i ==Integer.parseInt(VP.getId()))) {
			VipDragPoint dragPoint;
			/** Wenn es eine Stutz Kante gibt, muss der Punkt daf?r im
			 Konstruktor miterzeugt werden**/
			dragPoint =new VipDragPoint(100+60*VS.tiefe,100+60*VS.Position,6,6,Arc);
		    Arc.add(dragPoint);
			Net.add(dragPoint);
			}
		}
		Arc.update();
		// The postset is expanded only on the first visit; later visits add just the incoming arc,
		// which keeps the traversal from repeating.
		if (!found) {
		 Iterator hit=VE.Nach.iterator();
		while (hit.hasNext()) {
		 createB(Net,(VipBedingung)hit.next(), VT);
		}
		}

 }

}
