/*
 * Runs one unit of work as an RxJava Single: a subclass builds it from Params, execute runs it on
 * threadExecutor and delivers the result on the post-execution scheduler. Each observer passed to
 * execute is kept in one CompositeDisposable, so dispose cancels all pending runs together.
 */
package com.ixsalor.basemvvmimpl.domain.interactor;

import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;

import kotlin.jvm.internal.Intrinsics;

public abstract class UseCase<T, Params> {
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;

    protected abstract io.reactivex.Single<T> buildUseCaseObservable(Params params);

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
        Intrinsics.checkParameterIsNotNull(postExecutionThread, "postExecutionThread");
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public final void execute(io.reactivex.observers.DisposableSingleObserver<T> observer, Params params) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // subscribeOn moves the Single's work to the executor, while observeOn moves only the
        // onSuccess and onError calls to the post-execution scheduler.
        buildUseCaseObservable(params).subscribeOn(io.reactivex.schedulers.Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribeWith(observer);
        addDisposable(observer);
    }

    private final void addDisposable(io.reactivex.observers.DisposableSingleObserver<T> observer) {
        if (observer != null) {
            this.disposables.add(observer);
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added later, so execute after dispose
     * subscribes and then cancels at once.
     */
    public final void dispose() {
        this.disposables.dispose();
    }
}
