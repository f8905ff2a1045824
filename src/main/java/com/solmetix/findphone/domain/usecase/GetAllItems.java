/*
 * Use case that takes no parameter and yields the list of Profile values from the data repository.
 * The thread executor and post-execution thread go only to the UseCase superclass, and the
 * repository is the one field this class keeps.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.repository2.DataRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.domain.interactor.UseCase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class GetAllItems extends UseCase<List<Profile>, Void> {
    private final DataRepository repository;

    public GetAllItems(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            DataRepository dataRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.repository = dataRepository;
    }


    @NotNull
    @Override
    protected Single<List<Profile>> buildUseCaseObservable(@Nullable Void params) {
        // The params argument is never read, so null is fine; the Single comes straight from
        // getProfiles, with no filtering or mapping added here.
        return this.repository.getProfiles();
    }
}
