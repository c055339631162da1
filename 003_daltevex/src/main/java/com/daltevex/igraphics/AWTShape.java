/*
 * Gives the igraphics shapes their geometry by delegating each query to an AWT shape that
 * subclasses build in toAWT, converting results back into igraphics types; toAWT is called again
 * for every query.
 */
package com.daltevex.igraphics;

/**
 * Base of the shapes here: the geometry is computed by an equivalent java.awt.geom shape.
 */
abstract class AWTShape implements Shape {

  abstract java.awt.Shape toAWT();

  public Rectangle2D getBounds2D() {
    // AWT bounds are copied into an igraphics Rectangle2D.Double so the AWT type does not leak to
    // callers.
    java.awt.geom.Rectangle2D bounds = toAWT().getBounds2D();
    return new Rectangle2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  }

  public boolean contains(Point point) {
    return toAWT().contains(point.getX(), point.getY());
  }

  public boolean intersects(Rectangle2D rectangle) {
    return toAWT().intersects(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
  }

  public PathIterator getPathIterator() {
    return new AWTPathIterator(toAWT().getPathIterator(null));
  }

  /**
   * Flatness bounds how far the line segments replacing curves may stray from them; null means no
   * transform.
   */
  public PathIterator getPathIterator(double flatness) {
    return new AWTPathIterator(toAWT().getPathIterator(null, flatness));
  }

  /**
   * Forwards each call unchanged; segment and winding values need no mapping because the igraphics
   * constants equal AWT's.
   */
  private static class AWTPathIterator implements PathIterator {
    private final java.awt.geom.PathIterator source;

    AWTPathIterator(java.awt.geom.PathIterator source) {
      this.source = source;
    }

    public int getWindingRule() {
      return source.getWindingRule();
    }

    public boolean isDone() {
      return source.isDone();
    }

    public void next() {
      source.next();
    }

    public int currentSegment(float[] coords) {
      return source.currentSegment(coords);
    }

    public int currentSegment(double[] coords) {
      return source.currentSegment(coords);
    }
  }
}
