/*
 * Reports the bounding rectangle a string occupies in one font.
 */
package com.daltevex.igraphics;

public interface CPFontMetrics<F> {

  Rectangle2D getStringBounds(String text);
}
