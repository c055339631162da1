/*
 * Runs PostponingTimer on its own daemon thread with a 300 ms delay and records each firing time
 * in a blocking queue. The queue hands the timestamps to the test thread and lets it wait with
 * timeouts.
 */
package com.daltevex.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PostponingTimerTest {

    @Test
    public void eachRestartPostponesAndABurstFiresOnce() throws InterruptedException {
        final BlockingQueue<Long> fired = new LinkedBlockingQueue<Long>();
        final PostponingTimer timer = new PostponingTimer(300, new Timer.TimerListner() {
            public void timerTriggered() {
                fired.add(System.nanoTime());
            }
        });
        // A restart before the loop runs is not lost
        timer.restart();
        final Thread thread = new Thread(timer);
        thread.setDaemon(true);
        thread.start();
        long lastRestart = 0;
        // Six restarts 30 ms apart take about 180 ms, which is under the delay, so each one pushes
        // the firing later.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(30);
            lastRestart = System.nanoTime();
            timer.restart();
        }
        final Long first = fired.poll(2, TimeUnit.SECONDS);
        // The single firing comes at least 300 ms after the last restart, and no second firing
        // follows within 250 ms.
        assertTrue(first != null && first - lastRestart >= TimeUnit.MILLISECONDS.toNanos(300));
        assertEquals(null, fired.poll(250, TimeUnit.MILLISECONDS));

        // A later restart fires again
        timer.restart();
        assertTrue(fired.poll(2, TimeUnit.SECONDS) != null);

        // Interrupting the thread must end the run loop within a second.
        thread.interrupt();
        thread.join(1000);
        assertFalse(thread.isAlive());
    }
}
