/*
 * Measures text with the font that the Graphics2D holds when this object is built, and returns the
 * bounds as the library's Rectangle2D.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.CPFontMetrics;
import com.daltevex.igraphics.Rectangle2D;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Platform specific implementation of a FontMetrics.
 */
public class SwingFontMetrics implements CPFontMetrics<FontMetrics> {
  private final Graphics2D graphics;
  private final FontMetrics fontMetrics;

  public SwingFontMetrics(Graphics2D graphics) {
    this.graphics = graphics;
    // The metrics are captured here, so later font changes on the Graphics2D are not reflected.
    this.fontMetrics = graphics.getFontMetrics();
  }

  @Override
  public Rectangle2D getStringBounds(String text) {
    // Passing graphics supplies its font render context. The bounds are relative to the baseline,
    // so y is usually negative.
    java.awt.geom.Rectangle2D stringBounds = fontMetrics.getStringBounds(text, graphics);
    return new Rectangle2D.Double(stringBounds.getX(), stringBounds.getY(), stringBounds.getWidth(), stringBounds.getHeight());
  }
}
