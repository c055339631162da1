/*
 * Tests how number and date axes choose ticks, and how axis guides paint labels and grids and
 * reserve space. It draws into an off-screen 600 by 400 RGB image and reads the pixels back. Ticks
 * come from refreshTicks for a drawing area and an edge, and most checks compare only their label
 * texts. Guides are built over SimpleOneDScreenTransform instances whose interval start and extent
 * set the world range. Each grid check relies on the colour set on g2 just before drawing.
 */
package com.daltevex.plot.guide;

import com.daltevex.interval.SimpleBoundedInterval;
import com.daltevex.transform.SimpleOneDScreenTransform;

import org.junit.Test;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AxisGuideTest {
    private static final long DAY = 86400000L;
    private static final long MARCH_1_2024 = 1709251200000L;

    private final BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
    private final Graphics2D g2 = image.createGraphics();

    /**
     * Collects tick label texts in tick order, so a whole tick list compares as one string or
     * list.
     */
    private static List<String> labels(List<? extends Tick2> ticks) {
        List<String> labels = new ArrayList<String>();
        for (Tick2 tick : ticks) {
            labels.add(tick.getText());
        }
        return labels;
    }

    /**
     * Takes the interval as start and extent; the tests use a negative extent, as in
     * transform(100, -100, ...), to get a range running downward from 100 to 0.
     */
    private static SimpleOneDScreenTransform transform(double start, double extent, int size) {
        return new SimpleOneDScreenTransform(new SimpleBoundedInterval(start, extent), size);
    }

    /** A grid line painted in red leaves a red pixel in the given row or column. */
    private boolean red(int x, int y) {
        // Compares the exact packed RGB value, so only pixels painted in pure red count.
        return image.getRGB(x, y) == Color.red.getRGB();
    }

    @Test
    public void numberAxisPicksTheFinestNiceUnitWhoseLabelsFit() {
        NumberAxis axis = new NumberAxis();
        axis.setRange(0, 100);
        // 3 px per unit: a unit of 5 puts "5" and "10" 15 px apart, too close; 10 leaves room
        List<NumberTick> ticks = axis.refreshTicks(g2, new Rectangle(0, 0, 300, 20), Edge.Bottom);
        assertEquals("[0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100]", labels(ticks).toString());
        assertEquals(30.0, ticks.get(3).getValue(), 0);

        // labels get the unit's decimals; the ends survive rounding (-0.3 / 0.1 is not -3)
        axis.setRange(-0.3, 0.3);
        List<String> expected = new ArrayList<String>();
        for (int i = -3; i <= 3; i++) {
            // The expected labels come from DecimalFormat rather than literals, so the assertion
            // requires the axis to use the same default-locale decimal separator.
            expected.add(new DecimalFormat("0.0").format(i / 10.0 + 0.0));
        }
        assertEquals(expected, labels(axis.refreshTicks(g2, new Rectangle(0, 0, 300, 20), Edge.Top)));

        // vertically only the label height counts, so the unit is finer
        axis.setFormatOverride(new DecimalFormat("0.00'%'"));
        // The range is still -0.3 to 0.3, now over 300 px of height; 13 ticks means a unit of 0.05
        // (0.6 / 0.05 = 12 steps), and the second tick, -0.25, uses the override pattern.
        ticks = axis.refreshTicks(g2, new Rectangle(0, 0, 20, 300), Edge.Left);
        assertEquals(13, ticks.size());
        assertEquals(new DecimalFormat("0.00'%'").format(-0.25), ticks.get(1).getText());
    }

    @Test
    public void numericGuideLabelsDoNotOverlapAndItsSpaceFitsThem() {
        // World 100 at pixel 0 down to 0 at pixel 400 with no margin, so each unit is 4 px.
        SimpleOneDScreenTransform y = transform(100, -100, 400);
        AbstractAxisGuide guide = new AbstractAxisGuide(Guide.Type.Left, y) { };
        Font font = new Font("SansSerif", Font.PLAIN, 10);
        guide.setFont(font);
        guide.setSize(40, 400);
        g2.setColor(Color.white);
        g2.fillRect(0, 0, 600, 400);
        guide.paint(g2);

        NumberAxis axis = new NumberAxis();
        axis.setTickLabelFont(font);
        axis.setRange(0, 100);
        FontMetrics fm = g2.getFontMetrics(font);
        // The axis uses the guide's font and area, so these ticks should match the painted ones;
        // the gap is the earlier tick's y minus the later one's, because higher values map to
        // smaller y.
        List<NumberTick> ticks = axis.refreshTicks(g2, new Rectangle(0, 0, 40, 400), Edge.Left);
        for (int i = 1; i < ticks.size(); i++) {
            int gap = y.worldToScreen(ticks.get(i - 1).getValue()) - y.worldToScreen(ticks.get(i).getValue());
            assertTrue(gap >= fm.getHeight());
        }
        // the label "50" is painted left of the ticks
        int inked = 0;
        // Rows 190 to 209 straddle y 200, where value 50 maps: round((50 - 100) * 400 / -100) =
        // 200.
        for (int x = 0; x < 33; x++) {
            for (int row = 190; row < 210; row++) {
                inked += image.getRGB(x, row) != Color.white.getRGB() ? 1 : 0;
            }
        }
        assertTrue(inked > 0);

        // the reserved width is the widest label ("100") plus the 4 + 4 px tick insets
        double space = guide.computeSpace(g2, new Rectangle(0, 0, 40, 400));
        assertEquals(fm.getStringBounds("100", g2).getWidth() + 8, space, 1e-9);
    }

    @Test
    public void dateGuideTicksOnCalendarUnitsAndDrawsItsGrid() {
        // One day over 600 px is 25 px per hour.
        SimpleOneDScreenTransform x = transform(MARCH_1_2024, DAY, 600);
        DateOneDScreenTransformAxisGuide guide =
                new DateOneDScreenTransformAxisGuide(DateOneDScreenTransformAxisGuide.Type.Bottom, x);
        // one hour is 25 px, too little for "00:00"; two hours fit
        DateAxis axis = new DateAxis();
        axis.setRange(MARCH_1_2024, MARCH_1_2024 + DAY);
        // The axis gets its own range, equal to the transform's; 13 ticks at two-hour steps cover
        // hours 0 to 24 inclusive, so tick 7 is hour 14.
        List<DateTick> ticks = axis.refreshTicks(g2, new Rectangle(0, 0, 600, 20), Edge.Bottom);
        assertEquals(13, ticks.size());
        assertEquals("00:00", ticks.get(0).getText());
        assertEquals("14:00", ticks.get(7).getText());
        assertEquals(MARCH_1_2024 + 14 * 3600000L, ticks.get(7).getValue(), 0);

        // ten days over 600 px tick on whole days, from the first day
        axis.setRange(MARCH_1_2024 - 0.5 * DAY, MARCH_1_2024 + 9 * DAY);
        DateTick first = axis.refreshTicks(g2, new Rectangle(0, 0, 600, 20), Edge.Bottom).get(0);
        assertEquals(MARCH_1_2024, first.getValue(), 0);
        assertTrue(first.getText(), first.getText().startsWith("1 "));

        g2.setColor(Color.red);
        // The grid follows the guide's transform, one day over 600 px, so two-hour lines fall
        // every 50 px: x 0, 50 and 300 are red, while x 25, an odd hour, is not.
        guide.drawGrid(g2, new Dimension(600, 100));
        assertTrue(red(0, 50) && red(50, 50) && red(300, 50) && !red(25, 50));

        // the guide needs the label height plus the tick insets and its 4 px margin
        FontMetrics fm = g2.getFontMetrics(new Font("Tahoma", Font.PLAIN, 10));
        assertEquals(fm.getHeight() + 4 + 4, guide.computeSpace(g2, new Rectangle(0, 0, 600, 400)), 1e-9);
    }

    @Test
    public void invertedTransformsGetTheSameTicksAndAGrid() {
        NumberAxis axis = new NumberAxis();
        axis.setRange(0, 100);
        Rectangle area = new Rectangle(0, 0, 30, 300);
        List<String> upward = labels(axis.refreshTicks(g2, area, Edge.Right));
        axis.setRange(100, 0);
        assertEquals(upward, labels(axis.refreshTicks(g2, area, Edge.Right)));

        AbstractAxisGuide guide = new AbstractAxisGuide(Guide.Type.Left, transform(100, -100, 300)) { };
        g2.setColor(Color.red);
        // 100 down to 0 over 300 px is 3 px per unit: 50 maps to y 150 and 100 to y 0, while y 140
        // (about 53.3) lies between grid lines.
        guide.drawGrid(g2, new Dimension(200, 300));
        // value 50 is in the middle, value 100 at the top
        assertTrue(red(100, 150) && red(100, 0) && !red(100, 140));
    }

    @Test
    public void emptyZeroWidthAndUnusableRangesGiveAtMostOneTick() {
        NumberAxis numbers = new NumberAxis();
        DateAxis dates = new DateAxis();
        Rectangle2D area = new Rectangle(0, 0, 300, 300);

        numbers.setRange(5, 5);
        assertEquals("[5]", labels(numbers.refreshTicks(g2, area, Edge.Bottom)).toString());
        // Ranges with NaN or infinite ends, and an area of zero size, must give no ticks rather
        // than fail.
        numbers.setRange(Double.NaN, 1);
        assertEquals(0, numbers.refreshTicks(g2, area, Edge.Bottom).size());
        numbers.setRange(0, Double.POSITIVE_INFINITY);
        assertEquals(0, numbers.refreshTicks(g2, area, Edge.Bottom).size());
        numbers.setRange(0, 1);
        assertEquals(0, numbers.refreshTicks(g2, new Rectangle(0, 0, 0, 0), Edge.Left).size());
        // a huge span still caps the tick count
        numbers.setRange(-1e300, 1e300);
        assertTrue(numbers.refreshTicks(g2, area, Edge.Bottom).size() <= ValueAxis.MAX_TICKS);

        dates.setRange(MARCH_1_2024, MARCH_1_2024);
        assertEquals(1, dates.refreshTicks(g2, area, Edge.Bottom).size());
        // A single-instant date range gives a tick at the start instant, but none one millisecond
        // later.
        dates.setRange(MARCH_1_2024 + 1, MARCH_1_2024 + 1);
        assertEquals(0, dates.refreshTicks(g2, area, Edge.Bottom).size());
        // A span of 1e18 ms, about 31 million years, yields no date ticks at all.
        dates.setRange(0, 1e18);
        assertEquals(0, dates.refreshTicks(g2, area, Edge.Bottom).size());

        // a guide over a zero-width transform paints without failing
        AbstractAxisGuide guide = new AbstractAxisGuide(Guide.Type.Bottom, transform(3, 0, 0)) { };
        guide.setSize(100, 20);
        guide.paint(g2);
        guide.drawGrid(g2, new Dimension(100, 20));
    }

    @Test
    public void topAndRightGuidesReserveSpaceToo() {
        AbstractAxisGuide top = new AbstractAxisGuide(Guide.Type.Top, transform(0, 100, 300)) { };
        AbstractAxisGuide bottom = new AbstractAxisGuide(Guide.Type.Bottom, transform(0, 100, 300)) { };
        AbstractAxisGuide right = new AbstractAxisGuide(Guide.Type.Right, transform(0, 100, 300)) { };
        AbstractAxisGuide left = new AbstractAxisGuide(Guide.Type.Left, transform(0, 100, 300)) { };
        Rectangle area = new Rectangle(0, 0, 300, 300);
        // Top and bottom reserve the same label and tick space, except that bottom adds 4 px more.
        assertEquals(bottom.computeSpace(g2, area) - 4, top.computeSpace(g2, area), 1e-9);
        assertTrue(right.computeSpace(g2, area) > 8);
        // Right must reserve more than the 8 px of tick insets, so a label width counts, and it
        // must match left.
        assertEquals(left.computeSpace(g2, area), right.computeSpace(g2, area), 1e-9);
    }
}
