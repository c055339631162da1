package com.daltevex.igraphics;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Measures the wall time between start and end and shows it as "name: n ms".
 */
public abstract class AbstractITiming {
  private final String name;
  private volatile long startNanos;
  private volatile long durationNanos;

  protected AbstractITiming(String name) {
    this.name = name;
  }

  public void start() {
    startNanos = System.nanoTime();
  }

  public void end() {
    durationNanos = System.nanoTime() - startNanos;
  }

  public String getText() {
    return name + ": " + durationNanos / 1000000 + " ms";
  }

  /**
   * Draws the text; step is the offset from the bottom edge.
   */
  public abstract void draw(Graphics2D graphics2D, Dimension size, int step);
}
