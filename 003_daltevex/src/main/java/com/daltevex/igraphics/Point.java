/*
 * An immutable point: subclasses supply getX and getY, and the nested Double keeps both
 * coordinates in final fields set by its constructor.
 */
package com.daltevex.igraphics;

/**
 * A point in double coordinates.
 */
public abstract class Point {

  public abstract double getX();

  public abstract double getY();

  public static class Double extends Point {
    private final double x;
    private final double y;

    public Double(double x, double y) {
      this.x = x;
      this.y = y;
    }

    @Override
    public double getX() {
      return x;
    }

    @Override
    public double getY() {
      return y;
    }
  }
}
