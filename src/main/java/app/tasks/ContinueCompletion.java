/*
 * Acts as a listener that, when a task completes, schedules its continuation on the given executor
 * instead of running it on the completing thread. ContinueRunnable reads the continuation and
 * result source from its package-visible fields.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinueCompletion<TResult, TContinuationResult> implements OnCompleteListener<TResult> {
    final Continuation<TResult, TContinuationResult> continuation;
    final TaskCompletionSource<TContinuationResult> resultSource;
    private final Executor executor;

    public ContinueCompletion(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> taskCompletionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        executor.execute(new ContinueRunnable<>(this, task));
    }
}
