/*
 * Stores start, extent and type beside the framing rectangle and builds the matching AWT arc for
 * every geometry query.
 */
package com.daltevex.igraphics;

/**
 * An arc of the ellipse inscribed in its framing rectangle; angles are in degrees as in AWT.
 */
public abstract class Arc2D extends RectangularShape {
  /**
   * Values equal java.awt.geom.Arc2D's OPEN, CHORD and PIE, so toAWT passes type through unmapped.
   */
  public static final int OPEN = 0;
  public static final int CHORD = 1;
  public static final int PIE = 2;

  private final double start;
  private final double extent;
  private final int type;

  /**
   * Package-private, so outside the package arcs are made through Double.
   */
  Arc2D(double x, double y, double width, double height, double start, double extent, int type) {
    super(x, y, width, height);
    this.start = start;
    this.extent = extent;
    this.type = type;
  }

  public double getAngleStart() {
    return start;
  }

  public double getAngleExtent() {
    return extent;
  }

  public int getArcType() {
    return type;
  }

  @Override
  java.awt.Shape toAWT() {
    return new java.awt.geom.Arc2D.Double(getX(), getY(), getWidth(), getHeight(), start, extent, type);
  }

  public static class Double extends Arc2D {

    public Double(double x, double y, double width, double height, double start, double extent, int type) {
      super(x, y, width, height, start, extent, type);
    }
  }
}
