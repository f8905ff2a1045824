/*
 * Use case that needs no input and returns the repository's SoundEntity list; the thread executor
 * and post-execution thread are only forwarded to the UseCase superclass.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.repository2.DataRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.domain.interactor.UseCase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class GetSounds
        extends UseCase<List<SoundEntity>, Void> {
    private final DataRepository repository;

    public GetSounds(
            @NotNull ThreadExecutor threadExecutor,
            @NotNull PostExecutionThread postExecutionThread,
            @NotNull DataRepository dataRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.repository = dataRepository;
    }


    @NotNull
    @Override
    protected Single<List<SoundEntity>> buildUseCaseObservable(@Nullable Void params) {
        // The source is getRecords; params is unused, so null is accepted, and the Single is
        // handed back without mapping.
        return this.repository.getRecords();
    }
}
