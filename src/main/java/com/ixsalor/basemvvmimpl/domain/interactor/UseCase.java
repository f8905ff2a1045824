package com.ixsalor.basemvvmimpl.domain.interactor;

import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;

import g.r.b.d_2;

/**
 * Runs a built stream on the thread executor, delivers on the post-execution scheduler, and keeps
 * every observer so dispose can cancel them together.
 */
public abstract class UseCase<T, Params> {
    private final e.a.f.a_2 disposables = new e.a.f.a_2();
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;

    protected abstract e.a.b_2<T> buildUseCaseObservable(Params params);

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        d_2.g(threadExecutor, "threadExecutor");
        d_2.g(postExecutionThread, "postExecutionThread");
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public final void execute(e.a.j.a_2<T> observer, Params params) {
        d_2.g(observer, "observer");
        // Subscribes before registering, so a stream that finishes at once is still added to the
        // container afterwards.
        buildUseCaseObservable(params).f(e.a.l.a_2.a(this.threadExecutor)).d(this.postExecutionThread.getScheduler()).g(observer);
        addDisposable(observer);
    }

    private final void addDisposable(e.a.j.a_2<T> observer) {
        if (observer != null) {
            this.disposables.e(observer);
        }
    }

    /**
     * Cancels all observers passed to execute so far.
     */
    public final void dispose() {
        this.disposables.b();
    }
}
