/*
 * An immutable record of one slider change, passed to RangeSliderListener callbacks with the
 * model, the source, and the new and previous range ends.
 */
package com.daltevex.slider;

/**
 * For scale events from BoundedIntervalRangeSliderAdapter the range values are the scale bounds,
 * repeated as the previous values.
 */
public class RangeSliderEvent {
    private final double rangeMinimum;
    private final double rangeMaximum;
    private final double previousRangeMinimum;
    private final double previousRangeMaximum;
    private final RangeSliderModel sliderModel;
    private final Object source;

    public RangeSliderEvent(RangeSliderModel sliderModel, Object source, double rangeMin, double rangeMax, double previousRangeMin, double previousRangeMax) {
        this.sliderModel = sliderModel;
        this.source = source;
        this.rangeMinimum = rangeMin;
        this.rangeMaximum = rangeMax;
        this.previousRangeMinimum = previousRangeMin;
        this.previousRangeMaximum = previousRangeMax;
    }

    public RangeSliderModel getSliderModel() {
        return sliderModel;
    }

    public Object getSource() {
        return source;
    }


    public double getRangeMinimum() {
        return rangeMinimum;
    }

    public double getRangeMaximum() {
        return rangeMaximum;
    }

    public double getPreviousRangeMinimum() {
        return previousRangeMinimum;
    }

    public double getPreviousRangeMaximum() {
        return previousRangeMaximum;
    }

    /**
     * Leaves out the previous range values.
     */
    public String toString() {
        return this.getClass().getName() + "[sliderModel=" + sliderModel + ",source=" + source + ",rangeMin=" + rangeMinimum + ",rangeMax=" + rangeMaximum + "]";
    }
}
