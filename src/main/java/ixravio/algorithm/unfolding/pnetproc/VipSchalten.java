package ixravio.algorithm.unfolding.pnetproc;

import java.util.HashSet;

/** Schaltschritt: eine Transition zusammen mit dem zugehoerigen Ist-Zustand **/

class VipSchalten {
	VipTransition Trans;
	/**
	 * The constructor replaces this initial set with the one passed in, which may be null.
	 */
	HashSet Ist = new HashSet();
	VipSchalten(VipTransition Trans, HashSet Ist)
 	{
	 this.Trans=Trans;
	 this.Ist=Ist;
	}
}
