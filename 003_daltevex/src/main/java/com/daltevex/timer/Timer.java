package com.daltevex.timer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A timer whose loop runs on a thread of the caller's choosing ({@code new Thread(timer)}) and
 * fires its listeners on that thread.
 */
public abstract class Timer implements Runnable {

    public interface TimerListner {
        void timerTriggered();
    }

    private final List<TimerListner> listeners = new CopyOnWriteArrayList<TimerListner>();

    public void addActionListener(TimerListner listener) {
        listeners.add(listener);
    }

    /**
     * (Re)starts the countdown; safe to call from any thread.
     */
    public abstract void restart();

    protected void fireTimerTriggered() {
        for (TimerListner listener : listeners) {
            listener.timerTriggered();
        }
    }
}
