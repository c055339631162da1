package com.daltevex.slider;

import com.daltevex.math.stat.Histogram;

/**
 * Selection [currentMinimum, currentMaximum] on the scale [minimum, maximum]; the scale is
 * inverted when minimum &gt; maximum. Extents are not negative. The lower and upper windows bound
 * where the lower and upper handle may go; they default to the scale ends.
 */
public interface RangeSliderModel {

    /** Sets the selection and fires sliderChanged on a change. */
    void setValues(Object source, double newMinimum, double newMaximum);

    /** Sets the scale and fires only sliderScaleChanged. */
    void setMinMax(Object source, double newMinimum, double newMaximum);

    double getCurrentExtent();

    double getCurrentMinimum();

    double getCurrentMaximum();

    double getMinimum();

    double getMaximum();

    double getExtent();

    double getUpperMinimumValue();

    double getUpperMaximumValue();

    double getLowerMinimumValue();

    double getLowerMaximumValue();

    void reset(Object source);

    double getMaximumExtent();

    double getMinimumExtent();

    void addSliderListener(RangeSliderListener listener);

    void removeSliderListener(RangeSliderListener listener);

    boolean isInvertedScale();

    /** @return the histogram of the values on the scale, or null */
    Histogram getHistogram();
}
