package com.daltevex.colormap;

import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.PaletteFactory;

import java.util.Collection;

/**
 * Creates colour maps from the palettes of a palette factory.
 */
public class ColorMapFactory<Color> {

    private static final int CONTINUOUS_COLORS = 256;
    private static final int SEGMENTS = 7;

    private final PaletteFactory<Color> paletteFactory;

    /**
     * Light grey, for values outside a map's domain.
     */
    private final CPColor<Color> missing;

    protected ColorMapFactory(CPFactory<?, ?, ?, Color> factory, PaletteFactory<Color> paletteFactory) {
        this.paletteFactory = paletteFactory;
        this.missing = factory.createColor(191, 191, 191, 255);
    }

    /**
     * A map from [min, max] onto a smooth sequential palette.
     */
    public MutableColorMap<Color> createContinuousColorMap(double min, double max) {
        return new NumericColorMap<Color>(min, max, paletteFactory.createSequentialPalette(CONTINUOUS_COLORS), missing);
    }

    /**
     * A map from [min, max], split into equal segments, onto a sequential palette of one colour
     * per segment.
     */
    public MutableColorMap<Color> createSegmentedColorMap(double min, double max) {
        return new NumericColorMap<Color>(min, max, paletteFactory.createSequentialPalette(SEGMENTS), missing);
    }

    /**
     * A map giving the values of the domain distinct colours.
     */
    public MutableColorMap<Color> createQualitativeColorMap(Collection<?> domain) {
        return new QualitativeColorMap<Color>(domain, paletteFactory.createQualitativePalette(), missing);
    }
}
