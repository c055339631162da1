package com.daltevex.igraphics;

public abstract class AbstractCPColor<C> implements CPColor<C> {

  /**
   * Derived from the colour value, so colours equal by value hash alike.
   */
  @Override
  public int hashCode() {
    return getRGB();
  }
}
