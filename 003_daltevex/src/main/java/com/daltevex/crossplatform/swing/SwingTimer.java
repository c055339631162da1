/*
 * Adapts PostponingTimer to CPTimer. The constructor runs the timer on a thread of its own, and
 * restart is passed straight through. Each added CPTimerListener is wrapped in a
 * Timer.TimerListner, so the listener fires whenever the timer triggers.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPTimer;
import com.daltevex.crossplatform.CPTimerListener;
import com.daltevex.timer.PostponingTimer;
import com.daltevex.timer.Timer;

public class SwingTimer implements CPTimer {

    private PostponingTimer timer;

    public SwingTimer(int delay) {
        this.timer = new PostponingTimer(delay);
        final Thread thread = new Thread(timer);
        // The thread is a daemon, so a running timer does not keep the JVM alive after all other
        // threads have finished.
        thread.setDaemon(true);
        thread.start();
    }

    public void restart() {
        timer.restart();
    }

    public void addTimerListener(final CPTimerListener timerListener) {
        this.timer.addActionListener(new Timer.TimerListner() {
            public void timerTriggered() {
                timerListener.timerTriggered();
            }
        });
    }
}
