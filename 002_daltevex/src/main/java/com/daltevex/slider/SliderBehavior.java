package com.daltevex.slider;

/**
 * What a slider does on user input. Values are absolute model values; an implementation keeps them
 * within the model's windows and extents before it sets them.
 */
public interface SliderBehavior {

    /** A click beside the min handle: step the minimum once toward it. */
    void stepMinPressed();

    /** A click beside the max handle: step the maximum once toward it. */
    void stepMaxPressed();

    void minMoved(double newMin);

    void maxMoved(double newMax);

    void rangeMoved(double newMin, double newMax);
}
