package com.daltevex.crossplatform.swing.layer.filter;

import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;

/**
 * Softens the edges of a rasterised layer: each pixel becomes the mean of its 3x3 neighbourhood,
 * weighted 1-2-1 and, for the colour, by alpha, so transparent pixels (whatever their colour) do not
 * bleed into their neighbours. At the image border only the neighbours inside count.
 */
public class AntiAliasingBufferedImageOp implements BufferedImageOp {

    private static final int[] WEIGHTS = {1, 2, 1};

    /**
     * Returns the filtered image: dest, or when null a new image compatible with src (an int-packed
     * ARGB raster for the layers' images).
     */
    public BufferedImage filter(BufferedImage src, BufferedImage dest) {
        final int width = src.getWidth();
        final int height = src.getHeight();
        if (dest == null) {
            dest = createCompatibleDestImage(src, null);
        }
        final int[] in = src.getRGB(0, 0, width, height, null, 0, width);
        final int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                long weightSum = 0;
                long alphaSum = 0;
                long red = 0;
                long green = 0;
                long blue = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        final int nx = x + dx;
                        final int ny = y + dy;
                        if (nx >= 0 && nx < width && ny >= 0 && ny < height) {
                            final int weight = WEIGHTS[dx + 1] * WEIGHTS[dy + 1];
                            final int argb = in[ny * width + nx];
                            final int alpha = (argb >>> 24) * weight;
                            weightSum += weight;
                            alphaSum += alpha;
                            red += ((argb >> 16) & 0xff) * alpha;
                            green += ((argb >> 8) & 0xff) * alpha;
                            blue += (argb & 0xff) * alpha;
                        }
                    }
                }
                if (alphaSum == 0) {
                    out[y * width + x] = in[y * width + x] & 0x00ffffff;
                } else {
                    final long a = (alphaSum + weightSum / 2) / weightSum;
                    out[y * width + x] = (int) (a << 24 | (red + alphaSum / 2) / alphaSum << 16 | (green + alphaSum / 2) / alphaSum << 8 | (blue + alphaSum / 2) / alphaSum);
                }
            }
        }
        dest.setRGB(0, 0, width, height, out, 0, width);
        return dest;
    }

    public Rectangle2D getBounds2D(BufferedImage src) {
        return src.getRaster().getBounds();
    }

    public BufferedImage createCompatibleDestImage(BufferedImage src, ColorModel destCM) {
        final ColorModel cm = destCM != null ? destCM : src.getColorModel();
        return new BufferedImage(cm, cm.createCompatibleWritableRaster(src.getWidth(), src.getHeight()), cm.isAlphaPremultiplied(), null);
    }

    public Point2D getPoint2D(Point2D srcPt, Point2D dstPt) {
        if (dstPt == null) {
            dstPt = new Point2D.Double();
        }
        dstPt.setLocation(srcPt);
        return dstPt;
    }

    public RenderingHints getRenderingHints() {
        return null;
    }
}
