/*
 * Use case that needs no input and returns the repository's RecordEntity list; the thread executor
 * and post-execution thread are only forwarded to the UseCase superclass.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.data.db.record.RecordEntity;
import com.solmetix.findphone.repository2.DataRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.domain.interactor.UseCase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class GetRecords
        extends UseCase<List<RecordEntity>, Void> {
    private final DataRepository repository;

    public GetRecords(
            @NotNull ThreadExecutor threadExecutor,
            @NotNull PostExecutionThread postExecutionThread,
            @NotNull DataRepository dataRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.repository = dataRepository;
    }


    @NotNull
    @Override
    protected Single<List<RecordEntity>> buildUseCaseObservable(@Nullable Void params) {
        // The source is getDeviceGroups; params is unused, so callers may pass null, and the
        // Single is returned as is.
        return this.repository.getDeviceGroups();
    }
}
