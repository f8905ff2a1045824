/*
 * Receives a task once it has finished; CompletionQueue invokes it during a drain.
 */
package app.tasks;

interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
