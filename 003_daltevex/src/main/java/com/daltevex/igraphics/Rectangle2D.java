/*
 * Gives double rectangles their AWT form: toAWT builds a java.awt.geom.Rectangle2D.Double from the
 * frame stored by RectangularShape, and the nested Double is the public concrete kind.
 */
package com.daltevex.igraphics;

/**
 * A rectangle in double coordinates.
 */
public abstract class Rectangle2D extends RectangularShape {

  Rectangle2D(double x, double y, double width, double height) {
    super(x, y, width, height);
  }

  @Override
  java.awt.Shape toAWT() {
    return new java.awt.geom.Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
  }

  public static class Double extends Rectangle2D {

    public Double(double x, double y, double width, double height) {
      super(x, y, width, height);
    }
  }
}
