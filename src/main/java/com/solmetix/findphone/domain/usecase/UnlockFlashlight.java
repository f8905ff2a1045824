/*
 * Use case that saves one FlashlightEntity through the data repository and emits the repository's
 * Boolean outcome. Callers wrap the entity in the nested Params value, and buildUseCaseObservable
 * unwraps it and hands it to saveAlarm. The thread executor and post-execution thread are only
 * forwarded to the UseCase superclass, and the repository is the one field this class keeps.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.repository2.DataRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.domain.interactor.UseCase;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnlockFlashlight
        extends UseCase<Boolean, UnlockFlashlight.Params> {
    private final DataRepository repository;

    public UnlockFlashlight(
            @NotNull ThreadExecutor threadExecutor,
            @NotNull PostExecutionThread postExecutionThread,
            @NotNull DataRepository dataRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.repository = dataRepository;
    }


    @NotNull
    @Override
    protected Single<Boolean> buildUseCaseObservable(@Nullable Params params) {
        DataRepository dataRepository = this.repository;
        // missing params abort with a null pointer error
        if (params == null)
            Intrinsics.throwNpe();
        // The returned Single is saveAlarm's own; this class neither maps nor checks its Boolean.
        return dataRepository.saveAlarm(params.getFlashlightEntity());

    }


    /**
     * Immutable holder for the entity to save; equality and hashing follow the wrapped entity
     * alone.
     */
    public static final class Params {
        @NotNull
        private final FlashlightEntity flashlightEntity;

        public Params(@NotNull FlashlightEntity flashlightEntity) {
            this.flashlightEntity = flashlightEntity;

        }


        @NotNull
        public final FlashlightEntity getFlashlightEntity() {
            return this.flashlightEntity;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Params) {
                    Params params = (Params) other;
                    // Intrinsics.areEqual is null-safe: two null entities compare equal, otherwise
                    // the entity's own equals decides.
                    if (Intrinsics.areEqual(this.flashlightEntity, params.flashlightEntity)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }


        @Override
        public int hashCode() {
            FlashlightEntity entity = this.flashlightEntity;
            // The null branch can only be taken if a null got past the @NotNull constructor
            // parameter; it then hashes to 0.
            return entity != null
                    ? entity.hashCode()
            : 0;

        }

        @NotNull
        @Override
        public String toString() {
            return "Params(flashlightEntity=" + this.flashlightEntity + ")";
        }
    }
}
