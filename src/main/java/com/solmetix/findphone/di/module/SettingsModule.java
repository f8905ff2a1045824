/*
 * Ties MainMenuViewModel creation to one BaseFragment. createFactory stores a router and
 * PrefsHelper in a SettingsFactory. createViewModel gives that factory to ViewModelProviders so
 * the view model lives in the fragment's ViewModelStore. The factory runs only when that store has
 * no MainMenuViewModel yet.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.findphone.viewmodel.menu.MainMenuViewModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;
import ru.terrakok.cicerone.Router;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsModule {

    private final BaseFragment fragment;

    public SettingsModule(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final MainMenuViewModel createViewModel(ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // An existing MainMenuViewModel for this fragment comes back unchanged, and the factory
        // argument is used only to create a missing one.
        final MainMenuViewModel menuViewModel = ViewModelProviders.of(fragment, factory).get(MainMenuViewModel.class);
        Intrinsics.checkNotNullExpressionValue(menuViewModel, "ViewModelProviders.of(fr…entViewModel::class.java)");
        return menuViewModel;
    }

    public final ViewModelProvider.Factory createFactory(Router router, PrefsHelper prefsHelper) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(prefsHelper, "prefsHelper");
        return new SettingsFactory(router, prefsHelper);
    }

    /**
     * Holds the router and prefs helper handed to each MainMenuViewModel it creates, so all of
     * them share those two instances.
     */
    public static final class SettingsFactory implements ViewModelProvider.Factory {

        private final Router router;
        private final PrefsHelper prefsHelper;

        public SettingsFactory(Router router, PrefsHelper prefsHelper) {
            Intrinsics.checkNotNullParameter(router, "router");
            Intrinsics.checkNotNullParameter(prefsHelper, "prefsHelper");
            this.router = router;
            this.prefsHelper = prefsHelper;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> aClass) {
            Intrinsics.checkNotNullParameter(aClass, "modelClass");
            // Exact class equality decides the match. Any other requested ViewModel type throws
            // IllegalArgumentException.
            if (Intrinsics.areEqual(aClass, MainMenuViewModel.class)) {
                return (T) new MainMenuViewModel(router, prefsHelper);
            }
            throw new IllegalArgumentException("Unknown class title");
        }
    }

}
