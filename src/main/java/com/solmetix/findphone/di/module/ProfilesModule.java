/*
 * Ties ProfilesViewModel creation to one BaseFragment. createFactory packs a router, PrefsHelper
 * and GetAllItems use case into a ProfilesFactory. createViewModel passes such a factory to
 * ViewModelProviders so the view model sits in the fragment's ViewModelStore. Each constructor and
 * method rejects null arguments up front.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.solmetix.findphone.domain.usecase.GetAllItems;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;
import ru.terrakok.cicerone.Router;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilesModule {

    /**
     * Fragment whose ViewModelStore keeps the ProfilesViewModel, so its lifetime follows that
     * store.
     */
    private final BaseFragment fragment;

    public ProfilesModule(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

      public final  ProfilesViewModel createViewModel(ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The fragment's stored ProfilesViewModel is returned if one exists. Otherwise the
        // framework calls factory.create once and keeps the result for later calls.
        final  ProfilesViewModel mainViewModel =  ViewModelProviders.of(fragment, factory).get( ProfilesViewModel.class);
        Intrinsics.checkNotNullExpressionValue(mainViewModel, "ViewModelProviders.of(fr…entViewModel::class.java)");
        return mainViewModel;
    }

    public final ViewModelProvider.Factory createFactory(Router router, PrefsHelper prefsHelper, GetAllItems getProfilesUseCase) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(prefsHelper, "prefsHelper");
        Intrinsics.checkNotNullParameter(getProfilesUseCase, "getProfilesUseCase");
        return new ProfilesFactory(router, prefsHelper, getProfilesUseCase);
    }

    /**
     * Holds the router, prefs helper and use case so every ProfilesViewModel it creates shares
     * those instances.
     */
    public static final class ProfilesFactory implements ViewModelProvider.Factory {

        private final Router router;
        private final PrefsHelper prefsHelper;
        private final GetAllItems getProfilesUseCase;

        public ProfilesFactory(Router router, PrefsHelper prefsHelper, GetAllItems getProfilesUseCase) {
            Intrinsics.checkNotNullParameter(router, "router");
            Intrinsics.checkNotNullParameter(prefsHelper, "prefsHelper");
            Intrinsics.checkNotNullParameter(getProfilesUseCase, "getProfilesUseCase");
            this.router = router;
            this.prefsHelper = prefsHelper;
            this.getProfilesUseCase = getProfilesUseCase;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> aClass) {
            Intrinsics.checkNotNullParameter(aClass, "modelClass");
            // Matching is by exact class equality, so requesting any other ViewModel type, a
            // subclass included, ends in IllegalArgumentException.
            if (Intrinsics.areEqual(aClass, ProfilesViewModel.class)) {
                return (T) new ProfilesViewModel(router, prefsHelper, getProfilesUseCase);
            }
            throw new IllegalArgumentException("Unknown class title");
        }
    }

}
