package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Diese Klasse realisiert Berechnungen bezüglich des Zeichnens von Objekten in der IxraVio - Entwicklungsumgebung.
 *
 */
class VipMath {

	/**
	 * @return Schnittpunkt zweier Objekt Ränder.
	 * @param knoten Knoten, bei dem der Schnittpunkt bestimmt werden soll.
	 * @param b Geradengleichung, auf welcher der Schnittpunkt liegen soll (bspw. Kante).
	 */
	static Point2D.Double intersection(VipNetNode knoten, Line2D.Double b) {
		if (!knoten.contains(b.getP2())) {
			// A transition is treated as a square with side getWidth(). The side is picked by
			// whether the vertical or the horizontal distance is larger. Centre (0,0), width 20,
			// end (5,-20) gives the top side at (2.5,-10).
			if (knoten instanceof VipTransition) {
				double x1 = knoten.getCenterX();
				double y1 = knoten.getCenterY();
				double x2 = b.getX2();
				double y2 = b.getY2();
				double breite = knoten.getWidth();
				if (Math.abs(y1-y2) >= Math.abs(x2-x1) && y2 < y1) {
					return new Point2D.Double(x1 + (x2-x1)*(breite/2)/(y1-y2), y1-breite/2);
				} else if (Math.abs(y1-y2) <= Math.abs(x2-x1) && x2 > x1) {
					return new Point2D.Double(x1+breite/2, y1 + (y2-y1)*(breite/2)/(x2-x1));
				} else if (Math.abs(y1-y2) >= Math.abs(x2-x1) && y2 > y1) {
					return new Point2D.Double(x1 - (x2-x1)*(breite/2)/(y1-y2), y1+breite/2);
				} else {
					return new Point2D.Double(x1-breite/2, y1 - (y2-y1)*(breite/2)/(x2-x1));
				}
			} else if (knoten instanceof VipPlace) {
				double x1 = b.getX2();
				double y1 = b.getY2();
				double x2 = knoten.getCenterX();
				double y2 = knoten.getCenterY();
				double xt = knoten.getWidth()/2;
				double cosa = (x1-x2)/Math.sqrt(Math.pow(x1-x2,2)+Math.pow(y1-y2,2));
				double sina = (y1-y2)/Math.sqrt(Math.pow(x1-x2,2)+Math.pow(y1-y2,2));
				return new Point2D.Double(x2+xt*cosa,y2+xt*sina);
			}
		}
		return new Point2D.Double(b.getX2(), b.getY2());
	}

	/**
	 * @return Position einer Pfeilspitze
	 * @param xa X1 der Pfeilspitze
	 * @param ya Y1 der Pfeilspitze
	 * @param xb X2 der Pfeilspitze
	 * @param yb Y2 der Pfeilspitze
	 * @param size Gr&ouml;&szlig;e der Pfeilspitze
	 */
	static Polygon createTip(double xa, double ya, double xb, double yb, int size) {
		double cosa = (xa-xb)/Math.sqrt(Math.pow(xa-xb,2)+Math.pow(ya-yb,2));
		double sina = (ya-yb)/Math.sqrt(Math.pow(xa-xb,2)+Math.pow(ya-yb,2));
		double xc = xa - size*cosa;
		double yc = ya - size*sina;
		double xd = xc +size/2*sina;
		double yd = yc - size/2*cosa;
		double xe = xc - size/2*sina;
		double ye = yc + size/2*cosa;
		int[] xp = new int[] { (int)xa, (int)xd, (int)xe};
		int[] yp = new int[] { (int)ya, (int)yd, (int)ye};
		return new Polygon(xp, yp, 3);
	}
}
