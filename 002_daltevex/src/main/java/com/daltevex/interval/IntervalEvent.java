/*
 * Immutable event carrying the start and end of an interval before and after one value change.
 */
package com.daltevex.interval;

import java.util.EventObject;

/**
 * Old and new start and end of an interval whose value changed.
 */
public class IntervalEvent extends EventObject {
    /**
     * Start and end are stored rather than the extent, so a listener derives the old and new
     * extent as end minus start.
     */
    private final double oldStart;
    private final double oldEnd;
    private final double newStart;
    private final double newEnd;

    public IntervalEvent(Object source, double oldStart, double oldEnd, double newStart, double newEnd) {
        super(source);
        this.oldStart = oldStart;
        this.oldEnd = oldEnd;
        this.newStart = newStart;
        this.newEnd = newEnd;
    }

    public double getOldStart() {
        return oldStart;
    }

    public double getOldEnd() {
        return oldEnd;
    }

    public double getNewStart() {
        return newStart;
    }

    public double getNewEnd() {
        return newEnd;
    }
}
