/*
 * Dagger Factory that gives a new TaskExecutor on every get or create call. The factory itself is
 * a single, lazily created instance held in a nested holder class.
 */
package com.solmetix.findphone.common.executor;

import dagger.internal.Factory;

public final class ExecutorFactory implements Factory<TaskExecutor> {


    public static ExecutorFactory getInstance() {
        return ExecutorHolder.INSTANCE;
    }

    @Override
    public TaskExecutor get() {
        return create();
    }

    public static final TaskExecutor create() {
        return new TaskExecutor();
    }

    private static final class ExecutorHolder {
        private static final ExecutorFactory INSTANCE = new ExecutorFactory();
    }
}
