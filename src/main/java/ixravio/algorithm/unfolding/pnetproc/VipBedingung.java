/*
 * Holds one condition with its label and Father place. The constructor starts Vor as null, Nach
 * and N as empty lists, and LCB as a list holding only this condition, with max true and the other
 * flags false.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.util.ArrayList;

class VipBedingung extends VipProNode
{
    VipEvent Vor;
    ArrayList LCB;
    VipPlace Father;
    boolean Cutoff = false;
    boolean max = true;
    boolean fakt = false;
    boolean target = false;
    boolean common = false;
    VipBedingung(int i, VipPlace Father, String Name)
    {
        this.i = i;
        this.Father = Father;
        this.Name = Name;
        Nach = new ArrayList();
        Vor = null;
        LCB = new ArrayList();
        LCB.add(this);
        N = new ArrayList();
    }
}
