/*
 * Tests the Swing colour-map factory on a four-row table with a numeric column and a text column.
 * The first test checks that createColorMap chooses a continuous 256-colour map for numbers, with
 * the minimum and maximum at the palette's ends, and a qualitative map for text. The second test
 * takes the continuous, segmented and qualitative maps through their edge cases.
 */
package com.daltevex.colormap.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.MutableColorMap;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class SwingColorMapFactoryTest {

    /**
     * Column 0 runs from 0.0 to 10.0, so those are the range ends; column 1 holds three distinct
     * strings, with "b" twice.
     */
    private final DefaultTableModel table = new DefaultTableModel(new Object[][] {
        {0.0, "b"}, {5.0, "a"}, {10.0, "b"}, {2.5, "c"}}, new Object[] {"number", "text"});

    private final SwingColorMapFactory factory = SwingColorMapFactory.getInstance();

    @Test
    public void numericColumnGetsContinuousMapAndTextColumnQualitative() {
        ColorMap numeric = factory.createColorMap(table, 0);
        assertEquals(numeric.getPalette().getColor(0), numeric.getColor(0.0));
        assertEquals(numeric.getPalette().getColor(1.0), numeric.getColor(10.0));
        assertEquals(256, numeric.getPalette().getColorCount());

        ColorMap text = factory.createColorMap(table, 1);
        assertNotEquals(text.getColor("a"), text.getColor("b"));
        assertNotEquals(text.getColor("b"), text.getColor("c"));
        // "a" gets colour 0 even though "b" comes first in the table, so values are not coloured
        // in row order.
        assertEquals(text.getPalette().getColor(0), text.getColor("a"));
    }

    /**
     * Values beyond the range take the end colours; non-numbers and values outside the domain
     * the missing-value colour; a segmented map has one colour per equal segment; a qualitative
     * map restarts its palette when it runs out; a bad column gives an empty map, not null.
     */
    @Test
    public void mapBranches() {
        ColorMap numeric = factory.createContinuousColorMap(table, 0);
        assertEquals(numeric.getColor(0), numeric.getColor(-50));
        assertEquals(numeric.getColor(10), numeric.getColor(1e9));
        // An unseen string in a qualitative map yields the missing-value colour, which the checks
        // below use as their reference.
        Object missing = factory.createQualitativeColorMap(table, 1).getColor("zzz");
        assertNotNull(missing);
        assertEquals(missing, numeric.getColor("x"));
        assertEquals(missing, numeric.getColor(Double.NaN));

        ColorMap segmented = factory.createSegmentedColorMap(table, 0);
        Set<Object> colors = new HashSet<Object>();
        for (double v = 0; v <= 10; v += 0.1) {
            colors.add(segmented.getColor(v));
        }
        // Stepping 0 to 10 by 0.1 meets seven colours, one per segment; each segment is 10/7 ≈
        // 1.43 wide, so 1.4 stays in the first and 1.5 falls in the second.
        assertEquals(7, colors.size());
        assertEquals(segmented.getColor(0.0), segmented.getColor(1.4));
        assertNotEquals(segmented.getColor(1.4), segmented.getColor(1.5));

        DefaultTableModel many = new DefaultTableModel(0, 1);
        for (int i = 0; i < 12; i++) {
            many.addRow(new Object[] {"v" + (char) ('a' + i)});
        }
        MutableColorMap qualitative = factory.createQualitativeColorMap(many, 0);
        int count = qualitative.getPalette().getColorCount();
        // The value count places past "va" is the first to wrap around the palette, so it shares
        // the colour of "va".
        assertEquals(qualitative.getColor("va"), qualitative.getColor("v" + (char) ('a' + count)));

        // Column 7 does not exist: the qualitative factory still returns a map that gives the
        // missing colour, while the continuous factory returns null.
        assertEquals(missing, factory.createQualitativeColorMap(table, 7).getColor("a"));
        assertEquals(null, factory.createContinuousColorMap(table, 7));
    }
}
