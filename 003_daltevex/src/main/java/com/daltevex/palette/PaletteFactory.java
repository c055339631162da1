package com.daltevex.palette;

import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.CPColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates palettes of the platform's colours.
 */
public class PaletteFactory<Color> {

    /**
     * Anchors of the sequential palette, light yellow through green to dark blue, as 0xRRGGBB.
     */
    private static final int[] SEQUENTIAL = {0xffffcc, 0xa1dab4, 0x41b6c4, 0x2c7fb8, 0x253494};

    private static final int[] QUALITATIVE = {0x1f77b4, 0xff7f0e, 0x2ca02c, 0xd62728, 0x9467bd, 0x8c564b, 0xe377c2, 0x7f7f7f, 0xbcbd22, 0x17becf};

    private final CPFactory<?, ?, ?, Color> factory;

    protected PaletteFactory(CPFactory<?, ?, ?, Color> factory) {
        this.factory = factory;
    }

    /**
     * count colours from light to dark.
     */
    public Palette<Color> createSequentialPalette(int count) {
        return createInterpolatedPalette(count, SEQUENTIAL);
    }

    /**
     * Distinct colours for unordered values.
     */
    public Palette<Color> createQualitativePalette() {
        List<CPColor<Color>> colors = new ArrayList<CPColor<Color>>();
        for (int rgb : QUALITATIVE) {
            colors.add(interpolate(rgb, rgb, 0));
        }
        return new SimplePalette<Color>(colors);
    }

    /**
     * count opaque colours evenly spaced along the gradient through two or more anchors
     * (0xRRGGBB), the first and last being the first and last anchors.
     */
    private Palette<Color> createInterpolatedPalette(int count, int[] anchors) {
        List<CPColor<Color>> colors = new ArrayList<CPColor<Color>>();
        for (int i = 0; i < count; i++) {
            double position = count > 1 ? i * (anchors.length - 1) / (double) (count - 1) : 0;
            int segment = Math.min((int) position, anchors.length - 2);
            double fraction = position - segment;
            colors.add(interpolate(anchors[segment], anchors[segment + 1], fraction));
        }
        return new SimplePalette<Color>(colors);
    }

    /**
     * The colour at fraction between from and to, both 0xRRGGBB.
     */
    private CPColor<Color> interpolate(int from, int to, double fraction) {
        int[] channels = new int[3];
        for (int c = 0; c < 3; c++) {
            int shift = 16 - 8 * c;
            int a = (from >> shift) & 0xff;
            int b = (to >> shift) & 0xff;
            channels[c] = (int) Math.round(a + (b - a) * fraction);
        }
        return factory.createColor(channels[0], channels[1], channels[2], 255);
    }
}
