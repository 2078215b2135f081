package ixravio.algorithm.unfolding.pnetrtf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * LPO als Menge von PES-Knoten. Die Kanten des PES gehoeren allen LPOs gemeinsam, darum
 * haelt jede LPO die Fluesse ihrer Kanten selbst.
 */
public class Lpo implements Cloneable {

    ArrayList Knoten = new ArrayList();  //PES-Knoten der LPO
    boolean max = true;                  //Flag, ob die LPO maximal ist
    HashMap Fluesse = new HashMap();     //PESKante -> gespeicherter Fluss-Vektor

    /**
     * Kopie mit denselben Knoten und den gespeicherten Fluessen; die Kopie ist zunaechst maximal.
     */
    public Object clone() {
        Lpo lpo = new Lpo();
        lpo.Knoten = (ArrayList) Knoten.clone();
        // The map copy shares keys and flow arrays with the original; that holds only because the
        // arrays are never changed in place, only replaced.
        lpo.Fluesse = (HashMap) Fluesse.clone();
        return lpo;
    }

    /**
     * Schreibt die gespeicherten Fluesse dieser LPO zurueck in die Kanten des PES.
     */
    void flussInPES() {
        for (Iterator it = Fluesse.keySet().iterator(); it.hasNext(); ) {
            PESKante k = (PESKante) it.next();
            // A copy goes into the PES, so later changes to k.fluss leave the stored vector
            // untouched.
            k.fluss = ((int[]) Fluesse.get(k)).clone();
        }
    }

    /**
     * Speichert die aktuellen Fluesse aller Kanten innerhalb dieser LPO.
     */
    void speicherFluss() {
        Fluesse.clear();
        for (Iterator it = Knoten.iterator(); it.hasNext(); ) {
            PESKnoten n = (PESKnoten) it.next();
            for (Iterator kit = n.arcsOut.iterator(); kit.hasNext(); ) {
                PESKante k = (PESKante) kit.next();
                // Only arcs between two nodes of this LPO are kept; a shared node's arcs into
                // other LPOs are skipped.
                if (Knoten.contains(k.zu)) {
                    // A snapshot is stored, so later flow changes do not alter it.
                    Fluesse.put(k, k.fluss.clone());
                }
            }
        }
    }
}
