package com.daltevex.slider;

import java.util.EventListener;

public interface RangeSliderListener extends EventListener {

    /** The selection changed. */
    void sliderChanged(RangeSliderEvent event);

    /** The scale changed. */
    void sliderScaleChanged(RangeSliderEvent event);
}
