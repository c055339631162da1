package com.daltevex.crossplatform;

/**
 * A debouncing timer: each restart postpones the callback by the delay, so a burst of restarts
 * fires the listeners once.
 */
public interface CPTimer {

    void restart();

    void addTimerListener(CPTimerListener listener);
}
