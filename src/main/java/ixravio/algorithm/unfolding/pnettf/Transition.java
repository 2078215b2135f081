/*
 * Holds a transition's name and its per-place input and output token counts; the two-argument form
 * starts both at zero for h places.
 */
package ixravio.algorithm.unfolding.pnettf;

public class Transition {
	 int[]	in;
	 int[]	out;
	 String	name;
	
	Transition (String s, int h) {
		this.name = s;
		this.in = new int[h];
		this.out = new int[h]; 
	}
	
	Transition (String s, int[] i, int[] o) {
		this.name = s;
		this.in = i;
		this.out = o;
	}
}
