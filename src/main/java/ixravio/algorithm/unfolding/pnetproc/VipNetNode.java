/*
 * Base for drawable net nodes that track their incoming and outgoing arcs in two sets. Moving,
 * resizing or zooming also relocates the label offset where it applies and calls update on every
 * attached arc. Pre- and post-sets are read from those arcs, either as plain sets or weighted by
 * arc weight.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Diese Klasse implementiert Knoten von Netzen, dh. Stellen und Transitionen.
 *
 */
abstract class VipNetNode extends VipDragObject {
	Color fillColor;
	VipOffset offset;
	/**
	 * Adding the same arc twice stores it once, since these are sets.
	 */
	HashSet arcsIn = new HashSet();
	HashSet arcsOut = new HashSet();

	VipNetNode(RectangularShape node) {
		super(node);
		fillColor = Color.white;
	}
	
	protected abstract Object clone();

	abstract void drawObject(Graphics graphics, Color paintMode);

	/**
	 * offset starts null, so one of the setOffset methods must run before move or moveTo.
	 */
	void setOffset(String labelName, Font font, FontMetrics fontMetrics) {
		offset = new VipOffset(this, labelName, font, fontMetrics);
	}
	
	void setOffset(VipOffset offset) {
		this.offset = offset;
	}

	VipOffset getOffset() {
		return offset;
	}

	// erweitert die Funktion um das Verschieben der Kanten und
	// des Label-Textes
	void move(int deltaX, int deltaY) {
		// The node moves first so that the label offset and the arcs are recomputed from its new
		// place.
		super.move(deltaX, deltaY);
		offset.moveToRel();
		updateArcs();
	}

	// erweitert die Funktion um das Verschieben der Kanten und
	// des Label-Textes
	void moveTo(int x, int y) {
		super.moveTo(x, y);
		offset.moveToRel();
		updateArcs();
	}

	HashSet getArcsIn() {
		return arcsIn;
	}

	HashSet getArcsOut() {
		return arcsOut;
	}

	void addArcIn(VipArc arcIn) {
		arcsIn.add(arcIn);
	}

	void addArcOut(VipArc arcOut) {
		arcsOut.add(arcOut);
	}

	void removeArcIn(VipArc arcIn) {
		arcsIn.remove(arcIn);
	}

	void removeArcOut(VipArc arcOut) {
		arcsOut.remove(arcOut);
	}

	Color getFillColor() {
		return fillColor;
	}

	void setFillColor(Color color) {
		this.fillColor = color;
	}

	// Zeichnet alle Kanten neu
	private void updateArcs() {
		// Outgoing arcs are updated before incoming ones; both ends of every attached arc are
		// refreshed.
		Iterator it = arcsOut.iterator();
		while (it.hasNext()) {
			((VipArc)it.next()).update();
		}
		it = arcsIn.iterator();
		while (it.hasNext()) {
			((VipArc)it.next()).update();
		}
	}

	// erweitert die Funktion um
	// sofortiges Neuzeichnen
	void setHeight(int height) {
		super.setHeight(height);
		updateArcs();
	}

	// erweitert die Funktion um
	// sofortiges Neuzeichnen
	void setWidth(int width) {
		super.setWidth(width);
		updateArcs();
	}

	// erweitert die Funktion um
	// sofortiges Neuzeichnen
	void setZoom(double zoom) {
		super.setZoom(zoom);
		updateArcs();
	}

	HashSet getPreSet() {
		// Arcs from the same node collapse to one entry here, and arc weight is ignored.
		HashSet preSet = new HashSet();
		Iterator it = getArcsIn().iterator();
		while (it.hasNext()) {
			preSet.add(((VipArc)it.next()).getFrom());
		}
		return preSet;
	}

	HashSet getPostSet() {
		HashSet postSet = new HashSet();
		Iterator it = getArcsOut().iterator();
		while (it.hasNext()) {
			postSet.add(((VipArc)it.next()).getTo());
		}
		return postSet;
	}

	ArrayList getWeightedPreSet() {
		ArrayList preSet = new ArrayList();
		Iterator it = getArcsIn().iterator();
		while (it.hasNext()) {
			VipArc actArc = (VipArc)it.next();
			// An arc of weight 3 adds its source three times; weight 0 or less adds nothing.
			for (int i = 0; i < actArc.weight().intValue(); i++) {
				preSet.add(actArc.getFrom());
			}
		}
		return preSet;
	}

	ArrayList getWeightedPostSet() {
		ArrayList postSet = new ArrayList();
		Iterator it = getArcsOut().iterator();
		while (it.hasNext()) {
			VipArc actArc = (VipArc)it.next();
			for (int i = 0; i < actArc.weight().intValue(); i++) {
				postSet.add(actArc.getTo());
			}
		}
		return postSet;
	}
}
