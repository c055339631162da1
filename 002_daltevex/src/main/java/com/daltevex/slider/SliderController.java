package com.daltevex.slider;

/**
 * Turns user input on a slider view into slider behaviour.
 */
public interface SliderController {
}
