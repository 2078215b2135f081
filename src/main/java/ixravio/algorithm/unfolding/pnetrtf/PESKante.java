package ixravio.algorithm.unfolding.pnetrtf;

/**
 * Kante im PES - Prozess
 */
public class PESKante {

    PESKnoten von;
    PESKnoten zu;
    int[] fluss;                          //Fluss-Vektor, der von diesem Knoten geschickt wird
    int plaetzeAnzahl = 0;         //Anzahl der Plaetze im Netz

    PESKante() {
    }

    PESKante(PESKnoten a, PESKnoten b) {
        von = a;
        zu = b;
        // One flow entry per place, sized from the source node's place count.
        fluss = new int[a.In.length];
    }
}
