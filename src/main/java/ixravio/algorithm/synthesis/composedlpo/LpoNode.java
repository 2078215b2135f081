package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;

//Eine Klasse zur Beschreibung der Lpo's - Netze spezifisch
public class LpoNode{
	String Lable;
	ArrayList arcsIn;
	ArrayList arcsOut;
	
	/*
	 * Wichtig ist, dass wenn der I-Kasten eines Netzes mit diesem Knoten verbunden ist, 
	 * soll die Gleichung auch zuälssig sein
	 */
	ArrayList<int[]> GleichungenAusDemISet = new ArrayList<int[]>(); 
	
	
	/*
	 * Konstruktor für einen Knoten
	 */
	LpoNode(String lable){
		Lable = lable;
		arcsIn = new ArrayList();
		arcsOut = new ArrayList();
	}
	
	/*
	 * testet ob eine ausgehende Kante zum übergebenen Knoten führt
	 */
	boolean postSetContains(LpoNode node) {
		for(int i=0; i<arcsOut.size();i++) {
			// Compares by equals, which LpoNode does not override, so this is identity.
			if(((LpoArc)arcsOut.get(i)).To.equals(node)) {
				return true;
			}
		}
		return false;
	}
	
}
