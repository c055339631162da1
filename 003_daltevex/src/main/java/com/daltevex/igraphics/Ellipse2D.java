/*
 * Ellipse shape whose geometry comes from an AWT ellipse over the same framing rectangle;
 * instances are created through Double, since the constructor is package-private.
 */
package com.daltevex.igraphics;

/**
 * An ellipse inscribed in its framing rectangle.
 */
public abstract class Ellipse2D extends RectangularShape {

  Ellipse2D(double x, double y, double width, double height) {
    super(x, y, width, height);
  }

  @Override
  java.awt.Shape toAWT() {
    return new java.awt.geom.Ellipse2D.Double(getX(), getY(), getWidth(), getHeight());
  }

  public static class Double extends Ellipse2D {

    public Double(double x, double y, double width, double height) {
      super(x, y, width, height);
    }
  }
}
