package com.daltevex.transform;

import java.util.EventObject;

/**
 * Tells that a transform now maps world values to other pixels; the source is the transform.
 */
public class ScreenTransformEvent extends EventObject {

    public ScreenTransformEvent(OneDScreenTransform transform) {
        super(transform);
    }
}
