package app.tasks;

/**
 * Work run after a task completes; its return value completes the task continueWith returns.
 */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * Runs once the task is complete; getResult still throws if it failed or was canceled.
     */
    TContinuationResult apply(Task<TResult> task) throws Exception;
}
