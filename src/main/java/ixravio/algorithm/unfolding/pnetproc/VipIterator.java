/*
 * Iterates a HashSet, casting each element to VipDrawObject, so a non-draw element throws
 * ClassCastException.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Diese Klasse l&auml;&szlig;t nur DrawObjects zu.
 *
 */
class VipIterator {
	private Iterator it;

	VipIterator(HashSet set) {
		it = set.iterator();
	}

	boolean hasNext() {
		return it.hasNext();
	}

	VipDrawObject next() {
		return (VipDrawObject)it.next();
	}
}
