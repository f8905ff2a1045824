/*
 * Use case without parameters that yields the repository's list of FlashlightEntity values. Only
 * the repository is kept; the executor and post-execution thread are passed straight to the
 * UseCase superclass constructor.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.repository2.DataRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.domain.interactor.UseCase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class GetFlashlights
        extends UseCase<List<FlashlightEntity>, Void> {
    private final DataRepository repository;

    public GetFlashlights(
            @NotNull ThreadExecutor threadExecutor,
            @NotNull PostExecutionThread postExecutionThread,
            @NotNull DataRepository dataRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.repository = dataRepository;
    }


    @NotNull
    @Override
    protected Single<List<FlashlightEntity>> buildUseCaseObservable(@Nullable Void params) {
        // The ignored params may be null; the Single comes unchanged from getAlarms, which
        // supplies the FlashlightEntity list here.
        return this.repository.getAlarms();
    }
}
