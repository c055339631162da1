/*
 * Draws a drawing off screen with two buffers. prepare allocates two ARGB images of the requested
 * size when the size changes, or clears drawBuffer otherwise. It has DirectSwingLayer.drawLayer
 * paint the drawing into drawBuffer, then copies every pixel into displayBuffer. render paints
 * only displayBuffer. The constructor chosen decides how drawLayer colours the result: a palette
 * provider, a fixed colour with a composite, or neither.
 */
package com.daltevex.crossplatform.swing.layer;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IDrawing;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class BufferedSwingLayer implements SwingLayer {

    private final IDrawing drawing;
    private final boolean antiAlias;
    private CPColor<java.awt.Color> color;
    private Composite composite;
    private int width;
    private int height;

    private BufferedImage drawBuffer;
    private BufferedImage displayBuffer;
    private CPCanvas.PaletteProvider paletteProvider;

    public BufferedSwingLayer(final IDrawing drawing, final boolean antiAlias, CPCanvas.PaletteProvider paletteProvider) {
        this.drawing = drawing;
        this.antiAlias = antiAlias;
        this.paletteProvider = paletteProvider;
    }

    public BufferedSwingLayer(IDrawing drawing, boolean antiAlias, CPColor<java.awt.Color> color, Composite composite) {
        this.drawing = drawing;
        this.antiAlias = antiAlias;
        this.color = color;
        this.composite = composite;
    }

    public BufferedSwingLayer(IDrawing drawing, boolean antiAlias) {
        this.drawing = drawing;
        this.antiAlias = antiAlias;
    }

    @Override
    public void prepare(int newWidth, int newHeight) {
        // Inactive drawings and non-positive sizes change nothing. This also means resize is never
        // asked for a zero-size BufferedImage, which the constructor would reject.
        if (drawing.isActive() && newWidth > 0 && newHeight > 0) {
            resize(newWidth, newHeight);
            Graphics2D graphics = drawBuffer.createGraphics();
            DirectSwingLayer.drawLayer(graphics, drawing, width, height, antiAlias, paletteProvider, color, composite);
            graphics.dispose();

            // The copy happens only after drawing has finished, so drawing into drawBuffer never
            // writes into the image that render paints.
            copyPixels(drawBuffer, displayBuffer);
        }
    }

    private static void copyPixels(BufferedImage drawBuffer, BufferedImage displayBuffer) {
        // Both buffers are TYPE_INT_ARGB images of the same size, so each data array holds width ×
        // height ints and one bulk copy moves the whole frame.
        final int[] sourcePixels = ((DataBufferInt) drawBuffer.getRaster().getDataBuffer()).getData();
        System.arraycopy(sourcePixels, 0, ((DataBufferInt) displayBuffer.getRaster().getDataBuffer()).getData(), 0, sourcePixels.length);
    }

    void resize(int newWidth, int newHeight) {
        // If image size does not change, no need to recreate image
        if (this.width == newWidth && this.height == newHeight) {
            clear();
        } else {
            drawBuffer = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
            displayBuffer = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
            this.width = newWidth;
            this.height = newHeight;
        }
    }

    void clear() {
        if (drawBuffer != null) {
            final Graphics2D g = drawBuffer.createGraphics();
            // The Clear rule writes zero into every covered pixel whatever the colour, so
            // drawBuffer is fully transparent before the next drawing.
            g.setComposite(AlphaComposite.Clear);
            g.setColor(new java.awt.Color(255, 255, 255, 0));
            g.fillRect(0, 0, drawBuffer.getWidth(), drawBuffer.getHeight());
            g.dispose();
        }
    }

    @Override
    public void render(Graphics2D graphics) {
        if (drawing.isActive()) {
            // Both buffers are always allocated together, so this check also ensures displayBuffer
            // exists.
            if (drawBuffer != null) {
                graphics.drawImage(displayBuffer, 0, 0, null);
            }
        }
    }
}
