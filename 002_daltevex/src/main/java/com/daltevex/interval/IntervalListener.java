/*
 * Receives value changes; SimpleBoundedInterval calls it after storing the new start and end.
 */
package com.daltevex.interval;

import java.util.EventListener;

public interface IntervalListener extends EventListener {
    void intervalChanged(IntervalEvent event);
}
