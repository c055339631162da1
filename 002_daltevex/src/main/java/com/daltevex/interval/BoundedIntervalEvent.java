/*
 * Immutable event carrying the bounds of an interval before and after one change of its minimum or
 * maximum.
 */
package com.daltevex.interval;

import java.util.EventObject;

/**
 * Old and new bounds of an interval whose minimum or maximum changed.
 */
public class BoundedIntervalEvent extends EventObject {
    /**
     * SimpleBoundedInterval builds this event before storing the new bounds, so the old pair is
     * what listeners last saw, and it sends the event only when at least one bound compares
     * unequal.
     */
    private final double oldMinimum;
    private final double oldMaximum;
    private final double newMinimum;
    private final double newMaximum;

    public BoundedIntervalEvent(Object source, double oldMinimum, double oldMaximum, double newMinimum, double newMaximum) {
        super(source);
        this.oldMinimum = oldMinimum;
        this.oldMaximum = oldMaximum;
        this.newMinimum = newMinimum;
        this.newMaximum = newMaximum;
    }

    public double getOldMinimum() {
        return oldMinimum;
    }

    public double getOldMaximum() {
        return oldMaximum;
    }

    public double getNewMinimum() {
        return newMinimum;
    }

    public double getNewMaximum() {
        return newMaximum;
    }
}
