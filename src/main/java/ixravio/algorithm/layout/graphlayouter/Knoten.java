/*
 * Holds an id, the lists vorbereich and nachbereich, a dummy flag and an int gewicht, all set once
 * by the protected constructor.
 */
package ixravio.algorithm.layout.graphlayouter;

import java.util.ArrayList;

public class Knoten {
    String id;
    ArrayList vorbereich, nachbereich;
    boolean dummy;
    int gewicht;

    protected Knoten(String id, ArrayList vorbereich, ArrayList nachbereich,
	    boolean dummy, int gewicht) {
	this.id = id;
	this.vorbereich = vorbereich;
	this.nachbereich = nachbereich;
	this.dummy = dummy;
	this.gewicht = gewicht;
    }

}
