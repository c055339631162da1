package com.daltevex.igraphics.pressure;

/**
 * Monotone scaling of a hit count before it is mapped onto a palette.
 */
public enum Pressure {
  Linear {
    public double transform(double count) {
      return count;
    }
  },
  Sqrt {
    public double transform(double count) {
      return Math.sqrt(count);
    }
  },
  /**
   * transform(1) is 0, so a single hit maps to the palette's first colour.
   */
  Log {
    public double transform(double count) {
      return Math.log(count);
    }
  };

  public abstract double transform(double count);
}
