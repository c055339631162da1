/*
 * Holds the palette and missing-value colour shared by the numeric and qualitative maps; the
 * palette is volatile, so setPalette on one thread is seen by later getColor calls on others.
 */
package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.Palette;

abstract class AbstractColorMap<Color> implements MutableColorMap<Color> {

    private volatile Palette<Color> palette;

    /**
     * The colour of values outside the domain.
     */
    protected final CPColor<Color> missing;

    AbstractColorMap(Palette<Color> palette, CPColor<Color> missing) {
        this.palette = palette;
        this.missing = missing;
    }

    public Palette<Color> getPalette() {
        return palette;
    }

    public void setPalette(Palette<Color> palette) {
        this.palette = palette;
    }
}
