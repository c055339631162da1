package com.daltevex.igraphics;

/**
 * A geometric outline that can be hit-tested and walked segment by segment.
 */
public interface Shape {

  Rectangle2D getBounds2D();

  boolean contains(Point point);

  boolean intersects(Rectangle2D rectangle);

  PathIterator getPathIterator();

  /**
   * Flattened outline: curves are replaced by line segments, so only SEG_MOVETO, SEG_LINETO and
   * SEG_CLOSE occur.
   */
  PathIterator getPathIterator(double flatness);
}
