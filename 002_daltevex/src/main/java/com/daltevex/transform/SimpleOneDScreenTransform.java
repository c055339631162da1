package com.daltevex.transform;

import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.MutableBoundedInterval;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Maps the value [start, end] of an interval onto [margin, screenSize - margin] pixels. An
 * interval with start &gt; end gives an inverted transform. Listeners hear of every real change
 * of the interval value, the screen size or the margins.
 */
public class SimpleOneDScreenTransform implements OneDScreenTransform {
    private final MutableBoundedInterval interval;
    private int screenSize;
    private int margin;
    private final List<ScreenTransformListener> listeners = new CopyOnWriteArrayList<ScreenTransformListener>();

    public SimpleOneDScreenTransform(MutableBoundedInterval interval, int screenSize) {
        this.interval = interval;
        this.screenSize = screenSize;
        interval.addIntervalListener(new IntervalListener() {
            public void intervalChanged(IntervalEvent event) {
                fireTransformChanged();
            }
        });
    }

    public double getWorldMin() {
        return interval.getStart();
    }

    public double getWorldMax() {
        return interval.getEnd();
    }

    public void setScreenSize(int screenSize) {
        if (this.screenSize != screenSize) {
            this.screenSize = screenSize;
            fireTransformChanged();
        }
    }

    /** Pixels left free at each end. */
    public void setScreenMargins(int margin) {
        if (this.margin != margin) {
            this.margin = margin;
            fireTransformChanged();
        }
    }

    /** Pixels between the margins; never negative, so a screen not yet sized maps to the margin. */
    private int usable() {
        return Math.max(0, screenSize - 2 * margin);
    }

    /**
     * A zero world span maps every value to the low end.
     */
    public int worldToScreen(double world) {
        double span = getWorldMax() - getWorldMin();
        if (span == 0) {
            return margin;
        }
        return (int) Math.round(margin + (world - getWorldMin()) * usable() / span);
    }

    /**
     * With no usable pixels every position maps to worldMin.
     */
    public double screenToWorld(int screen) {
        if (usable() == 0) {
            return getWorldMin();
        }
        return getWorldMin() + (screen - margin) * (getWorldMax() - getWorldMin()) / usable();
    }

    public void addScreenTransformListener(ScreenTransformListener listener) {
        listeners.add(listener);
    }

    public void removeScreenTransformListener(ScreenTransformListener listener) {
        listeners.remove(listener);
    }

    private void fireTransformChanged() {
        ScreenTransformEvent event = new ScreenTransformEvent(this);
        for (ScreenTransformListener listener : listeners) {
            listener.transformChanged(event);
        }
    }
}
