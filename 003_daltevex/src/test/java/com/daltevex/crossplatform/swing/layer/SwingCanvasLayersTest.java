/*
 * Checks each Swing layer kind against one fixed drawing, Squares, whose red square covers pixels
 * 2..5 and whose blue square covers 4..7. The render helper prepares a layer for a 10x10 image and
 * renders it there, so the tests can read exact pixels. Plain layers paint blue over red, the
 * density layer maps hit counts through a palette, the averaging layer mixes the colours, and
 * raster layers must start each frame untransformed. The last test checks the anti-aliasing filter
 * on its own.
 */
package com.daltevex.crossplatform.swing.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.crossplatform.swing.layer.filter.AntiAliasingBufferedImageOp;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.igraphics.swing.SwingColor;
import com.daltevex.palette.Palette;
import com.daltevex.palette.swing.SwingPaletteFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.Test;

/**
 * The layers SwingCanvas builds for addLayer, addBufferedLayer, addDensityLayer and
 * addAveragingLayer, prepared and rendered into an image as the canvas does.
 */
public class SwingCanvasLayersTest {

    /**
     * Two 4x4 squares in fixed places, overlapping in a 2x2 square at (4, 4).
     */
    private static class Squares extends AbstractIDrawing {
        private final CPColor<Color> first = new SwingColor(255, 0, 0, 255);
        private final CPColor<Color> second = new SwingColor(0, 0, 255, 255);

        @SuppressWarnings("unchecked")
        public void draw(IGraphics g, Point leftTop, double width, double height, Rectangle damage) {
            g.setColor(first);
            // Covers pixels 2..5 on both axes; the blue square drawn next covers 4..7, so pixels
            // 4..5 on both axes are hit twice.
            g.fill(new Rectangle2D.Double(2, 2, 4, 4));
            g.setColor(second);
            g.fill(new Rectangle2D.Double(4, 4, 4, 4));
        }

        /**
         * Lets a test fire the drawing's change notification on demand.
         */
        void changed() {
            notifyIDrawingChanged();
        }
    }

    /**
     * Each call prepares and renders again on a fresh, fully transparent image, which the
     * transform test relies on when it renders twice.
     */
    private static BufferedImage render(SwingLayer layer) {
        layer.prepare(10, 10);
        final BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        final Graphics2D graphics = image.createGraphics();
        layer.render(graphics);
        graphics.dispose();
        return image;
    }

    @Test
    public void addLayerPaintsTheDrawingAndRepaintsWhenItChanges() {
        final Squares drawing = new Squares();
        final CPCanvas<JComponent> canvas = SwingFactory.getInstance().createCanvas();
        canvas.addLayer(drawing);
        final JComponent panel = canvas.getNativeComponent();
        // The panel has no parent to lay it out, so it is given its size by hand before painting.
        panel.setSize(10, 10);
        final BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        final Graphics2D graphics = image.createGraphics();
        panel.paint(graphics);
        graphics.dispose();
        assertEquals(0xffff0000, image.getRGB(3, 3));
        // (5, 5) lies in the overlap, where the blue square drawn later covers the red.
        assertEquals(0xff0000ff, image.getRGB(5, 5));

        final List<JComponent> dirty = new ArrayList<JComponent>();
        final RepaintManager previous = RepaintManager.currentManager(panel);
        // This manager records repaint requests instead of scheduling them; the finally block
        // restores the previous manager so later code keeps the normal one.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                dirty.add(c);
            }
        });
        try {
            drawing.changed();
        } finally {
            RepaintManager.setCurrentManager(previous);
        }
        // The drawing's change notification has to reach the canvas as a repaint request for its
        // panel.
        assertTrue(dirty.contains(panel));
    }

    @Test
    public void bufferedLayerShowsTheDrawing() {
        final BufferedImage image = render(new BufferedSwingLayer(new Squares(), false));
        assertEquals(0xffff0000, image.getRGB(2, 2));
        assertEquals(0xff0000ff, image.getRGB(4, 4));
        // (1, 1) lies outside both squares and stays fully transparent.
        assertEquals(0, image.getRGB(1, 1));
    }

    @Test
    public void densityLayerColoursHitCountsThroughThePalette() {
        final Palette palette = SwingPaletteFactory.getInstance().createSequentialPalette(5);
        final CPCanvas.PaletteProvider provider = new CPCanvas.PaletteProvider() {
            public Palette getPalette() {
                return palette;
            }
        };
        // Every pressure is checked: one hit takes colour 0 and two hits, the maximum here, take
        // colour 4; with Log, transform(1) is 0, so the single hit still lands at the bottom.
        for (Pressure pressure : Pressure.values()) {
            final BufferedImage image = render(new DensitySwingLayer(new Squares(), 0, 0, false, pressure, provider));
            assertEquals(palette.getColor(0).getRGB(), image.getRGB(2, 2)); // one hit
            assertEquals(palette.getColor(4).getRGB(), image.getRGB(5, 5)); // two hits, the maximum
            // (0, 0) gets no hits and stays transparent.
            assertEquals(0, image.getRGB(0, 0) >>> 24);
        }
    }

    @Test
    public void rasterLayersStartEachFrameFromTheIdentityTransform() {
        final AbstractIDrawing shifted = new AbstractIDrawing() {
            public void draw(IGraphics g, Point leftTop, double width, double height, Rectangle damage) {
                // The drawing translates before filling, so a layer that kept the transform
                // between frames would move the square 3 pixels further on each render.
                g.translate(3, 0);
                g.fill(new Rectangle2D.Double(0, 0, 2, 2));
            }
        };
        final Palette palette = SwingPaletteFactory.getInstance().createSequentialPalette(5);
        for (SwingLayer layer : new SwingLayer[] {new AveragingSwingLayer(shifted, false),
                new DensitySwingLayer(shifted, 0, 0, false, Pressure.Linear, () -> palette)}) {
            // The first render may leave a translation behind; the second shows whether it was
            // reset.
            render(layer);
            final BufferedImage image = render(layer);
            // After one translation the 2x2 square covers x 3..4; x 6 would be hit only if a
            // second translation had been added on top.
            assertTrue(image.getRGB(3, 0) >>> 24 != 0);
            assertEquals(0, image.getRGB(6, 0) >>> 24);
        }
    }

    @Test
    public void averagingLayerAveragesTheColoursPerPixel() {
        final BufferedImage image = render(new AveragingSwingLayer(new Squares(), false));
        assertEquals(0xffff0000, image.getRGB(3, 3));
        // In the overlap, red (255, 0, 0) and blue (0, 0, 255) average to (127.5, 0, 127.5), which
        // shows up as 0x80 in each of the two channels.
        assertEquals(0xff800080, image.getRGB(5, 5));
        assertEquals(0xff0000ff, image.getRGB(7, 7));
        // (9, 9) lies outside both squares, so nothing is averaged there.
        assertEquals(0, image.getRGB(9, 9) >>> 24);
    }

    @Test
    public void antiAliasingWeighsByAlphaAndKeepsTheIntRaster() {
        final BufferedImage source = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                source.setRGB(x, y, 0x00ffffff); // transparent white, as unhit layer pixels
            }
        }
        source.setRGB(0, 0, 0xffff0000);
        // With a null destination the filter creates a new image instead of writing into the
        // source.
        final BufferedImage result = new AntiAliasingBufferedImageOp().filter(source, null);

        assertTrue(result != source && result.getRaster().getDataBuffer() instanceof DataBufferInt);
        // Corner: weights 4 (red) + 2 + 2 + 1 (transparent) -> alpha 255 * 4 / 9, colour stays red
        assertEquals(0x71ff0000, result.getRGB(0, 0));
        // Far corner: no opaque neighbour, stays transparent
        assertEquals(0, result.getRGB(2, 2) >>> 24);
        // Next to the red pixel: red with a partial alpha, no white mixed in
        assertEquals(0xff0000, result.getRGB(1, 1) & 0xffffff);
    }
}
