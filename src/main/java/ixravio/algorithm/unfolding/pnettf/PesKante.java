/*
 * Directed edge carrying a per-place token flow; building one links it into both endpoints' edge
 * lists.
 */
package ixravio.algorithm.unfolding.pnettf;

public class PesKante {
	 PesKnoten Von;
	 PesKnoten Zu;
	 int[]		Fluss;
	
	 PesKante (PesKnoten Von2, PesKnoten Zu2, int[] Fluss2) {
		this.Von = Von2;
		this.Zu = Zu2;
		this.Fluss = Fluss2;
		Von2.Nach.add(this);
		Zu2.Vor.add(this);
	}
}
