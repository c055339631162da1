/*
 * Builds a density image: each pixel gets a palette colour picked by its count in overlay,
 * relative to the highest count in the frame. prepare resizes or clears the count array and runs
 * the drawing against startFrame(). It then maps each count through the Pressure transform onto a
 * palette index, written straight into the image's int array. render paints the result. width,
 * height, overlay and the corner fields come from the base class.
 */
package com.daltevex.crossplatform.swing.layer;

import com.daltevex.crossplatform.AbstractDensityLayer;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.swing.layer.filter.AntiAliasingBufferedImageOp;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.utils.ConcurrentUtils;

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

public class DensitySwingLayer extends AbstractDensityLayer implements SwingLayer {

    private static final int processorCount = Math.max(Runtime.getRuntime().availableProcessors(), 1);
    private static final ExecutorService executor = ConcurrentUtils.newFixedThreadPool(DensitySwingLayer.class.getSimpleName(), processorCount / 2, processorCount);

    private final IDrawing drawing;
    private final boolean antiAlias;

    private BufferedImage image;
    private final Pressure pressure;
    private final CPCanvas.PaletteProvider paletteProvider;

    public DensitySwingLayer(IDrawing drawing, int width, int height, boolean antiAlias, Pressure pressure, CPCanvas.PaletteProvider paletteProvider) {
        this.drawing = drawing;
        this.antiAlias = antiAlias;

        // resize uses neither pressure nor paletteProvider, so it can run before they are set. A
        // non-positive size here leaves image null until a later prepare call.
        resize(width, height);

        this.pressure = pressure;
        this.paletteProvider = paletteProvider;
    }

    @Override
    public void prepare(int newWidth, int newHeight) {
        // resize runs before the activity check, so the counts are cleared on every prepare call,
        // even for an inactive drawing.
        resize(newWidth, newHeight);
        if (drawing.isActive() && newWidth > 0 && newHeight > 0) {
            drawing.draw(startFrame(), null, width, height, new Rectangle(0, 0, width, height));

            // A result of 0 means no pixel has a count. Then n > 0 never holds and every pixel
            // becomes transparent.
            final int maxOverlayCount = maxOverlayCount();

            // With min taken at a count of 1, a pixel with n = 1 gives transform(1) - min = 0 and
            // so palette index 0.
            final double min = pressure.transform(1.0);
            // The maximum count of the whole frame sets the top of the range. With a maximum count
            // of 1, range is 0 and 0 / 0 gives NaN, which casts to index 0.
            final double max = pressure.transform(maxOverlayCount);
            // This is the same packed layout built in resize, one int per pixel in row order, so
            // pixels[i] and overlay[i] refer to the same pixel.
            final int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
            final double range = max - min;
            for (int i = 0; i < overlay.length; i++) {
                int n = overlay[i];
                if (n > 0) {
                    // Maps the transformed count onto a palette index. Example: with a 10-colour
                    // palette, transform(n)-min=2 and range=4, the index is (int)(2*9/4)=4.
                    int colorIndex = (int) ((pressure.transform(n) - min) * (paletteProvider.getPalette().getColorCount() - 1) / range);
                    pixels[i] = paletteProvider.getPalette().getColor(colorIndex).getRGB();
                } else {
                    // Under the 0xff000000 alpha mask this value has alpha 0, so pixels with no
                    // count are fully transparent.
                    pixels[i] = 0xffffff;
                }
            }
        }
        // This step sits outside the activity check, so when enabled it runs on every prepare
        // call.
        if (this.antiAlias) {
            image = applyAntiAliasing(image);
        }
    }

    void resize(int newWidth, int newHeight) {
        // If image size does not change, no need to recreate image
        if (width == newWidth && height == newHeight || newWidth <= 0 || newHeight <= 0) {
            // If the size is the same, or either size is not positive, resize keeps the current
            // image and count array and only sets the counts back to zero.
            clear();
        } else {
            // The masks place red, green, blue and alpha exactly as the DirectColorModel below
            // expects, so each int is read as 0xAARRGGBB.
            final WritableRaster raster = Raster.createWritableRaster(new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, newWidth, newHeight, new int[] {0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000}), new Point(0, 0));
            final BufferedImage image = new BufferedImage(new DirectColorModel(32, 0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000), raster, false, new Hashtable<Object, Object>());
            final int[] overlay = new int[newWidth * newHeight];

            this.width = newWidth;
            this.height = newHeight;
            this.image = image;
            this.overlay = overlay;
            // The corner fields span the whole new image: for an 800 by 500 image they are 0, 0,
            // 799 and 499.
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
        // image and overlay are assigned together in resize, so a non-null image means the count
        // array exists.
        if (image != null) {
            Arrays.fill(overlay, 0);
        }
    }

    /**
     * Scans every count for the highest. For example, counts {0, 3, 7, 2} give 7, and an empty or
     * all-zero array gives 0.
     */
    int maxOverlayCount() {
        int max = 0;
        for (int count : overlay) {
            if (count > max) {
                max = count;
            }
        }
        return max;
    }
}
