package ixravio.algorithm.unfolding.pnettf;

import java.util.ArrayList;

/**
 * Prozess: PES-Knoten mit ihren noch uebrigen Marken (Flussuebrig) und ihren Vorgaengern
 * (Prefixe), alle drei Listen gleich indiziert.
 */
public class Lpo {
	ArrayList	PesKnotenMenge	= new ArrayList();
	ArrayList	Flussuebrig		= new ArrayList();	// int[] je Knoten
	ArrayList	Prefixe			= new ArrayList();	// HashSet je Knoten
	boolean		max				= false;			// erst beim Abarbeiten gesetzt
	boolean		go				= true;				// false: Dublette, wird nicht weiter abgearbeitet

	/**
	 * Kopie mit neuen Listen; die Marken-Vektoren werden kopiert, weil Unfold sie in der Kopie
	 * veraendert.
	 */
	Lpo copy() {
		Lpo lpo = new Lpo();
		// The node list and the prefix sets are shared with the original; only the marking vectors
		// are new.
		lpo.PesKnotenMenge.addAll(this.PesKnotenMenge);
		// One vector per node keeps Flussuebrig aligned with PesKnotenMenge.
		for (int i = 0; i < this.Flussuebrig.size(); i++) {
			lpo.Flussuebrig.add(((int[])this.Flussuebrig.get(i)).clone());
		}
		lpo.Prefixe.addAll(this.Prefixe);
		return lpo;
	}
}
