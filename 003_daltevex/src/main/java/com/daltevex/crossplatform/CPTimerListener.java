/*
 * Callback registered with a CPTimer through addTimerListener.
 */
package com.daltevex.crossplatform;

public interface CPTimerListener {

    void timerTriggered();
}
