package com.daltevex.igraphics;

/**
 * Something that draws itself on an IGraphics and tells its listeners when it has changed.
 */
public interface IDrawing {

  /**
   * @param leftTop may be null for the origin
   * @param damage  the area that needs redrawing
   */
  void draw(IGraphics g, Point leftTop, double width, double height, Rectangle damage);

  boolean isActive();

  void addIDrawingListener(IDrawingListener listener);

  void removeIDrawingListener(IDrawingListener listener);
}
