package com.daltevex.igraphics;

/**
 * An integer rectangle, such as a damaged or clipped area in pixels.
 */
public class Rectangle {
  public final int x;
  public final int y;
  public final int width;
  public final int height;

  public Rectangle(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
