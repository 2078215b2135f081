package ixravio.algorithm.unfolding.pnettf;

import java.util.ArrayList;

/**
 * PT Netz, gelesen aus einer .pnml-Datei mit dem Leser von pnetrtf.Netz; seine Transitionen werden
 * als Transitionen dieses Pakets uebernommen. Die Plaetze werden in Dateireihenfolge 0..h-1 nummeriert.
 */
public class Netz {

    Transition v0;                 //Anfangsmarkierung als Transition ohne Vorbereich
    ArrayList t = new ArrayList(); //Transitionen des Netzes

    /**
     * @param uri URI (oder Pfad) der Netz-Datei
     */
    Netz(String uri) {
        // Reading and its errors are those of pnetrtf.Netz, which throws IllegalArgumentException
        // for an unreadable file.
        ixravio.algorithm.unfolding.pnetrtf.Netz netz = new ixravio.algorithm.unfolding.pnetrtf.Netz(uri);
        v0 = new Transition(netz.v0.name, netz.v0.in, netz.v0.out);
        // The order of t is kept, so transitions stay in file order.
        for (Object o : netz.t) {
            ixravio.algorithm.unfolding.pnetrtf.Transition tr = (ixravio.algorithm.unfolding.pnetrtf.Transition) o;
            t.add(new Transition(tr.name, tr.in, tr.out));
        }
    }
}
