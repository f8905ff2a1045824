/*
 * Supplies a ThreadExecutor to the app's dependency graph. get() pulls a TaskExecutor from its
 * provider on every call and passes it, with the AppModule, to the static provideBasemvvm.
 * provideBasemvvm can also be called directly when no provider object is needed.
 */
package com.solmetix.findphone.di.module;

import com.solmetix.findphone.common.executor.TaskExecutor;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BasemvvmProviderFactory implements Provider<ThreadExecutor> {
    private final AppModule module;
    private final Provider<TaskExecutor> taskExecutorProvider;

    public BasemvvmProviderFactory(
            AppModule module, Provider<TaskExecutor> taskExecutorProvider) {
        this.module = module;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    public static BasemvvmProviderFactory create(
            AppModule module, Provider<TaskExecutor> taskExecutorProvider) {
        return new BasemvvmProviderFactory(module, taskExecutorProvider);
    }

    public static ThreadExecutor provideBasemvvm(AppModule instance, TaskExecutor taskExecutor) {
        // The module hands back the executor it is given, so the argument itself is returned.
        instance.provideJobExecutor(taskExecutor);
        // Returning the TaskExecutor as a ThreadExecutor only compiles if it is a subtype. A null
        // executor stops here with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(taskExecutor, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ThreadExecutor get() {
        // Whether repeated get() calls share one executor depends on how taskExecutorProvider is
        // scoped, since a new get() is made each time.
        return provideBasemvvm(module, taskExecutorProvider.get());
    }
}
