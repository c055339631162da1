package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;

/**
 * An ordered list of colours.
 */
public interface Palette<Color> {

    int getColorCount();

    /**
     * The colour at the index; an index out of bounds gives the first or last colour.
     */
    CPColor<Color> getColor(int index);

    /**
     * The colour at a fraction from 0 (first colour) to 1 (last colour); the colours split the
     * range into equal parts.
     */
    CPColor<Color> getColor(double fraction);
}
