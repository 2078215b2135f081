package ixravio.algorithm.unfolding.pnetproc;

import java.util.ArrayList;

public class VipProcessList extends ArrayList {

	VipProcessList() {
		 super();
	}
/** Verwirft die gezeichneten Netze aller Prozesse, sodass sie beim
  naechsten Zugriff neu sortiert und erzeugt werden.**/
 public void unSortAll() {
  // Clearing Netz makes the next get rebuild each process from sort.
  for (int i=0;i<this.size();i++) {
	((VipProcess)super.get(i)).Netz=null;
  }

 }

/** Liefert das Netz des i-ten Prozesses; fehlt es, wird sortiert und neu
 erzeugt, sonst wird die Zoomkorrektur uebernommen **/
 public Object get(int i) {
  // Unlike a plain list, get returns the drawn net of the process, not the process itself. It
  // sorts and builds the net on first access.
  VipProcess vp=(VipProcess)super.get(i);
  if (vp.Netz==null) { vp.sort(); vp.getNet(); }
  else {
	// Compensates for the current zoom. For example, zoom 2.0 gives a correction of 0.5.
	vp.Netz.setZoomCorrect(1.0/vp.Netz.zoom);
  }
  return vp.Netz;
 }

 /**
  * Does not build the net, so this returns null for a process that has not been drawn yet.
  */
 public Object getZoomed(int i) {
 	VipProcess vp=(VipProcess)super.get(i);
	return vp.Netz;
 }

 public VipProcess getProcess(int i) {
 	get(i);
	return (VipProcess)super.get(i);
 }

/** Explizites Sortieren des i-ten Prozesses **/
void sortProcess(int i) {
 // The index here is 1-based: sortProcess(1) sorts the first element.
 VipProcess vp=(VipProcess)super.get(i-1);
 vp.sort(); vp.getNet();
}

}
