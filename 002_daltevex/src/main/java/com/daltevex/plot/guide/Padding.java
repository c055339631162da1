package com.daltevex.plot.guide;

import java.awt.geom.Rectangle2D;

/**
 * Immutable space around a box, given in the order top, left, bottom, right.
 */
public final class Padding {
    private final double top;
    private final double left;
    private final double bottom;
    private final double right;

    public Padding(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public double getTop() {
        return top;
    }

    public double getLeft() {
        return left;
    }

    public double getBottom() {
        return bottom;
    }

    public double getRight() {
        return right;
    }

    /**
     * Returns a new rectangle grown by this padding on each side.
     */
    public Rectangle2D expand(Rectangle2D r) {
        return new Rectangle2D.Double(r.getX() - left, r.getY() - top,
                r.getWidth() + left + right, r.getHeight() + top + bottom);
    }
}
