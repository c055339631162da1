/*
 * Implements the library's color type over an immutable java.awt.Color. Constructors build that
 * Color from an existing Color, a packed ARGB int, or RGB and RGBA components, and the channel
 * getters read from it. brightenAndSaturate and alpha return new SwingColor instances instead of
 * changing this one. Equality compares the wrapped Colors.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.AbstractCPColor;
import com.daltevex.igraphics.CPColor;

import java.awt.Color;

/**
 * Platform-specific color for Swing platform.
 */
public class SwingColor extends AbstractCPColor<Color> {

  /**
   * This is a low level color stored by the AWT-based graphics engine.
   */
  private final Color nativeColor;

  public SwingColor(Color color) {
    super();
    // Checked only when assertions are enabled at run time.
    assert color != null;

    this.nativeColor = color;
  }

  /**
   * The int is read as 0xAARRGGBB, and its alpha is kept because the second argument is true.
   */
  public SwingColor(int argb) {
    super();

    this.nativeColor = new Color(argb, true);
  }

  public SwingColor(int r, int g, int b) {
    super();

    this.nativeColor = new Color(r, g, b);
  }

  public SwingColor(int r, int g, int b, int alpha) {
    super();

    this.nativeColor = new Color(r, g, b, alpha);
  }

  public int getRed() {
    return this.nativeColor.getRed();
  }

  public int getGreen() {
    return this.nativeColor.getGreen();
  }

  public int getBlue() {
    return this.nativeColor.getBlue();
  }

  public int getAlpha() {
    return this.nativeColor.getAlpha();
  }

  @Override
  public int getRGB() {
    return this.nativeColor.getRGB();
  }

  @Override
  public Color getNativeColor() {
    return nativeColor;
  }

  /**
   * Converts to HSB, adds each nonzero delta to brightness or saturation, clamps the result to
   * 0..1 and keeps the hue. Example: brightness 0.9 plus 0.3 clamps to 1.0. Color.getHSBColor
   * returns an opaque color, so the original alpha is not carried over.
   */
  public CPColor<Color> brightenAndSaturate(float brightenDelta, float saturationDelta) {
    float[] hsb = Color.RGBtoHSB(getRed(), getGreen(), getBlue(), null);
    if (brightenDelta != 0) {
      hsb[2] = Math.max(0, Math.min(1, hsb[2]+brightenDelta));
    }
    if (saturationDelta != 0) {
      hsb[1] = Math.max(0, Math.min(1, hsb[1]+saturationDelta));
    }

    return new SwingColor(Color.getHSBColor(hsb[0], hsb[1], hsb[2]));
  }

  public CPColor<Color> alpha(float alpha) {
    // alpha is a fraction scaled to 0..255 and truncated, so 0.5 gives 127. Values outside 0..1
    // produce a component that Color's constructor rejects with IllegalArgumentException.
    return new SwingColor(getRed(), getGreen(), getBlue(), (int) (255*alpha));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SwingColor that = (SwingColor) o;

    // java.awt.Color compares by its packed ARGB value, so the alpha channel counts too.
    if (nativeColor != null ? !nativeColor.equals(that.nativeColor) : that.nativeColor != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (nativeColor != null ? nativeColor.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SwingColor");
    sb.append("{nativeColor=").append(nativeColor);
    sb.append('}');
    return sb.toString();
  }
}
