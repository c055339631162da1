/*
 * Holds an interval value (start, end) and its bounds (minimum, maximum) as plain fields with no
 * clamping, and sends events only when a setter really changes them. Every value setter funnels
 * into setStartEnd and every bound setter into setMinMax. Each of these builds the event from the
 * old fields, stores the new ones, then notifies a copy-on-write listener list. The extent limits
 * are stored and returned but not applied here.
 */
package com.daltevex.interval;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bounded interval that stores its values as given and tells its listeners of every real change.
 * The extent limits are kept for the slider models that apply them. Listeners may be added or
 * removed while an event is delivered.
 */
public class SimpleBoundedInterval implements MutableBoundedInterval {
    private double minimum;
    private double maximum;
    private double start;
    private double end;
    private final double minimumExtent;
    private final double maximumExtent;

    /**
     * Copy-on-write lists iterate over a snapshot, so a listener added or removed during delivery
     * takes effect from the next event.
     */
    private final List<IntervalListener> intervalListeners = new CopyOnWriteArrayList<IntervalListener>();
    private final List<BoundedIntervalListener> boundedListeners = new CopyOnWriteArrayList<BoundedIntervalListener>();

    /**
     * Bounds [minimum, minimum + extent], with the value covering them; no extent limits.
     */
    public SimpleBoundedInterval(double minimum, double extent) {
        this(minimum, extent, 0, Double.MAX_VALUE);
    }

    /**
     * Start and end both begin at the bounds; e.g. (10, -4, 0, 5) gives minimum and start 10,
     * maximum and end 6, an inverted interval with extent -4.
     */
    public SimpleBoundedInterval(double minimum, double extent, double minimumExtent, double maximumExtent) {
        this.minimum = this.start = minimum;
        this.maximum = this.end = minimum + extent;
        this.minimumExtent = minimumExtent;
        this.maximumExtent = maximumExtent;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public double getExtent() {
        return end - start;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getMinimumExtent() {
        return minimumExtent;
    }

    public double getMaximumExtent() {
        return maximumExtent;
    }

    /**
     * The extent is added to the start, so a negative extent puts the end before the start.
     */
    public void setValue(double start, double extent) {
        setStartEnd(start, start + extent);
    }

    /** Moves the start and keeps the end. */
    public void setStart(double start) {
        setStartEnd(start, end);
    }

    /** Moves the end and keeps the start. */
    public void setEnd(double end) {
        setStartEnd(start, end);
    }

    /** Sets the value back to the whole bounds. */
    public void reset() {
        setStartEnd(minimum, maximum);
    }

    /**
     * Uses exact double comparison: a value computed to land on a bound must equal it exactly.
     */
    public boolean isFullRange() {
        return start == minimum && end == maximum;
    }

    private void setStartEnd(double newStart, double newEnd) {
        // Equal values fire nothing; since NaN compares unequal to itself, setting a NaN start or
        // end again still fires.
        if (newStart != start || newEnd != end) {
            // The event is built before the fields change, so it holds the old pair. The fields
            // change before listeners run, so getStart and getEnd already return the new pair.
            IntervalEvent event = new IntervalEvent(this, start, end, newStart, newEnd);
            start = newStart;
            end = newEnd;
            for (IntervalListener listener : intervalListeners) {
                listener.intervalChanged(event);
            }
        }
    }

    public void setMinMax(double newMinimum, double newMaximum) {
        if (newMinimum != minimum || newMaximum != maximum) {
            BoundedIntervalEvent event = new BoundedIntervalEvent(this, minimum, maximum, newMinimum, newMaximum);
            minimum = newMinimum;
            maximum = newMaximum;
            for (BoundedIntervalListener listener : boundedListeners) {
                listener.boundedIntervalChanged(event);
            }
        }
    }

    public void setMinimum(double minimum) {
        setMinMax(minimum, maximum);
    }

    public void setMaximum(double maximum) {
        setMinMax(minimum, maximum);
    }

    public void addIntervalListener(IntervalListener listener) {
        intervalListeners.add(listener);
    }

    public void removeIntervalListener(IntervalListener listener) {
        intervalListeners.remove(listener);
    }

    public void addBoundedIntervalListener(BoundedIntervalListener listener) {
        boundedListeners.add(listener);
    }

    public void removeBoundedIntervalListener(BoundedIntervalListener listener) {
        boundedListeners.remove(listener);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[start=" + start + ",end=" + end + ",min=" + minimum + ",max=" + maximum + "]";
    }
}
