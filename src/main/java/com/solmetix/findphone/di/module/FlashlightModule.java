/*
 * Ties FlashlightViewModel creation to one BaseFragment. createFactory packs a router and two use
 * cases into a FlashlightFactory. createViewModel gives such a factory to ViewModelProviders, so
 * the view model is kept in the fragment's ViewModelStore. The usual order is createFactory first,
 * then createViewModel with its result.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.solmetix.findphone.domain.usecase.GetFlashlights;
import com.solmetix.findphone.domain.usecase.UnlockFlashlight;
import com.solmetix.findphone.flashlight.viewmodel.FlashlightViewModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;
import ru.terrakok.cicerone.Router;
import kotlin.jvm.internal.Intrinsics;

public final class FlashlightModule {

    /**
     * Owner of the ViewModelStore used by createViewModel, so the view model it returns lives as
     * long as this fragment's store.
     */
    private final BaseFragment fragment;

    public FlashlightModule(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final FlashlightViewModel createViewModel(ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // get returns the FlashlightViewModel already kept for this fragment if there is one, and
        // calls factory.create only when there is not. A different factory passed on a later call
        // therefore does not change an existing instance.
        final FlashlightViewModel flashlightViewModel = ViewModelProviders.of(fragment, factory).get(FlashlightViewModel.class);
        Intrinsics.checkNotNullExpressionValue(flashlightViewModel, "ViewModelProviders.of(fr…entViewModel::class.java)");
        return flashlightViewModel;
    }

    public final ViewModelProvider.Factory createFactory(Router router, GetFlashlights getUnlockedFlashlightUseCase, UnlockFlashlight insertUnlockedFlashlightUseCase) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(getUnlockedFlashlightUseCase, "getUnlockedFlashlightUseCase");
        Intrinsics.checkNotNullParameter(insertUnlockedFlashlightUseCase, "insertUnlockedFlashlightUseCase");
        return new FlashlightFactory(router, getUnlockedFlashlightUseCase, insertUnlockedFlashlightUseCase);
    }

    /**
     * Holds the three dependencies so that each view model the framework asks it for gets the same
     * router and use case instances.
     */
    public static final class FlashlightFactory implements ViewModelProvider.Factory {

        private final Router router;
        private final GetFlashlights getUnlockedFlashlightUseCase;
        private final UnlockFlashlight insertUnlockedFlashlightUseCase;

        public FlashlightFactory(Router router, GetFlashlights getUnlockedFlashlightUseCase, UnlockFlashlight insertUnlockedFlashlightUseCase) {
            Intrinsics.checkNotNullParameter(router, "router");
            Intrinsics.checkNotNullParameter(getUnlockedFlashlightUseCase, "getUnlockedFlashlightUseCase");
            Intrinsics.checkNotNullParameter(insertUnlockedFlashlightUseCase, "insertUnlockedFlashlightUseCase");
            this.router = router;
            this.getUnlockedFlashlightUseCase = getUnlockedFlashlightUseCase;
            this.insertUnlockedFlashlightUseCase = insertUnlockedFlashlightUseCase;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> aClass) {
            Intrinsics.checkNotNullParameter(aClass, "modelClass");
            // Only the exact FlashlightViewModel class matches, because class objects are compared
            // by equality. A subclass or any other ViewModel type falls through to the
            // IllegalArgumentException below.
            if (Intrinsics.areEqual(aClass, FlashlightViewModel.class)) {
                return (T) new FlashlightViewModel(router, getUnlockedFlashlightUseCase, insertUnlockedFlashlightUseCase);
            }
            throw new IllegalArgumentException("Unknown class title");
        }
    }
}
