/*
 * Holds one event. Each constructor fills Vor, Nach, LC, Makierung, MakierungBed, N and U with new
 * empty collections, so none of them is null. Only the first constructor sets Father and Name; the
 * third sets one flag, chosen by kind.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.util.ArrayList;
import java.util.HashSet;

class VipEvent extends VipProNode
{
    ArrayList Vor;
    ArrayList LC;
    ArrayList Makierung;
    HashSet MakierungBed;
    VipTransition Father;
    boolean fakt = false;
    boolean target = false;
    boolean common = false;

    VipEvent(int i, VipTransition Father, String Name)
    {
        this.i = i;
        this.Father = Father;
        this.Name = Name;
        Vor = new ArrayList();
        Nach = new ArrayList();
        LC = new ArrayList();
        Makierung = new ArrayList();
        MakierungBed = new HashSet();
        N = new ArrayList();
        U = new ArrayList();
    }
    
    
    /**
     * Leaves Father and Name null, so SaveNet.bildeTransition can save such an event only when its
     * i is -1.
     */
    VipEvent(int i)
    {
        this.i = i;
        Vor = new ArrayList();
        Nach = new ArrayList();
        LC = new ArrayList();
        Makierung = new ArrayList();
        MakierungBed = new HashSet();
        N = new ArrayList();
        U = new ArrayList();
    }
    
    VipEvent(int i, boolean value, int kind)
    {
        // kind 1 sets fakt and any other kind sets target, so VipEvent(4, true, 2) has target true
        // and fakt false.
        if (kind==1)
            fakt = value;
        else
            target = value;
        this.i = i;
        Vor = new ArrayList();
        Nach = new ArrayList();
        LC = new ArrayList();
        Makierung = new ArrayList();
        MakierungBed = new HashSet();
        N = new ArrayList();
        U = new ArrayList();
    }
}
