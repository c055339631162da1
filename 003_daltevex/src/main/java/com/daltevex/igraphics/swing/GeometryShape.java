/*
 * Wraps a library Shape so that AWT's Graphics2D can draw, fill and hit-test it. Bounds and point
 * or rectangle queries are forwarded after copying coordinates into the library's Point and
 * Rectangle2D types. Path iteration goes through TransformedPathIterator, which pulls segments
 * from the library iterator and applies an optional AffineTransform to them in place. The wrapped
 * shape is held by reference, so changes to it show through this adapter.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * Adapter from com.daltevex.igraphics.Shape to AWT Shape.
 */
public class GeometryShape implements Shape {
  private final com.daltevex.igraphics.Shape shape;

  public GeometryShape(com.daltevex.igraphics.Shape shape) {
    this.shape = shape;
  }

  /**
   * Snaps the double bounds outward to whole pixels by flooring the top-left corner and ceiling
   * the bottom-right. Example: x=1.2 and width=3.5 give left 1 and right ceil(4.7)=5, so the width
   * is 4. A negative width or height returns an empty Rectangle at the origin.
   */
  public Rectangle getBounds() {
    com.daltevex.igraphics.Rectangle2D bounds2D = shape.getBounds2D();

    double width = bounds2D.getWidth();
    double height = bounds2D.getHeight();
    if (width < 0 || height < 0) {
      return new Rectangle();
    }

    double x = bounds2D.getX();
    double y = bounds2D.getY();
    double left = Math.floor(x);
    double top = Math.floor(y);
    double right = Math.ceil(x + width);
    double bottom = Math.ceil(y + height);
    return new Rectangle((int) left, (int) top, (int) (right - left), (int) (bottom - top));
  }

  /**
   * Exact copy of the wrapped shape's bounds, with no rounding.
   */
  public java.awt.geom.Rectangle2D getBounds2D() {
    com.daltevex.igraphics.Rectangle2D bounds2D = shape.getBounds2D();
    return new java.awt.geom.Rectangle2D.Double(bounds2D.getX(), bounds2D.getY(), bounds2D.getWidth(), bounds2D.getHeight());
  }

  public boolean contains(double x, double y) {
    return shape.contains(new Point.Double(x, y));
  }

  public boolean contains(Point2D p) {
    return shape.contains(new Point.Double(p.getX(), p.getY()));
  }

  public boolean intersects(double x, double y, double w, double h) {
    return shape.intersects(new Rectangle2D.Double(x, y, w, h));
  }

  public boolean intersects(java.awt.geom.Rectangle2D r) {
    return shape.intersects(new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
  }

  public boolean contains(double x, double y, double w, double h) {
    // TODO implement
    return false;
  }

  public boolean contains(java.awt.geom.Rectangle2D r) {
    // TODO implement
    return false;
  }

  /**
   * A null transform is allowed; segments then pass through unchanged.
   */
  public PathIterator getPathIterator(AffineTransform at) {
    return new TransformedPathIterator(shape.getPathIterator(), at);
  }

  /**
   * Flatness goes to the library iterator, which does any curve flattening; the transform is
   * applied afterwards.
   */
  public PathIterator getPathIterator(AffineTransform at, double flatness) {
    return new TransformedPathIterator(shape.getPathIterator(flatness), at);
  }

  /**
   * Forwards the winding rule, isDone and next unchanged. The library's WIND_ and segment
   * constants must therefore equal AWT's for Graphics2D to read them correctly.
   */
  private static class TransformedPathIterator implements PathIterator {

    private final com.daltevex.igraphics.PathIterator source;
    private final AffineTransform transform;

    public TransformedPathIterator(com.daltevex.igraphics.PathIterator source, AffineTransform transform) {
      this.source = source;
      this.transform = transform;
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

    @Override
    public int currentSegment(float[] coords) {
      // The source fills coords first, and the transform then rewrites them in place.
      int res = source.currentSegment(coords);
      // Transforms coords.length/2 points, which is every pair in the array and not only the pairs
      // this segment uses. With a 6-slot array that is three points.
      if (transform != null)
        transform.transform(coords, 0, coords, 0, coords.length/2);
      return res;
    }

    @Override
    public int currentSegment(double[] coords) {
      int res = source.currentSegment(coords);
      if (transform != null)
        transform.transform(coords, 0, coords, 0, coords.length/2);
      return res;
    }
  }
}
