/*
 * Saves one SoundEntity through the data repository's saveRecord and emits the Boolean it returns.
 * The entity travels in the nested Params value, which buildUseCaseObservable unwraps; the
 * executor and post-execution thread are only passed on to the UseCase superclass.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.repository2.DataRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.domain.interactor.UseCase;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockSound extends UseCase<Boolean,UnlockSound.Params> {
    private final DataRepository repository;

    public UnlockSound(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            DataRepository dataRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.repository = dataRepository;
    }

    @Override
    protected Single<Boolean> buildUseCaseObservable(Params params) {
        DataRepository dataRepository = this.repository;
        // missing params abort with a null pointer error
        if (params == null)
           Intrinsics.throwNpe();

        // The result is saveRecord's Single, returned without mapping.
        return dataRepository.saveRecord(params.getSoundEntity());

    }

    /**
     * Carries no nullness annotations, so a null SoundEntity is accepted here and passed on to
     * saveRecord; equality and hash follow the wrapped SoundEntity, which compares id and flag.
     */
    public static final class Params {
        private final SoundEntity soundEntity;

        public Params(SoundEntity soundEntity) {
            this.soundEntity = soundEntity;

        }

        public final SoundEntity getSoundEntity() {
            return this.soundEntity;
        }


        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Params) {
                    Params params = (Params) other;
                    // areEqual treats two null entities as equal; otherwise it calls
                    // SoundEntity.equals on id and isUnlocked.
                    if (Intrinsics.areEqual(this.soundEntity, params.soundEntity)) {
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
            SoundEntity entity = this.soundEntity;
            // A null entity hashes to 0; a locked SoundEntity with id 4294967296 gives 31.
            return entity != null
                    ? entity.hashCode()
            : 0;

        }

        @Override
        public String toString() {
            return "Params(soundEntity=" + this.soundEntity + ")";
        }
    }
}
