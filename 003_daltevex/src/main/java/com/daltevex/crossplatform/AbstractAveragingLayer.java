package com.daltevex.crossplatform;

/**
 * A layer that averages, per pixel, the colours a drawing puts on it: each covered pixel adds one
 * to {@link #overlay} and the current colour's channels (0..1) to {@link #rgb}, so rgb / overlay is
 * the mean colour.
 */
public abstract class AbstractAveragingLayer extends AbstractRasterLayer {

    /** Sums of red, green and blue per pixel, indexed like overlay. */
    protected float[][] rgb;

    @Override
    void hit(int index) {
        overlay[index]++;
        final float[] sum = rgb[index];
        sum[0] += ((color >> 16) & 0xff) / 255f;
        sum[1] += ((color >> 8) & 0xff) / 255f;
        sum[2] += (color & 0xff) / 255f;
    }
}
