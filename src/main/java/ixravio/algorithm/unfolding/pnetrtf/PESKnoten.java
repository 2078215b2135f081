package ixravio.algorithm.unfolding.pnetrtf;

import java.util.ArrayList;

/**
 * Knoten im PES - Prozess
 */
public class PESKnoten {

    Transition transition;
    ArrayList arcsIn;        //Liste der eingehenden Kanten des Knotens im PES Prozess
    ArrayList arcsOut;       //Liste der aus gehenden Kanten des Knotens im PES - Prozess
    int plaetzeAnzahl = 0; //Anzahl der Plaetze im Netz
    boolean max = false;   //Flag , ob der Knoten maximal ist
    int[] maxOut;          //Ressourzen-Erahltende Menge , die der Knoten veraendern kann
    int[] In;              //vom Knoten insgesamt gebrauchte Plaetze
    int[] needIn;          //eigentlich gebrauchten Plaetze
    int[] Out;             //Vektor fuer die Plaetze, auf die in der LPO gerade gebucht ist (Vom hinteren Platz)
    FlussKnoten oben;
    FlussKnoten unten;

    PESKnoten(Transition t) {
        transition = t;
        plaetzeAnzahl = t.out.length;
        // maxOut and needIn are the transition's own arrays, not copies, so writing to them
        // changes the Transition.
        maxOut = t.out;
        Out = new int[plaetzeAnzahl];
        needIn = t.in;
        In = new int[plaetzeAnzahl];
        // Two flow nodes per PES node: oben leads to predecessors, unten leads to successors'
        // residual edges or to the sink.
        oben = new FlussKnoten(this);
        unten = new FlussKnoten(this);
        arcsIn = new ArrayList();
        arcsOut = new ArrayList();
    }

}
