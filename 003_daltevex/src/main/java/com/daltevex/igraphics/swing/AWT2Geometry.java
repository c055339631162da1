/*
 * Converts AWT geometry into the library's Path by walking an AWT PathIterator one segment at a
 * time and replaying each move, line, quadratic, cubic and close onto a new Path. The Path2D
 * version carries the winding rule across. The general Shape version builds the Path with its
 * default constructor and returns null for a null shape.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.Path;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * Conversion from AWT to com.daltevex.igraphics.
 */
public class AWT2Geometry {

  public static Path toPath(Path2D path2D) {
    // Passing null asks AWT for untransformed coordinates, so the Path stays in the source's own
    // coordinate space.
    PathIterator pathIterator = path2D.getPathIterator(null);

    // Non-zero winding stays non-zero and every other rule becomes even-odd; this overload exists
    // because a plain Shape does not expose its winding rule.
    Path geometry = new Path((path2D.getWindingRule() == Path2D.WIND_NON_ZERO)
        ? com.daltevex.igraphics.PathIterator.WIND_NON_ZERO : com.daltevex.igraphics.PathIterator.WIND_EVEN_ODD);
    // Six slots hold the largest segment, a cubic with three x,y pairs. A quad fills four slots,
    // move and line fill two, and close fills none. The array is reused because currentSegment
    // overwrites it on each call.
    double coordinates[] = new double[6];
    while (!pathIterator.isDone()) {
      // AWT defines exactly these five segment kinds, so each segment maps to one Path call.
      switch (pathIterator.currentSegment(coordinates)) {
        case PathIterator.SEG_CLOSE:
          geometry.close();
          break;
        case PathIterator.SEG_MOVETO:
          geometry.moveTo(coordinates[0], coordinates[1]);
          break;
        case PathIterator.SEG_CUBICTO:
          geometry.cubicTo(coordinates[0], coordinates[1], coordinates[2], coordinates[3], coordinates[4], coordinates[5]);
          break;
        case PathIterator.SEG_QUADTO:
          geometry.quadTo(coordinates[0], coordinates[1], coordinates[2], coordinates[3]);
          break;
        case PathIterator.SEG_LINETO:
          geometry.lineTo(coordinates[0], coordinates[1]);
          break;
      }
      // Advancing after reading the segment is what moves the loop toward isDone; without it the
      // loop never ends.
      pathIterator.next();
    }

    return geometry;
  }

  /**
   * The Shape's iterator winding rule is not read here, so the result uses whatever rule Path()
   * sets.
   */
  public static Path toPath(Shape shape) {
    if (shape != null) {
      PathIterator pathIterator = shape.getPathIterator(null);

      Path geometry = new Path();
      double coordinates[] = new double[6];
      while (!pathIterator.isDone()) {
        switch (pathIterator.currentSegment(coordinates)) {
          case PathIterator.SEG_CLOSE:
            geometry.close();
            break;
          case PathIterator.SEG_MOVETO:
            geometry.moveTo(coordinates[0], coordinates[1]);
            break;
          case PathIterator.SEG_CUBICTO:
            geometry.cubicTo(coordinates[0], coordinates[1], coordinates[2], coordinates[3], coordinates[4], coordinates[5]);
            break;
          case PathIterator.SEG_QUADTO:
            geometry.quadTo(coordinates[0], coordinates[1], coordinates[2], coordinates[3]);
            break;
          case PathIterator.SEG_LINETO:
            geometry.lineTo(coordinates[0], coordinates[1]);
            break;
        }
        pathIterator.next();
      }

      return geometry;
    } else {
      return null;
    }
  }
}
