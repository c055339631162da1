package com.daltevex.igraphics;

/**
 * A platform-neutral colour wrapping a native colour of type C.
 */
public interface CPColor<C> {

  int getRed();

  int getGreen();

  int getBlue();

  int getAlpha();

  /**
   * The colour packed as ARGB.
   */
  int getRGB();

  C getNativeColor();

  CPColor<C> brightenAndSaturate(float brightenDelta, float saturationDelta);

  /**
   * The same colour with an alpha from 0 to 1.
   */
  CPColor<C> alpha(float alpha);
}
