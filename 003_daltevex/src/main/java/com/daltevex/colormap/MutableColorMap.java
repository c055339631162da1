/*
 * Adds palette replacement; later lookups read the new palette.
 */
package com.daltevex.colormap;

import com.daltevex.palette.Palette;

public interface MutableColorMap<Color> extends ColorMap<Color> {

    void setPalette(Palette<Color> palette);
}
