/*
 * Holds a transition's name and its per-place input and output vectors.
 */
package ixravio.algorithm.unfolding.pnetrtf;

/**
 * PT Netz -> Transition
 */
public class Transition {
    public int[] in;
    public int[] out;
    public String name;

    /**
     * Both vectors start zero-filled with length h.
     */
    Transition(String s, int h) {
        name = s;
        in = new int[h];
        out = new int[h];
    }

    Transition(String s, int[] i, int[] o) {
        name = s;
        in = i;
        out = o;
    }
}
