package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/*
 * Diese Klasse erzeugt und hält die für die synthese relevanten Daten in geschickter Datenstruktur
 */
public class LpoBauen {

	/**
	 * One Lpo per entry of CB_.I_, in the same order, so index i here matches CB_.I_.get(i).
	 */
	ArrayList<Lpo> I = new ArrayList<Lpo>(); //Lpo für die I-Kästen
	HashSet<int[]> IGleichungen = new HashSet<int[]>(); //die Input-Gleichungen
	ArrayList<Lpo> R = new ArrayList<Lpo>(); //Lpo für die Netze
	CLpoBuilder CB_; //speichern der Aufbauinformationen
	BasisLpos language_; //speichern der Aufbauinformationen
	ArrayList Labels_; //die Lables, ihre Reihenfolge bestimmt den Index in den Gleichungen
	/**
	 * Lets baueLpoR find the already built Lpo for an iteration box instead of building it again.
	 */
	Hashtable<KastenLpo,Lpo> KastenIToFertigI = new Hashtable<KastenLpo,Lpo>(); //Lpos für die I's zum wiederverwenden
	/**
	 * Maps each built I-Lpo to its label count vector, which R-net nodes attach as allowed
	 * equations.
	 */
	Hashtable<Lpo,int[]> FertigIToNodeAnzahl = new Hashtable<Lpo,int[]>();//Gleichung der I-Lpos
	
	//Konstruktor der den Konstruktor der Unterlpos(BassisObjekte)kapselt 
	public LpoBauen(CLpoBuilder CB,BasisLpos language) {
		CB_ = CB;
		language_ = language;
		// I-nets must be built and counted before the R-nets, because baueLpoR looks up their
		// count vectors.
		for(int i = 0; i < CB_.I_.size(); i++) { //baue alle I-Netze
			Lpo lpo = baueLpo(CB_.I_.get(i));
			I.add(lpo);
			KastenIToFertigI.put(CB_.I_.get(i), lpo);
		}
		
		//Erzeugen der I-Gleichungen
		Labels_ = language.Lables;
		
		Iterator<Lpo> it = I.iterator();
		while(it.hasNext()){
			// Slot k counts the nodes whose label sits at index k of Labels_; e.g. labels [a,b]
			// and nodes a,a,b give [2,1].
			int[] anz = new int[(Labels_.size())];
			Lpo ILpo = it.next();
			Iterator kIt = ILpo.iterator();
			while(kIt.hasNext()){
				Object o = kIt.next();
				if(o instanceof LpoNode){
					LpoNode node = (LpoNode) o;
					// A node label not in Labels_ gives indexOf -1 and throws
					// ArrayIndexOutOfBoundsException.
					anz[Labels_.indexOf(node.Lable)]++;
				}	
			}
			FertigIToNodeAnzahl.put(ILpo, anz);
			// The set is keyed on array identity, so two I-nets with equal counts still add two
			// entries.
			IGleichungen.add(anz);
		}
	
		//Bauen der Netze
		System.out.print("TU ES");
		for(int i = 0; i < CB_.R_.size(); i++) { //baue alle R-Netze
			Lpo lpo = baueLpoR(CB_.R_.get(i));
			R.add(lpo);
			
			
		}
	}
	/*
	 * Baut die Funktionen nach, um zu einem KastenLpo (Netz) das zugeörige ILangeNetz herzustellen
	 */
	public Lpo baueLpoR(KastenLpo kastenLpo){
		Lpo neu = new Lpo();
		Hashtable<Kasten, ArrayList> table = new Hashtable<Kasten, ArrayList>();
		//Knoten anlegen
		Iterator<Kasten> it = kastenLpo.iterator();
		while(it.hasNext()){
			Kasten k = it.next();
			//k.lpo_ ist der Schlüssel der Lpo in der Language
			ArrayList KnotenKanten = (ArrayList)(language_.table_.get(k.lpo_)).clone();
			table.put(k, KnotenKanten);
			neu.addAll(KnotenKanten);
		}
		//Pfeile anlegen
		it = kastenLpo.iterator();
		while(it.hasNext()){
			Kasten k = it.next();
			Iterator<Kasten> out = k.arcsOut_.iterator();
			while(out.hasNext()){
				Kasten k2 = out.next();
				// Every node of box k gets an arc to every node of each successor box.
				baueArcs(table.get(k), table.get(k2), neu);
			}
		}
		//Schauen ob I-Kästchen enthalten sind und Gleichungen hinzufügen
		it = kastenLpo.iterator();
		while(it.hasNext()){
			Kasten k = it.next();
			Iterator<KastenLpo> iterations = k.iterations_.iterator();
			while(iterations.hasNext()){
				KastenLpo kLpo = iterations.next();
				
				// The box must be one of CB_.I_; otherwise the lookup yields null and null is
				// added as an equation.
				int[] anz = FertigIToNodeAnzahl.get(KastenIToFertigI.get(kLpo));
				Iterator nodesPfeile = table.get(k).iterator();
				while(nodesPfeile.hasNext()){
					Object o = nodesPfeile.next();
					if(o instanceof LpoNode){
						((LpoNode)o).GleichungenAusDemISet.add(anz);
					}	
					
				}
			}
		}
		return neu;
	}
	
	/*
	 * Baut die Funktionen nach, um zu einem KastenLpo das zugeörige ILangeNetz herzustellen
	 */
	public Lpo baueLpo(KastenLpo kastenLpo){
		Lpo neu = new Lpo();
		Hashtable<Kasten, ArrayList> table = new Hashtable<Kasten, ArrayList>();
		//Knoten anlegen
		Iterator<Kasten> it = kastenLpo.iterator();
		while(it.hasNext()){
			Kasten k = it.next();
			//k.lpo_ ist der Schlüssel der Lpo in der Language
			ArrayList KnotenKanten = (ArrayList)(language_.table_.get(k.lpo_)).clone();
			table.put(k, KnotenKanten);
			neu.addAll(KnotenKanten);
		}
		//Pfeile anlegen
		it = kastenLpo.iterator();
		while(it.hasNext()){
			Kasten k = it.next();
			Iterator<Kasten> out = k.arcsOut_.iterator();
			while(out.hasNext()){
				Kasten k2 = out.next();
				baueArcs(table.get(k), table.get(k2), neu);
			}
		}
		return neu;
	}
	
	/*
	 * baut alle Pfeile zwischen den Knoten zweier Table-Einträge
	 */
	public void baueArcs(ArrayList fromNodes,ArrayList toNodes, Lpo neu){
		Iterator it1 = fromNodes.iterator();
		while(it1.hasNext()){
			Object o1 = it1.next();
			if(o1 instanceof LpoNode){
				Iterator it2 = toNodes.iterator();
				while(it2.hasNext()){
					Object o2 = it2.next();
					if(o2 instanceof LpoNode){
						neu.add(new LpoArc(((LpoNode) o1),((LpoNode) o2)));
					}
				}
			}
		}
	}
}
