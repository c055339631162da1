/*
 * Adapts a MutableBoundedInterval to the RangeSliderModel interface: the interval's bounds are the
 * slider scale and its start and extent are the selection. Listeners on the interval turn
 * selection changes into sliderChanged events and bound changes into sliderScaleChanged events,
 * sent to the slider listeners in registration order. Selection writes go through setValues, which
 * turns an end into an extent, and reset runs a replaceable strategy. Extent limits come either
 * from the interval or from ratios of the scale span, and four optional limit values fall back to
 * the scale bounds while disabled.
 */
package com.daltevex.slider;

import com.daltevex.interval.BoundedIntervalEvent;
import com.daltevex.interval.BoundedIntervalListener;
import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.math.stat.Histogram;

import java.util.Enumeration;
import java.util.Vector;

public class BoundedIntervalRangeSliderAdapter extends AbstractRangeSliderModel {
    private MutableBoundedInterval interval;

    /**
     * Divisors of the scale span for the extent limits; 0 means the interval's own limit is used.
     */
    private final double minimumExtentRatio;
    private final double maximumExtentRatio;

    /**
     * Optional limit values; each is returned only while its flag is set, otherwise the scale
     * minimum or maximum is returned.
     */
    private double lowerMinimumValue;
    private double lowerMaximumValue;
    private double upperMinimumValue;
    private double upperMaximumValue;

    private boolean lowerMinimumEnabled = false;
    private boolean lowerMaximumEnabled = false;
    private boolean upperMinimumEnabled = false;
    private boolean upperMaximumEnabled = false;

    /**
     * Slider listeners in registration order; duplicates are kept, and each entry is notified.
     */
    private final Vector listeners;

    private Histogram histogram;

    private final IntervalListener intervalListener = new IntervalListener() {
        public void intervalChanged(IntervalEvent anEvent) {
            // Forwards each selection change with its new and old start and end.
            fireSliderChanged(new RangeSliderEvent(asModel(), this, anEvent.getNewStart(), anEvent.getNewEnd(), anEvent.getOldStart(), anEvent.getOldEnd()));
        }
    };

    private final BoundedIntervalListener boundedIntervalListener = new BoundedIntervalListener() {
        public void boundedIntervalChanged(BoundedIntervalEvent anEvent) {
            // Bounds events carry the current minimum and maximum in both the new and the previous
            // slots.
            RangeSliderEvent event = new RangeSliderEvent(asModel(), this, interval.getMinimum(), interval.getMaximum(), interval.getMinimum(), interval.getMaximum());
            fireSliderScaleChanged(event);
        }
    };

    public BoundedIntervalRangeSliderAdapter(final MutableBoundedInterval boundedRangeModel) {
        // Ratio 0 takes the minimum extent from the interval; ratio 1 makes the maximum extent the
        // whole scale span.
        this(boundedRangeModel, 0, 1);
    }

    public BoundedIntervalRangeSliderAdapter(final MutableBoundedInterval boundedRangeModel, double minimumExtentRatio, double maximumExtentRatio) {
        this.interval = boundedRangeModel;
        this.minimumExtentRatio = minimumExtentRatio;
        this.maximumExtentRatio = maximumExtentRatio;
        // The interval must not be null; both listeners are attached here, and
        // setBoundedRangeModel moves them.
        interval.addIntervalListener(intervalListener);
        boundedRangeModel.addBoundedIntervalListener(boundedIntervalListener);
        listeners = new Vector();
    }

    private RangeSliderModel asModel() {
        return this;
    }


    public void setValues(final Object source, final double min, final double max) {
        // Turns an end into an extent: min 20 and max 50 set start 20 and extent 30. source is not
        // used.
        this.interval.setValue(min, max - min);
    }

    public double getCurrentExtent() {
        return this.interval.getExtent();
    }

    public double getCurrentMinimum() {
        return this.interval.getStart();
    }

    public double getCurrentMaximum() {
        return this.interval.getEnd();
    }

    public double getMinimum() {
        return this.interval.getMinimum();
    }

    public double getMaximum() {
        return this.interval.getMaximum();
    }

    public void setMinMax(final Object source, double minimum, double maximum) {
        this.interval.setMinMax(minimum, maximum);
    }

    public void setMinimum(Object source, double min) {
        this.interval.setMinimum(min);
    }

    public void setMaximum(Object source, double max) {
        this.interval.setMaximum(max);
    }

    public double getExtent() {
        // Absolute value, so an inverted scale still gives a positive extent.
        return Math.abs(getMaximum() - getMinimum());
    }

    public double getLowerMinimumValue() {
        if (lowerMinimumEnabled) {
            return lowerMinimumValue;
        } else {
            return getMinimum();
        }
    }

    /**
     * Setting a value also enables it; the enabled setters below switch back to the fallback
     * without clearing the stored value.
     */
    public void setLowerMinimumValue(double lowerMinimumValue) {
        this.lowerMinimumValue = lowerMinimumValue;
        lowerMinimumEnabled = true;
    }

    public double getLowerMaximumValue() {
        if (lowerMaximumEnabled) {
            return lowerMaximumValue;
        } else {
            return getMaximum();
        }
    }

    public void setLowerMaximumValue(double lowerMaximumValue) {
        this.lowerMaximumValue = lowerMaximumValue;
        lowerMaximumEnabled = true;
    }

    public double getUpperMinimumValue() {
        if (upperMinimumEnabled) {
            return upperMinimumValue;
        } else {
            return getMinimum();
        }
    }

    public void setUpperMinimumValue(double upperMinimumValue) {
        this.upperMinimumValue = upperMinimumValue;
        upperMinimumEnabled = true;
    }

    public double getUpperMaximumValue() {
        if (upperMaximumEnabled) {
            return upperMaximumValue;
        } else {
            return getMaximum();
        }
    }

    public void setUpperMaximumValue(double upperMaximumValue) {
        this.upperMaximumValue = upperMaximumValue;
        upperMaximumEnabled = true;
    }

    public void setLowerMinimumEnabled(boolean lowerMinimumEnabled) {
        this.lowerMinimumEnabled = lowerMinimumEnabled;
    }

    public void setLowerMaximumEnabled(boolean lowerMaximumEnabled) {
        this.lowerMaximumEnabled = lowerMaximumEnabled;
    }

    public void setUpperMinimumEnabled(boolean upperMinimumEnabled) {
        this.upperMinimumEnabled = upperMinimumEnabled;
    }

    public void setUpperMaximumEnabled(boolean upperMaximumEnabled) {
        this.upperMaximumEnabled = upperMaximumEnabled;
    }

    public void reset(Object source) {
        // Runs the current strategy, which is the default one unless setResetStrategy replaced it.
        resetStrategy.reset();
    }

    /**
     * Example: scale 0..100 with ratio 4 gives 25. With ratio 0 the interval's maximum extent is
     * used, and 0 there becomes Double.MAX_VALUE, meaning no limit.
     */
    public double getMaximumExtent() {
        if (maximumExtentRatio == 0) {
            if (interval.getMaximumExtent() == 0) {
                return Double.MAX_VALUE;
            } else {
                return Math.abs(interval.getMaximumExtent());
            }
        } else {
            return Math.abs(interval.getMaximum() - interval.getMinimum()) / maximumExtentRatio;
        }
    }

    /**
     * Example: scale 0..100 with ratio 10 gives 10; with ratio 0 the interval's own minimum extent
     * is returned.
     */
    public double getMinimumExtent() {
        if (minimumExtentRatio == 0) {
            if (interval.getMinimumExtent() == 0) {
                return 0;
            } else {
                return interval.getMinimumExtent();
            }
        } else {
            return Math.abs(interval.getMaximum() - interval.getMinimum()) / minimumExtentRatio;
        }
    }

    /**
     * Moves both listeners to the new interval and announces its bounds as a scale change. A null
     * argument throws a RuntimeException after the old interval has already been detached.
     */
    public void setBoundedRangeModel(MutableBoundedInterval rangeModel) {
        RangeSliderEvent event;
        if (interval != null) {
            interval.removeIntervalListener(intervalListener);
            interval.removeBoundedIntervalListener(boundedIntervalListener);
        }
        interval = rangeModel;
        if (interval != null) {
            // Both listeners move from the old interval to the new one.
            event = new RangeSliderEvent(this, this, rangeModel.getMinimum(), rangeModel.getMaximum(), interval.getMinimum(), interval.getMaximum());
            interval.addIntervalListener(intervalListener);
            interval.addBoundedIntervalListener(boundedIntervalListener);
            fireSliderScaleChanged(event);
        } else {
            throw new RuntimeException("Debug: Null range model");
        }
    }

    public void addSliderListener(RangeSliderListener aListener) {
        listeners.addElement(aListener);
    }

    public void removeSliderListener(RangeSliderListener aListener) {
        listeners.removeElement(aListener);
    }

    /**
     * Calls each listener in registration order on the calling thread.
     */
    private void fireSliderChanged(RangeSliderEvent event) {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            RangeSliderListener listener = (RangeSliderListener) e.nextElement();
            listener.sliderChanged(event);
        }
    }

    private void fireSliderScaleChanged(RangeSliderEvent event) {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            RangeSliderListener listener = (RangeSliderListener) e.nextElement();
            listener.sliderScaleChanged(event);
        }
    }

    public String toString() {
        return interval.toString();
    }


    public boolean isInvertedScale() {
        return interval.getMinimum() > interval.getMaximum();
    }

    public void setResetStrategy(ResetStrategy resetStrategy) {
        this.resetStrategy = resetStrategy;
    }

    private ResetStrategy resetStrategy = new ResetStrategy() {
        // Example: scale 0..100 with maximum extent 30 selects 0..30; maximum extent 0 selects
        // 0..100.
        public void reset() {
            // The default reset starts the selection at the minimum with the interval's maximum
            // extent, capped at the maximum; a maximum extent of 0 means no limit.
            setValues(this, interval.getMinimum(), interval.getMaximumExtent() == 0 ? interval.getMaximum() : Math.min(interval.getMinimum() + interval.getMaximumExtent(), interval.getMaximum()));
        }
    };

    /**
     * Pluggable reset behaviour for reset(Object), installed with setResetStrategy.
     */
    public static interface ResetStrategy {
        public void reset();
    }

    /**
     * Stored for callers only; nothing in this class reads it.
     */
    public Histogram getHistogram() {
        return histogram;
    }

    public void setHistogram(Histogram histogram) {
        this.histogram = histogram;
    }

}
