package ixravio.algorithm.unfolding.pnetproc;

/**
 * Diese Klasse kapselt ein ObjectSet und h&auml;lt Referenzen auf weitere 
 * Listelemente vor und nach dem aktuellen in der Liste.
 *
 */
class VipList {
	private VipObjectSet set;
	private VipList next;
	private VipList previous;

	VipList(VipObjectSet set, VipList previous, VipList next) {
		this.set = set;
		this.previous = previous;
		this.next = next;
	}

	void setPrevious(VipList previous) {
		this.previous = previous;
	}

	VipList getPrevious() {
		return previous;
	}

	void setNext(VipList next) {
		this.next = next;
	}

	VipList getNext() {
		return next;
	}

	VipObjectSet getObjectSet() {
		return set;
	}
}
