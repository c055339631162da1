package com.daltevex.timer;

import java.util.concurrent.TimeUnit;

/**
 * Fires its listeners once the delay has passed since the last restart: each restart postpones the
 * firing, so a burst of restarts fires once. run() loops until its thread is interrupted.
 */
public class PostponingTimer extends Timer {

    private final long delayNanos;
    private boolean pending;
    private long deadline;

    public PostponingTimer(int delayMs) {
        this.delayNanos = TimeUnit.MILLISECONDS.toNanos(delayMs);
    }

    public PostponingTimer(int delayMs, Timer.TimerListner listener) {
        this(delayMs);
        addActionListener(listener);
    }

    public synchronized void restart() {
        pending = true;
        deadline = System.nanoTime() + delayNanos;
        notifyAll();
    }

    public void run() {
        try {
            while (true) {
                synchronized (this) {
                    while (!pending) {
                        wait();
                    }
                    for (long left = deadline - System.nanoTime(); left > 0; left = deadline - System.nanoTime()) {
                        TimeUnit.NANOSECONDS.timedWait(this, left);
                    }
                    pending = false;
                }
                fireTimerTriggered();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
