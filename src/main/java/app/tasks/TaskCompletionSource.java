/*
 * The four state fields are read and written only under lock, and each setter flips complete
 * exactly once inside it. Completion queue calls happen outside the lock. continueWith creates a
 * fresh source for the continuation's outcome and registers it in the queue. The queue is drained
 * by whichever setter completes the task, or right away by continueWith when the task is already
 * complete.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * A task completed by its owner through setResult, setException or setCanceled; the first of these
 * wins and runs the queued continuations.
 */
public final class TaskCompletionSource<TResult> extends Task<TResult> {
    /**
     * Guards complete, canceled, result and exception; addListener and drain are called without
     * holding it.
     */
    private final Object lock = new Object();
    private final CompletionQueue<TResult> completionQueue = new CompletionQueue<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
        // The listener is added before complete is checked. A setter that finishes between the two
        // steps therefore drains a queue that already holds it. If the setter drained before the
        // add, the drain below covers it.
        completionQueue.addListener(new ContinueCompletion<>(executor, continuation, next));
        synchronized (lock) {
            if (!complete) {
                return next;
            }
        }
        // Reached only when the task was already complete, so no later setter would drain for this
        // listener.
        completionQueue.drain(this);
        return next;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new IllegalStateException("Task is canceled");
            }
            // A failed task rethrows its stored exception wrapped in the unchecked TaskException,
            // so callers find the original through getCause(); the tests rely on this.
            if (exception != null) {
                throw new TaskException("Task failed", exception);
            }
            return result;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public void setResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            // A null value is a valid result: completion is tracked by complete, never by result
            // being non-null.
            result = value;
        }
        // The drain runs after the synchronized block ends, so the lock is not held while the
        // queue is processed.
        completionQueue.drain(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            exception = e;
        }
        completionQueue.drain(this);
    }

    public void setCanceled() {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            canceled = true;
        }
        completionQueue.drain(this);
    }
}
