package com.daltevex.slider;

import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A Swing range slider with a min handle, a max handle and a thumb between them. Horizontally the
 * track is laid out as [min handle][track][max handle]; vertically the max handle is on top.
 */
public interface SliderView {

    void addMouseListener(MouseListener listener);

    void addMouseMotionListener(MouseMotionListener listener);

    /** @return the bounds of the min handle, the same instance on every call */
    Rectangle getMinBounds();

    /** @return the bounds of the max handle, the same instance on every call */
    Rectangle getMaxBounds();

    /** @return the bounds of the thumb, the same instance on every call */
    Rectangle getThumbBounds();

    /** @return SwingConstants.HORIZONTAL or SwingConstants.VERTICAL */
    int getOrientation();

    /**
     * @return the offset from the model minimum of a position on the track; vertically, larger
     * values are higher up
     */
    double toWorld(int pixelOnTrack);
}
