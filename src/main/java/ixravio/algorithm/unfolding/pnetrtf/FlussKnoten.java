package ixravio.algorithm.unfolding.pnetrtf;

import java.util.ArrayList;

/**
 * Fluss Knoten
 */
public class FlussKnoten {

    PESKnoten pesKnoten;       //Urknoten , dem ein Fluss-Knoten entspricht

    ArrayList pre = new ArrayList();
    ArrayList post = new ArrayList();

    /**
     * The path search treats a non-null weg as visited; clear() resets it together with the edge
     * lists.
     */
    FlussKante weg;           //temporaere Variablen zum Leichteren Abarbeiten der Methoden
    int wegKapazitaet;

    FlussKnoten(PESKnoten k) {
        pesKnoten = k;
    }

    void clear() {
        pre.clear();
        post.clear();
        weg = null;
        wegKapazitaet = 0;
    }
}
