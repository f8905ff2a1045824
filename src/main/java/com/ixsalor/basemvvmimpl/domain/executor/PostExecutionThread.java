/*
 * Supplies the RxJava scheduler on which UseCase delivers results to its observers.
 */
package com.ixsalor.basemvvmimpl.domain.executor;

public interface PostExecutionThread {
    io.reactivex.Scheduler getScheduler();
}
