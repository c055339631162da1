/*
 * Checks the sequential palette from SwingPaletteFactory: its colour count, its end colours, and
 * that index and fraction lookups outside the range clamp to the first or last colour.
 */
package com.daltevex.palette.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.daltevex.palette.Palette;

import java.awt.Color;

import org.junit.Test;

public class SwingPaletteFactoryTest {

    @Test
    public void sequentialPaletteRunsFromLightToDark() {
        Palette<Color> palette = SwingPaletteFactory.getInstance().createSequentialPalette(10);
        assertEquals(10, palette.getColorCount());
        // Index 0 is the light end, 0xffffcc, and index 9 is the dark end, 0x253494.
        assertEquals(new Color(0xffffcc), palette.getColor(0).getNativeColor());
        assertEquals(new Color(0x253494), palette.getColor(9).getNativeColor());
        assertNotEquals(palette.getColor(4), palette.getColor(5));
    }

    /**
     * Indexes and fractions out of bounds give the end colours, as the density layer relies on.
     */
    @Test
    public void indexBoundsClamp() {
        Palette<Color> palette = SwingPaletteFactory.getInstance().createSequentialPalette(5);
        assertEquals(palette.getColor(0), palette.getColor(-3));
        assertEquals(palette.getColor(4), palette.getColor(5));
        // Integer.MAX_VALUE must also clamp to the last colour.
        assertEquals(palette.getColor(4), palette.getColor(Integer.MAX_VALUE));
        assertEquals(palette.getColor(0), palette.getColor(0.0));
        assertEquals(palette.getColor(4), palette.getColor(1.0));
        // With five colours, a fraction of 0.5 maps to the middle index, 2.
        assertEquals(palette.getColor(2), palette.getColor(0.5));
        assertEquals(palette.getColor(4), palette.getColor(Double.POSITIVE_INFINITY));
        assertEquals(palette.getColor(0), palette.getColor(-0.5));
    }
}
