/*
 * Tests the software rasteriser by drawing through a density layer's IGraphics and counting hits
 * in its per-pixel overlay. Counts fixes a 10x10 surface with an inclusive clip of columns 2..7
 * and rows 1..8, so every assertion is an exact count. The tests cover fills landing on pixel
 * centres, clipped strokes that touch shared vertices once, and holes set by the winding rule.
 */
package com.daltevex.crossplatform;

import static org.junit.Assert.assertEquals;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Path;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;

import org.junit.Test;

/**
 * The software rasteriser of the density and averaging layers: coverage, clipping and winding.
 */
public class RasteriserTest {

    /**
     * A 10x10 density layer clipped to columns 2..7 and rows 1..8.
     */
    private static class Counts extends AbstractDensityLayer {
        /**
         * Sets the inherited fields directly, so no image is needed; overlay holds one count per
         * pixel in row-major order.
         */
        Counts() {
            width = 10;
            height = 10;
            overlay = new int[100];
            cx1 = 2;
            cy1 = 1;
            cx2 = 7;
            cy2 = 8;
        }

        IGraphics graphics() {
            return g;
        }

        int at(int x, int y) {
            return overlay[y * width + x];
        }

        int total() {
            int total = 0;
            for (int n : overlay) {
                total += n;
            }
            return total;
        }
    }

    @Test
    public void fillCoversPixelCentresInsideTheClipOnce() {
        final Counts layer = new Counts();
        layer.graphics().fill(new Rectangle2D.Double(-5, -5, 9.5, 20)); // x -5..4.5 covers columns up to 3
        // Columns 2 and 3 (centres 2.5 and 3.5, below 4.5) times clip rows 1..8 give 16 hits;
        // column 4's centre lies on the edge at 4.5.
        assertEquals(2 * 8, layer.total());
        assertEquals(1, layer.at(2, 1));
        assertEquals(1, layer.at(3, 8));
        assertEquals(0, layer.at(1, 5));
        assertEquals(0, layer.at(3, 9));
        assertEquals(0, layer.at(4, 5));

        final Counts farLeft = new Counts();
        // The rectangle spans x -1e30 to -1e29, wholly left of the surface; this checks that huge
        // coordinates do not wrap into the clip.
        farLeft.graphics().fill(new Rectangle2D.Double(-1e30, 0, 9e29, 10));
        assertEquals(0, farLeft.total());
    }

    @Test
    public void strokesAreClippedAndHitSharedVerticesOnce() {
        final Counts layer = new Counts();
        final IGraphics g = layer.graphics();
        // A far-reaching line across the clip: only its 6 clipped pixels of row 4 are hit
        g.beginPath();
        g.moveTo(-1e12, 4.5);
        g.lineTo(1e12, 4.5);
        g.stroke();
        // Columns 2..7 of row 4 give 6 hits.
        assertEquals(6, layer.total());

        // A closed triangle: every pixel of its outline once, vertices included
        final Counts triangle = new Counts();
        triangle.graphics().beginPath();
        triangle.graphics().moveTo(2, 1);
        triangle.graphics().lineTo(6, 1);
        triangle.graphics().lineTo(2, 5);
        triangle.graphics().closePath();
        triangle.graphics().stroke();
        assertEquals(1, triangle.at(2, 1));
        assertEquals(1, triangle.at(6, 1));
        assertEquals(1, triangle.at(2, 5));
        assertEquals(1, triangle.at(4, 3));
        // The top edge gives 5 pixels, the diagonal 4 more and the closing edge 3 more, because
        // each shared vertex is counted once.
        assertEquals(5 + 4 + 3, triangle.total());

        // Points and translated paths outside the clip are dropped
        final Counts outside = new Counts();
        // (8, 4) lies just right of the clip's last column, 7.
        outside.graphics().drawPoint(new Point.Double(8, 4));
        outside.graphics().translate(0, 9);
        // After the translation by 9, (4, 0) lands on row 9, below the clip's last row, 8.
        outside.graphics().drawPoint(new Point.Double(4, 0));
        assertEquals(0, outside.total());
    }

    @Test
    public void fillFollowsTheWindingRule() {
        final Path evenOdd = new Path(PathIterator.WIND_EVEN_ODD);
        final Path nonZero = new Path(PathIterator.WIND_NON_ZERO);
        for (Path path : new Path[] {evenOdd, nonZero}) {
            // Two nested squares drawn in the same direction
            path.moveTo(2, 1);
            path.lineTo(8, 1);
            path.lineTo(8, 7);
            path.lineTo(2, 7);
            path.close();
            path.moveTo(4, 3);
            path.lineTo(6, 3);
            path.lineTo(6, 5);
            path.lineTo(4, 5);
            path.close();
        }
        final Counts withHole = new Counts();
        withHole.graphics().fill(evenOdd);
        assertEquals(0, withHole.at(4, 3));
        // The outer square covers columns 2..7 and rows 1..6 (36 pixels); even-odd leaves the
        // inner 2x2 (columns 4..5, rows 3..4) empty, giving 32.
        assertEquals(6 * 6 - 4, withHole.total());

        final Counts solid = new Counts();
        solid.graphics().fill(nonZero);
        assertEquals(1, solid.at(4, 3));
        // Both squares wind the same way, so the inner area has winding number 2 and non-zero
        // fills it, yet each pixel there still counts once.
        assertEquals(6 * 6, solid.total());
    }
}
