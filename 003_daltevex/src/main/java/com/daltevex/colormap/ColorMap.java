package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.Palette;

/**
 * Maps values to colours of a palette.
 */
public interface ColorMap<Color> {

    /**
     * The colour of the value; a value outside the map's domain gets the missing-value colour.
     */
    CPColor<Color> getColor(Object value);

    Palette<Color> getPalette();
}
