package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.Palette;

/**
 * Maps numbers linearly from [min, max] onto the palette; values beyond the range get the end
 * colours. A fine palette gives a continuous map, a palette of a few colours a segmented one.
 */
public class NumericColorMap<Color> extends AbstractColorMap<Color> {

    private final double min;
    private final double max;

    public NumericColorMap(double min, double max, Palette<Color> palette, CPColor<Color> missing) {
        super(palette, missing);
        this.min = min;
        this.max = max;
    }

    public CPColor<Color> getColor(Object value) {
        if (!(value instanceof Number) || Double.isNaN(((Number) value).doubleValue())) {
            return missing;
        }
        double fraction = max > min ? (((Number) value).doubleValue() - min) / (max - min) : 0;
        return getPalette().getColor(fraction);
    }
}
