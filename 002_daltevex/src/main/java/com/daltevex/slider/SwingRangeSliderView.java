/*
 * Binds the generic range slider view to Swing: the base class is built with the Swing factory,
 * and the native component comes from its canvas.
 */
package com.daltevex.slider;

import com.daltevex.crossplatform.swing.SwingFactory;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Range slider view drawn on a Swing canvas.
 */
public class SwingRangeSliderView extends AbstractRangeSliderView<JComponent, Color> {

    public SwingRangeSliderView() {
        super(SwingFactory.getInstance());
    }

    public JComponent getNativeComponent() {
        return canvas.getNativeComponent();
    }
}
