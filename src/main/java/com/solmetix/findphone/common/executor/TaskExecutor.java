/*
 * Runs submitted Runnables on a ThreadPoolExecutor sized from the processor count, behind the
 * ThreadExecutor interface. Its threads come from a nested factory that names them android_0,
 * android_1 and so on.
 */
package com.solmetix.findphone.common.executor;

import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor implements ThreadExecutor {
    private final ThreadPoolExecutor executor;
    private static final int CORES;


    public TaskExecutor() {
        // The queue is unbounded, so the pool starts new threads only up to CORES and queues every
        // further task. Example: with 4 cores, 4 threads run and a fifth task waits in the queue.
        this.executor = new ThreadPoolExecutor(CORES, CORES * 2, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new AndroidThreadFactory());
    }

    @Override
    public void execute(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        this.executor.execute(runnable);
    }


    static {
        CORES = Runtime.getRuntime().availableProcessors();
    }

    private static final class AndroidThreadFactory implements ThreadFactory {
        private int counter;


        @Override
        public Thread newThread(Runnable runnable) {
            Intrinsics.checkParameterIsNotNull(runnable, "runnable");
            // The counter goes up once for each thread the pool creates, which gives each thread
            // its own numbered name.
            return new Thread(runnable, "android_" + this.counter++);
        }

        public AndroidThreadFactory() {
        }
    }
}
