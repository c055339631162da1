package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;

/**
 * The colours a view uses for the states of what it shows.
 */
public interface ColorTheme<Color> {

  /**
   * The colour of what is under the pointer.
   */
  CPColor<Color> getProbing();
}
