/*
 * Receives bound changes; SimpleBoundedInterval calls it after storing the new bounds.
 */
package com.daltevex.interval;

import java.util.EventListener;

public interface BoundedIntervalListener extends EventListener {
    void boundedIntervalChanged(BoundedIntervalEvent event);
}
