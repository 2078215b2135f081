package ixravio.util;

import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Utility methods.
 */
public class GeometryUtils {

    /**
     * Returns the A, B, C values for Ax + By + C = 0.
     *
     * @param x1 The starting point x-coordinate.
     * @param y1 The starting point y-coordinate.
     * @param x2 The ending point x-coordinate.
     * @param y2 The ending point y-coordinate.
     * @return The A, B, C values for Ax + By + C = 0, or null if both points are equal.
     */
    public static double[] getLinearEquation(double x1, double y1, double x2, double y2) {
        // Equal points would give A = B = C = 0, which describes no line.
        if (x1 == x2 && y1 == y2) {
            return null;
        }

        // The coefficients come from the two-point form. For (1, 3) and (4, 7): A = 4, B = -3, C =
        // 4*3 - 1*7 = 5, and 4*1 - 3*3 + 5 = 0.
        double a = y2 - y1;
        double b = x1 - x2;
        double c = x2 * y1 - x1 * y2;

        return new double[] {a, b, c};
    }

    /**
     * Returns an intersection of two straight lines represented by Ax + By + C = 0 for x and y.
     *
     * @param a1 First line A.
     * @param b1 First line B.
     * @param c1 First line C.
     * @param a2 Second line's A.
     * @param b2 Second line's B.
     * @param c2 Second line's C.
     * @return The intersection point, or null if the lines are parallel.
     */
    public static Point intersectLines(double a1, double b1, double c1, double a2, double b2, double c2) {
        Point intersection = new Point();

        // Determine the x coordinate of the point.
        double determinant = a1 * b2 - a2 * b1;
        // A zero determinant means the lines are parallel or the same line, so there is no single
        // intersection.
        if (determinant == 0) {
            return null;
        } else {
            // Cramer's rule on Ax + By = -C. The int cast truncates toward zero, so 2.9 becomes 2
            // and -2.9 becomes -2.
            intersection.x = (int) ((b1 * c2 - b2 * c1) / determinant);
        }

        // Determine the y coordinate.
        determinant = a1 * b2 - a2 * b1;
        if (determinant == 0) {
            return null;
        } else {
            intersection.y = (int) ((c1 * a2 - c2 * a1) / determinant);
        }

        return intersection;
    }

    /**
     * Returns an intersection of two straight lines.
     *
     * @param gx1 Coordinate of begin of the first line.
     * @param gy1 Coordinate of begin of the first line.
     * @param gx2 Coordinate of end of the first line.
     * @param gy2 Coordinate of end of the first line.
     * @param hx1 Coordinate of begin of the second line.
     * @param hy1 Coordinate of begin of the second line.
     * @param hx2 Coordinate of end of the second line.
     * @param hy2 Coordinate of end of the second line.
     * @return The intersection of two straight lines, or null if there is none.
     */
    public static Point intersectLines(double gx1, double gy1, double gx2, double gy2,
                                       double hx1, double hy1, double hx2, double hy2) {
        double[] line1 = new double[3];
        double[] line2 = new double[3];

        // Find equation for the g line.
        if ((line1 = GeometryUtils.getLinearEquation(gx1, gy1, gx2, gy2)) == null) {
            return null;
        }

        // Find equation for the h line.
        if ((line2 = GeometryUtils.getLinearEquation(hx1, hy1, hx2, hy2)) == null) {
            return null;
        }

        // The two-point lines are infinite, so the result may lie outside both segments.
        return GeometryUtils.intersectLines(line1[0], line1[1], line1[2], line2[0], line2[1], line2[2]);
    }

    /**
     * Finds the point on the circle that lies on the straight connection between the circle's center
     * and line.getP1().
     *
     * @param circle The circle.
     * @param line The line.
     * @return The intersection of the circle and the line.
     */
    public static Point intersectLineWithCircle(Ellipse2D circle, Line2D line) {
        // Only the width is read, so this assumes the width equals the height.
        double radius = circle.getWidth() / 2;

        // This is the unit vector from P1 toward the center. If P1 equals the center, both
        // components are NaN and the cast below yields 0.
        double vectorX = (circle.getCenterX() - line.getX1()) /
                Math.sqrt(Math.pow(line.getX1() - circle.getCenterX(), 2) + Math.pow(line.getY1() - circle.getCenterY(), 2));
        double vectorY = (circle.getCenterY() - line.getY1()) /
                Math.sqrt(Math.pow(line.getX1() - circle.getCenterX(), 2) + Math.pow(line.getY1() - circle.getCenterY(), 2));

        // Subtracting the unit vector steps from the center back toward P1. For center (0, 0),
        // radius 5 and P1 (10, 0), the vector is (-1, 0) and the point is (5, 0).
        return new Point((int) (circle.getCenterX() - radius * vectorX), (int) (circle.getCenterY() - radius * vectorY));
    }

    /**
     * Transforms a shape by translating and scaling.
     *
     * @param shape The shape.
     * @param translateX Translation in x.
     * @param translateY Translation in y.
     * @param scaleX Scale in x.
     * @param scaleY Scale in y.
     * @return The transformed shape.
     */
    public static Shape transformShape(Shape shape, double translateX, double translateY, double scaleX, double scaleY) {
        AffineTransform affineTransform = new AffineTransform();
        // Concatenated transforms act on the shape in reverse order, so scaling happens first and
        // the translation is not scaled. With scale 2 and translate 10, (1, 1) becomes (12, 12).
        affineTransform.translate(translateX, translateY);
        affineTransform.scale(scaleX, scaleY);
        return affineTransform.createTransformedShape(shape);
    }

    /**
     * Transforms a shape by translating and scaling.
     *
     * @param shape The shape.
     * @param translateX Translation in x.
     * @param translateY Translation in y.
     * @param scale Scale.
     * @return The transformed shape.
     */
    public static Shape transformShape(Shape shape, double translateX, double translateY, double scale) {
        // The same factor is used for both axes.
        return transformShape(shape, translateX, translateY, scale, scale);
    }

    /**
     * Returns the intersection points of a bezier curve and the straight line through the given line's points.
     *
     * @param curve
     *      The bezier curve.
     * @param line
     *      The line.
     * @return
     *      An array of three entries; entries without an intersection point are null.
     */
    public static Point[] intersectBezierAndLine(CubicCurve2D curve, Line2D line) {
        // Helper objects.
        AffineTransform af = new AffineTransform();
        Point2D.Double p1 = new Point2D.Double();
        Point2D.Double p2 = new Point2D.Double();
        Point2D[] curvePointsTranslated = new Point2D.Double[4];

        // Fill the array of the points of the
        // bezier-curve:
        Point2D[] curvePoints = new Point2D.Double[4];
        curvePoints[0] = curve.getP1();
        curvePoints[1] = curve.getCtrlP1();
        curvePoints[2] = curve.getCtrlP2();
        curvePoints[3] = curve.getP2();

        // Calculate angle alpha of line.
        // If x1 == x2 the angle alpha is 90 degrees
        // (no atan2 needed).
        double alpha;
        if (line.getX1() != line.getX2()) {
            alpha = Math.atan2(line.getY2() - line.getY1(), line.getX2() - line.getX1());
        } else {
            // A downward vertical line gets 90 rather than -90 degrees. Only the infinite line
            // matters, so either angle puts it on the x-axis.
            alpha = Math.toRadians(90);
        }

        // Translate the bezier-points so the line's start point is the origin.
        af.translate(-line.getX1(), -line.getY1());
        af.transform(p1, p1);
        af.transform(p2, p2);

        // The translated copies go into a separate array, so the curve's own points stay
        // unchanged.
        af.transform(curvePoints, 0, curvePointsTranslated, 0, 4);

        // Rotate so the line lies on the x-axis.
        af.setToIdentity();
        // Rotating by -alpha lays the line's direction along the x-axis, so intersections are
        // exactly the t where the curve's y is 0.
        af.rotate(-alpha);
        af.transform(line.getP1(), p1);
        af.transform(line.getP2(), p2);

        af.transform(curvePointsTranslated, 0, curvePointsTranslated, 0, 4);

        for (int i = 0; i < 4; ++i) {
            System.out.println("curvePointsTranslated " + i + ": " + curvePointsTranslated[i].getX() + " " + curvePointsTranslated[i].getY());
        }

        // Coefficients of the cubic polynomial describing the y coordinate of the curve.
        double d4 = -curvePointsTranslated[0].getY() + 3.0 * curvePointsTranslated[1].getY() - 3.0 * curvePointsTranslated[2].getY() + curvePointsTranslated[3].getY();
        // These are the Bernstein terms expanded into powers of t, with d4 for t^3, a for t^2, b
        // for t and c as the constant. For y values 0, 1, 1, 0 this gives y = -3t^2 + 3t, which is
        // 0.75 at t = 0.5.
        double a = 3.0 * curvePointsTranslated[0].getY() - 6.0 * curvePointsTranslated[1].getY() + 3.0 * curvePointsTranslated[2].getY();
        double b = -3.0 * curvePointsTranslated[0].getY() + 3.0 * curvePointsTranslated[1].getY();
        double c = curvePointsTranslated[0].getY();

        // Solve for the roots of the polynomial (t values that are y=0).
        double[] eqn = {c, b, a, d4};
        // solveCubic takes the coefficients lowest order first.
        double[] solution = new double[3];
        // It returns -1 for a constant polynomial, for example a curve lying on the line, so the
        // loop below then runs zero times.
        int numRoots = CubicCurve2D.solveCubic(eqn, solution);

        // d4, a, b, c here are the coefficients for the x coordinate.
        d4 = -curvePointsTranslated[0].getX() + 3.0 * curvePointsTranslated[1].getX() - 3.0 * curvePointsTranslated[2].getX() + curvePointsTranslated[3].getX();
        // The same expansion is reused for x, overwriting the y coefficients, which are no longer
        // needed.
        a = 3.0 * curvePointsTranslated[0].getX() - 6.0 * curvePointsTranslated[1].getX() + 3.0 * curvePointsTranslated[2].getX();
        b = -3.0 * curvePointsTranslated[0].getX() + 3.0 * curvePointsTranslated[1].getX();
        c = curvePointsTranslated[0].getX();

        // Create intersection points.
        Point[] intersectionPoints = new Point[3];
        for (int i = 0; i < numRoots; ++i) {
            // The small tolerance keeps roots at t = 0 or t = 1 that rounding nudged just outside
            // the curve's range.
            if (solution[i] >= -0.0000000005 && solution[i] <= 1.0000000005) {
                // We know the t value of the intersection point.
                // Find x corresponding to t.
                double x_t = (d4 * Math.pow(solution[i], 3)) + (a * Math.pow(solution[i], 2)) + (b * Math.pow(solution[i], 1)) + c;

                // After the rotation the intersection point lies on the x-axis.
                Point intersectionPoint = new Point();
                // Point.setLocation with doubles rounds to the nearest integer.
                intersectionPoint.setLocation(x_t,0 );
                // The entry keeps the root's index, so a null can sit between found points. A
                // cubic has at most three roots.
                intersectionPoints[i] = intersectionPoint;
            }
        }

        // Rotate the points back to the original position (reverse angle).
        for (int i = 0; i < 3; ++i) {
            if (intersectionPoints[i] != null) {
                af.setToIdentity();
                // This undoes the forward steps in reverse order, rotating first and translating
                // second. Each transform into a Point rounds again.
                af.rotate(alpha);
                af.transform(intersectionPoints[i], intersectionPoints[i]);

                // Retranslate the points.
                af.setToIdentity();
                af.translate(line.getX1(), line.getY1());
                af.transform(intersectionPoints[i], intersectionPoints[i]);
            }
        }

        return intersectionPoints;
    }
}
