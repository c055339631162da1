package com.daltevex.igraphics;

import java.awt.geom.Path2D;

/**
 * A general path of lines and quadratic and cubic curves.
 */
public class Path extends AWTShape {
  private final Path2D.Double path;

  /**
   * A path with the non-zero winding rule.
   */
  public Path() {
    this(PathIterator.WIND_NON_ZERO);
  }

  /**
   * @param windingRule PathIterator.WIND_EVEN_ODD (0) or PathIterator.WIND_NON_ZERO (1)
   */
  public Path(int windingRule) {
    path = new Path2D.Double(windingRule);
  }

  public void moveTo(double x, double y) {
    path.moveTo(x, y);
  }

  public void lineTo(double x, double y) {
    path.lineTo(x, y);
  }

  public void quadTo(double x1, double y1, double x2, double y2) {
    path.quadTo(x1, y1, x2, y2);
  }

  public void cubicTo(double x1, double y1, double x2, double y2, double x3, double y3) {
    path.curveTo(x1, y1, x2, y2, x3, y3);
  }

  public void close() {
    path.closePath();
  }

  @Override
  java.awt.Shape toAWT() {
    return path;
  }
}
