/*
 * Holds completion listeners in arrival order and hands each one the finished task during a drain,
 * letting only one thread drain at a time.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class CompletionQueue<TResult> {
    @GuardedBy("mLock")
    private Queue<OnCompleteListener<TResult>> listeners;
    private final Object lock = new Object();

    @GuardedBy("mLock")
    private boolean running;

    public final void drain(Task<TResult> task) {
        OnCompleteListener<TResult> listener;
        // Only one caller drains the queue at a time
        synchronized (lock) {
            // With no listener ever added there is nothing to run; if a drain is already in
            // progress, its loop will also pick up listeners added meanwhile.
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    // The flag is cleared under the same lock as the empty poll, so the check and
                    // the reset happen together.
                    this.running = false;
                    return;
                }
            }
            // The callback runs outside the lock, so other threads can add listeners while it
            // runs; a listener added mid-drain is polled by this same loop.
            listener.onComplete(task);
        }
    }

    public final void addListener(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }
}
