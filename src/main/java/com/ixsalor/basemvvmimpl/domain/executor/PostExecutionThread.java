package com.ixsalor.basemvvmimpl.domain.executor;

/**
 * Supplies the scheduler on which UseCase delivers results to observers.
 */
public interface PostExecutionThread {
    e.a.a_2 getScheduler();
}
