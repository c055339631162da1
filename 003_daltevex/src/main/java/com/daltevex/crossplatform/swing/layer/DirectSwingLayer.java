package com.daltevex.crossplatform.swing.layer;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.swing.SwingIGraphics;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * Draws straight onto the target Graphics on every render, with no off-screen buffer; prepare only
 * records the size.
 */
public class DirectSwingLayer implements SwingLayer {

    private final IDrawing drawing;
    private double width = 0;
    private double height = 0;

    public DirectSwingLayer(IDrawing drawing) {
        this.drawing = drawing;
    }

    /**
     * Draws a layer directly with Swing. See also BufferedSwingLayer.
     *
     * @param g2d        the Graphics2d target.
     * @param drawing    the drawing to be drawn.
     * @param width      the bound width of the rectangle in which the layer visible.
     * @param height     the bound height of the rectangle in which the layer visible.
     * @param antiAlias  flag whether to enable anti-aliasing or not
     * @param paletteProvider provider of the palette whose ends give the alpha when no color is set
     * @param color      the CPColor to use.
     * @param composite  the composition to use when drawing layer
     */
    /* package */ static void drawLayer(final Graphics2D g2d, IDrawing drawing, final double width, final double height, boolean antiAlias, CPCanvas.PaletteProvider paletteProvider, CPColor<Color> color, Composite composite) {

        // Record the initial state of parameters that will change
        final Composite initialComposite = g2d.getComposite();
        // Saved so that hints, colour and composite can be restored afterwards and do not leak
        // into later painting on the same Graphics.
        final RenderingHints initialRenderingHints = g2d.getRenderingHints();

        // Anti-Aliasing
        if (antiAlias) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        }

        // Draw
        final Color oldColor = g2d.getColor();


        if (color == null && paletteProvider != null) {
            // The red channel of each palette end is read as an intensity and used as the alpha
            // source.
            final CPColor firstColor = paletteProvider.getPalette().getColor(0.0);
            final CPColor lastColor = paletteProvider.getPalette().getColor(1.0);
            final float firstAlpha = firstColor.getRed() / 255f;
            final float lastAlpha = lastColor.getRed() / 255f;
            if (lastAlpha > firstAlpha) {
                if (composite == null) {
                    // Rising palette: alpha = first/last. Example: ends of 51 and 204 give 0.2/0.8
                    // = 0.25.
                    float alpha = lastAlpha > 0 ? firstAlpha / lastAlpha : 0f;
                    assert alpha >= 0f && alpha <= 1f : "alpha value of " + alpha + " out of range";
                    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
                }
            } else {
                if (composite == null) {
                    // Falling or flat palette: alpha = (1-first)/(1-last). Example: 204 then 51
                    // give 0.2/0.8 = 0.25. An end of 255 gives 0.
                    float alpha = lastAlpha < 1 ? (1 - firstAlpha) / (1 - lastAlpha) : 0f;
                    assert alpha >= 0f && alpha <= 1f : "alpha value of " + alpha + " out of range" + " " + (1 - firstAlpha) + "/" + (1 - lastAlpha);
                    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
                }
            }
        } else if (color != null) {
            g2d.setColor(color.getNativeColor());
        }

        // An explicit composite always wins over the palette-derived alpha.
        if (composite != null) {
            g2d.setComposite(composite);
        }

        // Only the visible clip area is passed as the dirty rectangle; without a clip the whole
        // width by height is used.
        final Rectangle clipBounds = g2d.getClipBounds();
        final com.daltevex.igraphics.Rectangle rectangle;
        if (clipBounds != null) {
            rectangle = new com.daltevex.igraphics.Rectangle((int) clipBounds.getX(), (int) clipBounds.getY(), (int) clipBounds.getWidth(), (int) clipBounds.getHeight());
        } else {
            rectangle = new com.daltevex.igraphics.Rectangle(0, 0, (int) width, (int) height);
        }
        drawing.draw(new SwingIGraphics(g2d), null, width, height, rectangle);

        // Restore previous parameters
        g2d.setRenderingHints(initialRenderingHints);
        g2d.setColor(oldColor);
        g2d.setComposite(initialComposite);

    }

    @Override
    public void prepare(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void render(Graphics2D g2d) {
        if (drawing.isActive()) {
            // Always anti-aliased, with no palette, colour or composite, so the current Graphics
            // state is used for everything else.
            drawLayer(g2d, drawing, width, height, true, null, null, null);
        }
    }
}
