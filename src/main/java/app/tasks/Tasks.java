/*
 * Starts a callable on an executor and returns a task that tracks its outcome.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    
    public static <TResult> Task<TResult> callAsync(Executor executor, Callable<TResult> callback) {
        // Null arguments fail here, before anything is submitted.
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callback, "Callback must not be null");
        TaskCompletionSource<TResult> resultSource = new TaskCompletionSource<>();
        executor.execute(new CallableRunnable<>(resultSource, callback));
        // The completion source is itself the returned task, so callers observe whatever
        // CallableRunnable sets on it.
        return resultSource;
    }
    
}
