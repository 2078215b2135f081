/*
 * A node with a successor list; getNachbereich returns every node reachable through Nach.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.util.ArrayList;
import java.util.Iterator;

 class VipProNode{
  int Position;
  int tiefe;
  String Name;
  int i;// Anzahl Knoten unter Knoten
  ArrayList Nach;// Nachfolger
  ArrayList N;// menge von cut'es
  ArrayList U;// local cut
   // Nachbereich einer Stelle
ArrayList getNachbereich(){
  ArrayList AL=new ArrayList();
  VipProNode VPN;
  Iterator it=Nach.iterator();
  while(it.hasNext())
  {VPN=(VipProNode)it.next();
   VPN.packdazu(AL);
  }
  return AL;
  }
void packdazu(ArrayList AL){
 VipProNode VPN;
 // The contains check adds each node once and ends the recursion on cycles.
 if(!AL.contains(this))
 {AL.add(this);
  Iterator it=Nach.iterator();
  while(it.hasNext())
  {VPN=(VipProNode)it.next();
   VPN.packdazu(AL);
   }
  }
}
 }
