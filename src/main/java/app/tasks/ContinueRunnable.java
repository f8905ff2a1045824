/*
 * Applies a continuation to a completed task and settles the next task's completion source:
 * canceled if the source task was canceled, failed if the continuation throws, otherwise with its
 * return value.
 */
package app.tasks;

final class ContinueRunnable<TResult, TContinuationResult> implements Runnable {
    private final ContinueCompletion<TResult, TContinuationResult> owner;
    private final Task<TResult> task;

    ContinueRunnable(ContinueCompletion<TResult, TContinuationResult> continueCompletion, Task<TResult> task) {
        this.owner = continueCompletion;
        this.task = task;
    }

    @Override
    public final void run() {
        // Cancellation is passed on without calling the continuation.
        if (task.isCanceled()) {
            owner.resultSource.setCanceled();
            return;
        }
        TContinuationResult result;
        try {
            result = owner.continuation.apply(task);
        } catch (TaskException e) {
            // Report the wrapped exception when there is one
            if (e.getCause() instanceof Exception) {
                owner.resultSource.setException((Exception) e.getCause());
            } else {
                // A cause that is not an Exception, such as an Error, or no cause at all, keeps
                // the wrapper.
                owner.resultSource.setException(e);
            }
            return;
        } catch (Exception e) {
            owner.resultSource.setException(e);
            return;
        }
        // This line is reached only when apply returned normally; an Error thrown by apply is not
        // caught here.
        owner.resultSource.setResult(result);
    }
}
