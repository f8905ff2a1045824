/*
 * Builds ProfileViewModel scoped to an AppCompatActivity rather than a fragment. createFactory
 * stores a router and SaveProfileUseCase in a ProfileFactory. createViewModel hands that factory
 * to ViewModelProviders against the activity's ViewModelStore. Any caller asking that activity's
 * store for ProfileViewModel gets the same instance.
 */
package com.solmetix.findphone.di.module;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.solmetix.findphone.domain.usecase.SaveProfileUseCase;
import com.solmetix.findphone.profile.viewmodel.ProfileViewModel;
import ru.terrakok.cicerone.Router;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileModule {

    /**
     * Activity whose ViewModelStore holds the ProfileViewModel, so the view model lasts as long as
     * that activity's store.
     */
    private final AppCompatActivity activity;

    public ProfileModule(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final ProfileViewModel createViewModel(ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // A ProfileViewModel already kept for the activity is returned unchanged, and only a
        // missing one makes the framework call factory.create.
        final ProfileViewModel viewModel = ViewModelProviders.of(activity, factory).get(ProfileViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(ac…ainViewModel::class.java)");
        return viewModel;

    }

    public final ViewModelProvider.Factory createFactory(Router router, SaveProfileUseCase updateProfileUseCase) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(updateProfileUseCase, "updateProfileUseCase");
        return new ProfileFactory(router, updateProfileUseCase);
    }

    public static final class ProfileFactory implements ViewModelProvider.Factory {

        private final Router router;
        private final SaveProfileUseCase updateProfileUseCase;

        public ProfileFactory(Router router, SaveProfileUseCase updateProfileUseCase) {
            Intrinsics.checkNotNullParameter(router, "router");
            Intrinsics.checkNotNullParameter(updateProfileUseCase, "updateProfileUseCase");
            this.router = router;
            this.updateProfileUseCase = updateProfileUseCase;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> aClass) {
            Intrinsics.checkNotNullParameter(aClass, "modelClass");
            // Only an exact ProfileViewModel class request is served. Any other ViewModel type
            // throws IllegalArgumentException.
            if (Intrinsics.areEqual(aClass, ProfileViewModel.class)) {
                return (T) new ProfileViewModel(router, updateProfileUseCase);
            }
            throw new IllegalArgumentException("Unknown class title");
        }
    }

}
