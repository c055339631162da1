/*
 * Base for range slider models that only adds isFullRange, true when the selected extent exactly
 * equals the whole scale extent.
 */
package com.daltevex.slider;

public abstract class AbstractRangeSliderModel implements RangeSliderModel {

    public boolean isFullRange() {
        return getCurrentExtent() == getExtent();
    }

}
