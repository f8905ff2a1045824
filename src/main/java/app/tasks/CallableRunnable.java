/*
 * Runs a Callable on whatever thread executes this runnable, and settles the given completion
 * source with the call's return value or with the exception it throws.
 */
package app.tasks;

import java.util.concurrent.Callable;

final class CallableRunnable<TResult> implements Runnable {
    private final Callable<TResult> callable;
    private final TaskCompletionSource<TResult> resultSource;

    CallableRunnable(TaskCompletionSource<TResult> taskCompletionSource, Callable<TResult> callable) {
        this.resultSource = taskCompletionSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            // Errors are not Exceptions, so they escape run instead of reaching the source.
            resultSource.setResult(callable.call());
        } catch (Exception e) {
            resultSource.setException(e);
        }
    }
}
