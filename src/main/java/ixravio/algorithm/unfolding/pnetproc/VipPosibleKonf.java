/*
 * Pairs a transition with a VipBedingung, both set in the constructor.
 */
package ixravio.algorithm.unfolding.pnetproc;

class VipPosibleKonf{// mögliche Schnitte / Übergang
 VipTransition Trans;
 VipBedingung Ist;
 VipPosibleKonf(VipTransition t,VipBedingung empty)
 {this.Trans=t;
  this.Ist=empty;
 }
}
