/*
 * Wraps DataRepository.deleteEntity as a UseCase: buildUseCaseObservable passes the entity from
 * EntityParams to the repository and returns the Single<Boolean> it gives back, while the UseCase
 * base receives the thread executor and post-execution thread. EntityParams holds one non-null
 * VibrationEntity and compares by it.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.solmetix.findphone.repository2.DataRepository;

/**
 * Stores one VibrationEntity through the repository: DataRepository.deleteEntity inserts it, and
 * its Boolean result comes back.
 */
public final class DeleteEntityUseCase extends com.ixsalor.basemvvmimpl.domain.interactor.UseCase<Boolean, DeleteEntityUseCase.EntityParams> {

    private final DataRepository repository;

    /**
     * A null argument throws with the parameter's name.
     */
    public DeleteEntityUseCase(com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor threadExecutor, com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread postExecutionThread, DataRepository dataRepository) {
        super(threadExecutor, postExecutionThread);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(postExecutionThread, "postExecutionThread");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dataRepository, "dataRepository");
        repository = dataRepository;
    }

    @java.lang.Override
    protected io.reactivex.Single<Boolean> buildUseCaseObservable(EntityParams params) {
        DataRepository dataRepository = repository;
        // Null params are rejected: throwNpe throws NullPointerException, and throw null only
        // gives the branch a terminating statement, since throwNpe is declared void.
        if (params != null) {
            return dataRepository.deleteEntity(params.getEntity());
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    public static final class EntityParams {

        private final VibrationEntity entity;

        public EntityParams(VibrationEntity entity) {
            // The entity may not be null, so getEntity never returns null.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(entity, "entity");
            this.entity = entity;
        }

        public final VibrationEntity getEntity() {
            return entity;
        }

        @Override
        public boolean equals(Object o) {
            // Equal when the same object, or another EntityParams whose entity matches by
            // Intrinsics.areEqual, which also treats two nulls as equal.
            if (this != o) {
                if (o instanceof EntityParams) {
                    EntityParams params = (EntityParams) o;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(entity, params.entity)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the entity's hash so that params that are equal by equals hash alike.
            return entity != null
                    ? entity.hashCode()
                    : 0;
        }

        @Override
        public String toString() {
            return "Params(entity=" + entity + ")";
        }
    }

}
