package com.daltevex.interval;

/**
 * A value [start, end = start + extent] inside the bounds [minimum, maximum]. The bounds may be
 * inverted (minimum &gt; maximum), and then the extent is negative. Value changes fire an
 * IntervalEvent, bound changes a BoundedIntervalEvent. An extent limit of 0 means no limit.
 */
public interface MutableBoundedInterval {

    double getStart();

    double getEnd();

    double getExtent();

    void setValue(double start, double extent);

    double getMinimum();

    double getMaximum();

    void setMinMax(double minimum, double maximum);

    void setMinimum(double minimum);

    void setMaximum(double maximum);

    double getMinimumExtent();

    double getMaximumExtent();

    void addIntervalListener(IntervalListener listener);

    void removeIntervalListener(IntervalListener listener);

    void addBoundedIntervalListener(BoundedIntervalListener listener);

    void removeBoundedIntervalListener(BoundedIntervalListener listener);
}
