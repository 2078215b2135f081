package ixravio.util;

/**
 * Class for representing and working with 2D vectors.
 */
public class MathVector {
    /**
     * The vector's coordinates.
     */
    private class DoublePoint {
        /**
         * X component of the vector.
         */
        private double x_;
        /**
         * Y component of the vector.
         */
        private double y_;

        /**
         * Constructor.
         */
        public DoublePoint() {
            super();
            x_ = 0;
            y_ = 0;
        }

        /**
         * Double point constructor.
         *
         * @param x
         *      The X component of the vector.
         * @param y
         *      The Y component of the vector.
         */
        public DoublePoint(double x, double y) {
            super();
            x_ = x;
            y_ = y;
        }
    }

    /**
     * The vector's coordinates.
     */
    private DoublePoint coordinates_;

    /**
     * Constructs a new mathvector with coordinates (0,0);
     */
    public MathVector() {
        coordinates_ = new DoublePoint();
    }

    /**
     * Constructs a vector starting at the point (startx, starty) and pointing to
     * the point (endx, endy).
     *
     * @param startx
     *      The starting point x coordinate.
     * @param starty
     *      The starting point y coordinate.
     * @param endx
     *      The ending point x coordinate.
     * @param endy
     *      The ending point y coordinate.
     */
    public MathVector(double startx, double starty, double endx, double endy) {
        // Only the difference is stored and the start point is not kept. (1, 2) to (4, 6) gives
        // (3, 4), with length 5.
        coordinates_ = new DoublePoint(endx - startx, endy - starty);
    }

    /**
     * Constructs a vector with coordinates (x, y).
     *
     * @param x
     *      The x coordinate.
     * @param y
     *      The y coordinate.
     */
    public MathVector(double x, double y) {
        coordinates_ = new DoublePoint(x, y);
    }

    /**
     * Gets the X component of the vector.
     *
     * @return
     *      X component of the vector.
     */
    public double getX() {
        return coordinates_.x_;
    }

    /**
     * Gets the Y component of the vector.
     *
     * @return
     *      Y component of the vector.
     */
    public double getY() {
        return coordinates_.y_;
    }

    /**
     * Sets the X component of the vector.
     *
     * @param x
     *      X component of the vector.
     */
    public void setX(double x) {
        coordinates_.x_ = x;
    }

    /**
     * Sets the Y component of the vector.
     *
     * @param y
     *      The Y component of the vector.
     */
    public void setY(double y) {
        coordinates_.y_ = y;
    }

    /**
     * Returns the length of the vector.
     *
     * @return
     *      The length of the vector.
     */
    public double getLength() {
        return (Math.sqrt(coordinates_.x_ * coordinates_.x_ + coordinates_.y_ * coordinates_.y_));
    }

    /**
     * Sets the vector's length to 10.
     */
    public void setLengthToTen() {
        double length = getLength();

        // A zero-length vector divides by zero here and both components become NaN. For (3, 4),
        // the result is (6, 8).
        setX(getX() * 10 / length);
        setY(getY() * 10 / length);
    }

    /**
     * Sets the maths vector's direction to the given vector's. The vector's
     * length will be unchanged.
     *
     * @param mathvector
     *      A reference to a maths vector.
     */
    public void setDirection(MathVector mathvector) {
        double length;

        length = getLength();
        setX(mathvector.getX());
        setY(mathvector.getY());
        // This goes through setLengthToTen, so a zero-length argument gives NaN components.
        setLength(length);
    }

    /**
     * Rotates the vector by 90 degrees, i.e. rotates (x,y) to (y,-x).
     */
    public void rotate90deg() {
        double x = getX();
        double y = getY();
        // (1, 0) becomes (0, -1).
        setX(y);
        setY(-x);
    }

    /**
     * Sets the vector's length to a given length.
     *
     * @param length
     *      The vector's length.
     */
    public void setLength(double length) {
        // The vector is scaled to length 10 and then multiplied by length / 10. (3, 4) with length
        // 15 goes to (6, 8) and then to (9, 12).
        setLengthToTen();
        setX(getX() * (length * 0.1d));
        setY(getY() * (length * 0.1d));
    }

    /**
     * Returns copy the mathvector object.
     */
    public Object clone() {
        MathVector mathvector = null;

        // Components are copied, so changes to the copy do not affect this vector.
        mathvector = new MathVector(getX(), getY());
        return mathvector;
    }

    /**
     * Vector addition.
     * This math vector is modified to the result: { x+mathvector.x, y+mathvector.y }
     *
     * @param mathvector
     *      Another maths vector.
     */
    public void add(MathVector mathvector) {
        setX(getX() + mathvector.getX());
        setY(getY() + mathvector.getY());
    }

    /**
     * Returns the angle between the math vector and the positive x-axis in radians
     * (between 0 and pi).
     *
     * @return
     *      The angle of the math vector.
     */
    public double getAngle() {
        MathVector mathvector1 = null;
        double angle;
        double scalarprod;
        double length;

        mathvector1 = new MathVector(1, 0);
        scalarprod = scalarProduct(mathvector1);
        length = getLength();
        // acos gives 0 to pi, so a vector and its mirror across the x-axis get the same angle. A
        // zero length gives NaN.
        angle = Math.acos(scalarprod / length);
        return angle;
    }

    /**
     * Returns the direction quadrant of the math vector.
     * Quadrants numbered from 1 to 4 going counter-clockwise (in screen coordinates)
     * starting with the upper right quadrant.
     *
     * @return
     *      The direction quadrant of the math vector.
     */
    public int getDirectionQuadrant() {
        int quadrant = 0;

        // y <= 0 means upward in screen coordinates. Axis and zero vectors fall to the first
        // matching branch: (0, 0) and (5, 0) give 1, while (-5, 0) and (0, 5) give 3.
        if (getX() >= 0 && getY() <= 0) {
            quadrant = 1;
        } else if (getX() < 0 && getY() < 0) {
            quadrant = 2;
        } else if (getX() <= 0 && getY() >= 0) {
            quadrant = 3;
        } else if (getX() > 0 && getY() > 0) {
            quadrant = 4;
        }

        // This stays 0 only when a component is NaN.
        return quadrant;
    }

    /**
     * Returns in which precise direction the math vector is pointing. This can include lack of direction
     * (all components are zero) or exact direction on the horizontal or vertical axes.
     *
     * @return
     *      Returns the direction as a number (screen coordinates):
     *      1 = upper right quadrant
     *      2 = upper left quadrant
     *      3 = lower left quadrant
     *      4 = lower right quadrant
     *      5 = positive x-axis direction
     *      6 = positive y-axis direction
     *      7 = negative x-axis direction
     *      8 = negative y-axis direction
     *      9 = no direction
     */
    public int getPreciseDirectionQuadrant() {
        // With exactly one zero component, exactly one of the checks below matches.
        if (getX() != 0 && getY() != 0) {
            return getDirectionQuadrant();
        } else {
            if (getX() == 0 && getY() == 0) {
                return (9);
            }
            if (getX() > 0) {
                return (5);
            }
            if (getY() > 0) {
                return (6);
            }
            if (getX() < 0) {
                return (7);
            }
            if (getY() < 0) {
                return (8);
            }
        }
        // This is reached only when a component is NaN.
        return (-1);
    }

    /**
     * Inverses the mathvector.
     */
    public void inverseDirection() {
        setX(-getX());
        setY(-getY());
    }

    /**
     * Subtracts another mathvector form the mathvector's coordinates
     * and modifies those coordinates to the result.
     *
     * @param mathvector
     *      A math vector to subtract.
     */
    public void sub(MathVector mathvector) {
        setX(getX() - mathvector.getX());
        setY(getY() - mathvector.getY());
    }

    /**
     * Tells whether two mathvectors are equal.
     * Two mathvectors are equal if both the x and both the y components
     * do not have a difference of more than 1.
     *
     * @param mathvector
     *      A math vector to test for equality.
     * @return
     *      True if they are, false if not.
     */
    public boolean equals(MathVector mathvector) {
        // This overloads Object.equals rather than overriding it, so calls made through an Object
        // reference still compare identity.
        boolean ret = true;

        // Each component is compared separately with a tolerance of 1, so (0, 0) equals (1, 1).
        // The relation is not transitive.
        if (Math.abs(getX() - mathvector.getX()) > 1) {
            ret = false;
        }
        if (Math.abs(getY() - mathvector.getY()) > 1) {
            ret = false;
        }
        return ret;
    }

    /**
     * Returns the scalar product of the mathvector with another mathvector.
     *
     * @param mathvector
     *      Another math vector.
     * @return
     *      The scalar product of the math vector and the mathvector.
     */
    public double scalarProduct(MathVector mathvector) {
        // This is the plain dot product. With (1, 0) it returns just x, which getAngle relies on.
        return (((coordinates_.x_ * mathvector.coordinates_.x_)
                + (mathvector.coordinates_.y_ * coordinates_.y_)));
    }
}
