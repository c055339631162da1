package com.daltevex.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcurrentUtils {

    private ConcurrentUtils() {
    }

    /**
     * A pool of daemon threads named name-1, name-2, ...; corePoolSize may be 0. Tasks queue
     * without bound, so at most max(corePoolSize, 1) threads run them.
     */
    public static ExecutorService newFixedThreadPool(final String name, int corePoolSize, int maxPoolSize) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                final Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
