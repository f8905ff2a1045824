/*
 * Wraps DataRepository.saveProfile as a UseCase producing Single<Boolean>: buildUseCaseObservable
 * takes the Profile out of ProfileParams and returns the repository's Single unchanged. The
 * executors go to the UseCase base; ProfileParams is a value holder compared by its profile.
 */
package com.solmetix.findphone.domain.usecase;

import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.repository2.DataRepository;

public final class SaveProfileUseCase extends com.ixsalor.basemvvmimpl.domain.interactor.UseCase<Boolean, SaveProfileUseCase.ProfileParams> {

    private final DataRepository repository;

    public SaveProfileUseCase(com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor threadExecutor, com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread postExecutionThread, DataRepository dataRepository) {
        super(threadExecutor, postExecutionThread);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(postExecutionThread, "postExecutionThread");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dataRepository, "dataRepository");
        repository = dataRepository;
    }

    /**
     * A null params throws NullPointerException through throwNpe; the following throw null is
     * never reached and only ends the branch for Java.
     */
    @java.lang.Override
    protected io.reactivex.Single<Boolean> buildUseCaseObservable(ProfileParams params) {
        DataRepository dataRepository = repository;
        if (params != null) {
            return dataRepository.saveProfile(params.getProfile());
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    public static final class ProfileParams {

        private final Profile profile;

        public ProfileParams(Profile profile) {
            // A null profile throws at construction, so this class never calls saveProfile with a
            // null Profile.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(profile, "profile");
            this.profile = profile;
        }

        public final Profile getProfile() {
            return profile;
        }

        @Override
        public boolean equals(Object o) {
            // The same reference is equal at once; otherwise equality needs a ProfileParams whose
            // profile matches by Intrinsics.areEqual.
            if (this != o) {
                if (o instanceof ProfileParams) {
                    ProfileParams params = (ProfileParams) o;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(profile, params.profile)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hash follows profile so equal params land in the same bucket.
            return profile != null
                    ? profile.hashCode()
                    : 0;
        }

        @Override
        public String toString() {
            // Prints as Params(profile=...), using the profile's own toString.
            return "Params(profile=" + profile + ")";
        }
    }

}
