/*
 * A list of Lpo objects that keeps the BasisLpos it was created with.
 */
package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;

public class PoLanguage extends ArrayList<Lpo> {
	
	BasisLpos bl_;
	
	public PoLanguage(BasisLpos bl){
		bl_= bl; 
	}
	
	public Lpo kastenToLpo(KastenLpo k){
		Lpo lpo = new Lpo();
		
		return lpo;
	
	}

}
