/*
 * Saves a single MusicEntity via the data repository and emits the Boolean the repository returns.
 * The entity arrives wrapped in the nested Params class, which buildUseCaseObservable unwraps
 * before calling saveDevice; the executor arguments are only passed to the UseCase superclass.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.data.db.music.MusicEntity;
import com.solmetix.findphone.repository2.DataRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.domain.interactor.UseCase;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnlockMusic
        extends UseCase<Boolean, UnlockMusic.Params> {
    private final DataRepository repository;

    public UnlockMusic(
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
        // The Single from saveDevice is returned unchanged.
        return dataRepository.saveDevice(params.getMusicEntity());

    }

    /**
     * Value wrapper for the entity; two Params are equal exactly when their entities are equal,
     * and the hash is the entity's hash.
     */
    public static final class Params {
        @NotNull
        private final MusicEntity musicEntity;

        public Params(@NotNull MusicEntity musicEntity) {
            this.musicEntity = musicEntity;

        }

        @NotNull
        public final MusicEntity getMusicEntity() {
            return this.musicEntity;
        }


        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Params) {
                    Params params = (Params) other;
                    // Delegates to Intrinsics.areEqual, which treats two nulls as equal and
                    // otherwise calls the entity's equals.
                    if (Intrinsics.areEqual(this.musicEntity, params.musicEntity)) {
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
            MusicEntity entity = this.musicEntity;
            // Returns 0 for a null entity, which the @NotNull constructor parameter is meant to
            // rule out; otherwise it returns the entity's own hashCode.
            return entity != null
                    ? entity.hashCode()
            : 0;

        }


        @NotNull
        @Override
        public String toString() {
            return "Params(musicEntity=" + this.musicEntity + ")";
        }
    }
}
