package com.daltevex.transform;

/**
 * Maps world values on one axis to screen pixels and back. getWorldMin is the world value at the
 * low pixel end and getWorldMax the one at the high end; worldMin &gt; worldMax is an inverted
 * transform, e.g. a y axis that grows upward.
 */
public interface OneDScreenTransform {

    double getWorldMin();

    double getWorldMax();

    int worldToScreen(double world);

    double screenToWorld(int screen);

    void addScreenTransformListener(ScreenTransformListener listener);

    void removeScreenTransformListener(ScreenTransformListener listener);
}
