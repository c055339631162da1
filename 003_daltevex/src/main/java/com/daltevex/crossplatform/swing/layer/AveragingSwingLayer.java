/*
 * Builds an image in which each pixel shows the mean of the colour sums collected for it. prepare
 * resizes or clears the per-pixel buffers and runs the drawing against startFrame(). It then turns
 * each pixel's count in overlay and channel sums in rgb into an averaged colour, written straight
 * into the image's int array, and can anti-alias the result. render paints the current image.
 * width, height, overlay and rgb live in the base class, and render shows nothing until a prepare
 * call has created the image.
 */
package com.daltevex.crossplatform.swing.layer;

import com.daltevex.crossplatform.AbstractAveragingLayer;
import com.daltevex.crossplatform.swing.layer.filter.AntiAliasingBufferedImageOp;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.utils.ConcurrentUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;

public class AveragingSwingLayer extends AbstractAveragingLayer implements SwingLayer {

    /**
     * Clamped to at least 1, so a zero processor report still gives a usable count.
     */
    private static final int processorCount = Math.max(Runtime.getRuntime().availableProcessors(), 1);
    private static final ExecutorService executor = ConcurrentUtils.newFixedThreadPool(AveragingSwingLayer.class.getSimpleName(), processorCount / 2, processorCount);

    private final IDrawing drawing;
    private final boolean antiAlias;

    private BufferedImage image;

    public AveragingSwingLayer(IDrawing drawing, boolean antiAlias) {
        this.drawing = drawing;
        this.antiAlias = antiAlias;
    }

    @Override
    public void prepare(int newWidth, int newHeight) {
        // For an inactive drawing or a non-positive size, prepare does nothing and leaves the
        // previous image in place for render.
        if (drawing.isActive() && newWidth > 0 && newHeight > 0) {
            resize(newWidth, newHeight);
            drawing.draw(startFrame(), null, width, height, new Rectangle(0, 0, width, height));

            // The raster built in resize packs one int per pixel, row after row, width ints per
            // row. So pixels[i] and overlay[i] refer to the same pixel, and the loop covers each
            // pixel once.
            final int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
            for (int i = 0; i < overlay.length; i++) {
                int n = overlay[i];
                if (n > 0) {
                    // The mean of each channel is its sum divided by the count. For example, sums
                    // {1.5, 0.6, 0.0} with n = 3 give (0.5, 0.2, 0.0). The asserts guard the 0..1
                    // range because Color's float constructor rejects values outside it.
                    float[] sum = rgb[i];
                    float r = sum[0] / n;
                    float g = sum[1] / n;
                    float b = sum[2] / n;
                    assert r >= 0f && r <= 1f : r + ", " + sum[0] + ", " + n;
                    assert g >= 0f && g <= 1f : g + ", " + sum[1] + ", " + n;
                    assert b >= 0f && b <= 1f : b + ", " + sum[2] + ", " + n;
                    pixels[i] = new Color(r, g, b).getRGB();
                } else {
                    // Under the alpha mask 0xff000000 this value has alpha 0, so pixels with no
                    // count are fully transparent white.
                    pixels[i] = 0xffffff;
                }
            }

            if (antiAlias) {
                image = applyAntiAliasing(image);
            }
        }
    }

    void resize(int newWidth, int newHeight) {
        // If image size does not change, no need to recreate image
        if (width == newWidth && height == newHeight || newWidth <= 0 || newHeight <= 0) {
            // If the size is the same, or either size is not positive, resize keeps the current
            // buffers and only sets the counts and sums back to zero.
            clear();
        } else {
            // The masks place red, green, blue and alpha to match the DirectColorModel below, so
            // an int written as 0xAARRGGBB shows as that colour.
            final WritableRaster raster = Raster.createWritableRaster(new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, newWidth, newHeight, new int[] {0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000}), new Point(0, 0));
            final BufferedImage image = new BufferedImage(new DirectColorModel(32, 0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000), raster, false, new Hashtable<Object, Object>());
            final int[] overlay = new int[newWidth * newHeight];
            final float[][] rgb = new float[newWidth * newHeight][3];
            for (int i = 0; i < rgb.length; i++) {
                rgb[i] = new float[3];
            }

            this.width = newWidth;
            this.height = newHeight;
            this.image = image;
            this.overlay = overlay;
            this.rgb = rgb;
            // The four corner fields span the whole new image: for a 640 by 480 image they are 0,
            // 0, 639 and 479.
            this.cx1 = 0;
            this.cy1 = 0;
            this.cx2 = newWidth - 1;
            this.cy2 = newHeight - 1;
        }
    }

    @Override
    public void render(Graphics2D graphics) {
        if (drawing.isActive() && image != null) {
            graphics.drawImage(image, 0, 0, null);
        }
    }

    private BufferedImage applyAntiAliasing(BufferedImage buffer) {
        if (buffer != null) {
            final AntiAliasingBufferedImageOp antiAliasingOp = new AntiAliasingBufferedImageOp();
            return antiAliasingOp.filter(buffer, null);
        }

        return null;
    }

    void clear() {
        // image is only assigned in resize, together with overlay and rgb, so a non-null image
        // means both arrays exist.
        if (image != null) {
            Arrays.fill(overlay, 0);
            for (float[] sum : rgb) {
                sum[0] = 0;
                sum[1] = 0;
                sum[2] = 0;
            }
        }
    }

}
