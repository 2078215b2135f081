/*
 * Directed edge of the per-place flow network; the constructor links it into the source's post and
 * target's pre lists, and remove unlinks it.
 */
package ixravio.algorithm.unfolding.pnetrtf;

/**
 * Fluss Kante
 */
public class FlussKante {

    FlussKnoten von;
    FlussKnoten zu;
    int kapazitaet = 0;
    int fluss = 0;
    /**
     * Null for edges into the sink and for the new node's own demand edge.
     */
    PESKante pesKante = null;

    FlussKante(FlussKnoten a, FlussKnoten b, int k, PESKante m) {
        pesKante = m;
        von = a;
        zu = b;
        kapazitaet = k;
        a.post.add(this);
        b.pre.add(this);
    }

    void remove() {
        von.post.remove(this);
        zu.pre.remove(this);
    }
}
