package com.daltevex.igraphics;

/**
 * A platform-neutral graphics context modelled on the HTML5 canvas: build a path, then stroke or
 * fill it; shapes, points and text are drawn directly.
 *
 * @param <C> native colour type
 * @param <F> native font metrics type
 */
public interface IGraphics<C, F> {

  /**
   * Vertical alignment of text relative to the y passed to drawString.
   */
  enum TextBaseline { Top, Hanging, Middle, Alphabetic, Ideographic, Bottom }

  void translate(int x, int y);

  void rotate(double angle);

  void setLineWidth(float lineWidth);

  void setLineDash(float[] dashPattern);

  void setColor(CPColor<C> color);

  void beginPath();

  void moveTo(double x, double y);

  void lineTo(double x, double y);

  void closePath();

  void stroke();

  void fill();

  void draw(Shape shape);

  void fill(Shape shape);

  void drawPoint(Point point);

  void setTextBaseline(TextBaseline textBaseline);

  void drawString(String text, float x, float y);
}
