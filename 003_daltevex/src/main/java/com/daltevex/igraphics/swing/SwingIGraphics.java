/*
 * Implements the library's drawing interface on an AWT Graphics2D. Rectangles, arcs and ellipses
 * become matching java.awt.geom objects; other shapes go through GeometryShape. A canvas-style
 * path API collects moveTo, lineTo and closePath in a GeneralPath created by beginPath, then
 * paints it with stroke or fill. The Graphics2D may be null in a pick-only instance: draw and fill
 * then do nothing, while the other drawing methods need a non-null context.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.AbstractIGraphics;
import com.daltevex.igraphics.Arc2D;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFontMetrics;
import com.daltevex.igraphics.Ellipse2D;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.LineMetrics;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * A graphics context that draws on AWT2 Graphics2D.
 */
public class SwingIGraphics extends AbstractIGraphics<Color, FontMetrics> {

  private final Graphics2D graphics;
  /**
   * drawString uses this to shift y. Alphabetic means y is already the baseline, which is what
   * Graphics2D.drawString expects.
   */
  private IGraphics.TextBaseline textBaseline = IGraphics.TextBaseline.Alphabetic;
  /**
   * Null until beginPath. moveTo, lineTo, closePath, stroke and fill all need it set.
   */
  private GeneralPath path;

  /**
   * Creates graphics wrapper.
   *
   * @param graphics AWT2 Graphics2D for rendering, or null when only picking
   */
  public SwingIGraphics(Graphics2D graphics) {
    super();
    this.graphics = graphics;

    // The hints are set on the caller's Graphics2D, so they stay in effect for later painting with
    // it.
    if (this.graphics != null) {
      this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
  }

  @Override
  public void setLineWidth(float lineWidth) {
    // Replaces the whole stroke, which drops any dash pattern set earlier. setLineDash likewise
    // resets the width to 1.
    graphics.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
  }

  @Override
  public void setLineDash(float[] dashPattern) {
    // Width 1, butt caps, miter joins with limit 10, and dash phase 0.
    BasicStroke dashed = new BasicStroke(
        1,
        BasicStroke.CAP_BUTT,
        BasicStroke.JOIN_MITER,
        10,
        dashPattern,
        0);

    graphics.setStroke(dashed);
  }

  @Override
  public void setColor(CPColor<Color> color) {
    graphics.setColor(color.getNativeColor());
  }

  public void draw(Shape shape) {
    if (graphics != null) {
      // Rectangles and arcs become exact AWT equivalents. The arc type int is passed straight to
      // AWT, so it must use AWT's OPEN, CHORD and PIE values. Ellipses and all other shapes are
      // stroked through GeometryShape, and a null shape draws nothing.
      if (shape instanceof Rectangle2D) {
        Rectangle2D rectangle = (Rectangle2D) shape;
        graphics.draw(new java.awt.geom.Rectangle2D.Double(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()));
      } else if (shape instanceof Arc2D) {
        Arc2D arc = (Arc2D) shape;
        graphics.draw(new java.awt.geom.Arc2D.Double(arc.getX(), arc.getY(), arc.getWidth(), arc.getHeight(), arc.getAngleStart(), arc.getAngleExtent(), arc.getArcType()));
      } else if (shape != null) {
        GeometryShape ishape = new GeometryShape(shape);
        graphics.draw(ishape);
      }
    }
  }

  @Override
  public void fill(Shape shape) {
    if (graphics != null) {
      if (shape instanceof Rectangle2D) {
        Rectangle2D rectangle = (Rectangle2D) shape;
        graphics.fill(new java.awt.geom.Rectangle2D.Double(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()));
      } else if (shape instanceof Ellipse2D) {
        Ellipse2D ellipse = (Ellipse2D) shape;
        graphics.fill(new java.awt.geom.Ellipse2D.Double(ellipse.getX(), ellipse.getY(), ellipse.getWidth(), ellipse.getHeight()));
      } else {
        GeometryShape ishape = new GeometryShape(shape);
        graphics.fill(ishape);
      }
    }
  }

  public void drawLine(int x1, int y1, int x2, int y2) {
    graphics.drawLine(x1, y1, x2, y2);
  }

  public void drawLine(double x1, double y1, double x2, double y2) {
    graphics.draw(new Line2D.Double(x1, y1, x2, y2));
  }

  public void fillRectange(int x, int y, int w, int h) {
    graphics.fillRect(x, y, w, h);
  }

  public void drawRectange(int x, int y, int w, int h) {
    graphics.drawRect(x, y, w, h);
  }

  /**
   * Null in a pick-only instance, which is why render code checks it before use.
   */
  public Graphics2D getContext() {
    return graphics;
  }

  @Override
  public void drawPoint(Point point) {
    // A point is drawn as a filled one-pixel square
    graphics.fill(new java.awt.geom.Rectangle2D.Double(point.getX(), point.getY(), 1, 1));
  }

  @Override
  public void setTextBaseline(IGraphics.TextBaseline textBaseline) {
    this.textBaseline = textBaseline;
  }

  /**
   * Builds new metrics on each call, so they reflect the font current at the time of the call.
   */
  public CPFontMetrics<FontMetrics> getFontMetrics() {
    return new SwingFontMetrics(getContext());
  }

  @Override
  public void drawString(String text, float x, float y) {
    // Converts the requested baseline into the alphabetic baseline that AWT draws at. Top adds the
    // ascent so the text's top sits at y, and Bottom subtracts the descent. Middle example: ascent
    // 12 and descent 4 give y - 8 + 12 = y + 4, which centres the ascent and descent around the
    // given y. Hanging and Ideographic throw.
    switch (textBaseline) {
      case Alphabetic:
        break;
      case Top:
        y += graphics.getFontMetrics().getAscent();
        break;
      case Bottom:
        y -= graphics.getFontMetrics().getDescent();
        break;
      case Middle:
        LineMetrics lineMetrics = graphics.getFontMetrics().getLineMetrics(text, graphics);
        y = y - (lineMetrics.getAscent() + lineMetrics.getDescent()) / 2 + lineMetrics.getAscent();
        break;
      case Hanging:
        throw new UnsupportedOperationException();
      case Ideographic:
        throw new UnsupportedOperationException();
      default:
        throw new IllegalArgumentException();
    }
    graphics.drawString(text, x, y);
  }

  @Override
  public void translate(int x, int y) {
    // translate and rotate change the Graphics2D transform in place. The change adds to earlier
    // ones and affects all later drawing on the same Graphics2D.
    graphics.translate(x, y);
  }

  @Override
  public void rotate(double angle) {
    graphics.rotate(angle);
  }

  // Path Method

  @Override
  public void beginPath() {
    // Each call discards any path built before it.
    path = new GeneralPath();
  }

  @Override
  public void moveTo(double x, double y) {
    path.moveTo(x, y);
  }

  @Override
  public void lineTo(double x, double y) {
    path.lineTo(x, y);
  }

  @Override
  public void closePath() {
    path.closePath();
  }

  @Override
  public void stroke() {
    // Paints with the stroke and color currently set on the Graphics2D.
    graphics.draw(path);
  }

  @Override
  public void fill() {
    graphics.fill(path);
  }
}
