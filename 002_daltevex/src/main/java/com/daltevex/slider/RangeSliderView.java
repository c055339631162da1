package com.daltevex.slider;

import com.daltevex.properties.MutableProperty;

/**
 * A range slider widget showing a RangeSliderModel.
 *
 * @param <Component> the native component type
 */
public interface RangeSliderView<Component> {

    enum Orientation {
        Horizontal, Vertical
    }

    enum PropertyType {
        Orientation, ContinuousUpdating, ColorTheme
    }

    void setModel(RangeSliderModel model);

    MutableProperty<Orientation> getOrientation();

    /** When true, drags reach the model while the mouse moves, else only on release. */
    MutableProperty<Boolean> getContinuousUpdating();

    /** The native widget to add to a window. */
    Component getNativeComponent();
}
