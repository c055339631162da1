package com.daltevex.crossplatform;

/**
 * A layer that counts, per pixel, how often a drawing covers it: each covered pixel inside the clip
 * bounds adds one to {@link #overlay}.
 */
public abstract class AbstractDensityLayer extends AbstractRasterLayer {

    @Override
    void hit(int index) {
        overlay[index]++;
    }
}
