/*
 * Ties UnlockVibrationViewModel creation to one BaseFragment. createFactory packs a router,
 * GetVibrations and DeleteEntityUseCase into a VibrationFactory. createViewModel hands such a
 * factory to ViewModelProviders against the fragment's ViewModelStore. The factory is used only
 * the first time the store is asked for this view model, and later calls return the stored
 * instance.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.solmetix.findphone.domain.usecase.DeleteEntityUseCase;
import com.solmetix.findphone.domain.usecase.GetVibrations;
import com.solmetix.findphone.vibration.unlock.UnlockVibrationViewModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;
import ru.terrakok.cicerone.Router;
import kotlin.jvm.internal.Intrinsics;

public final class VibrationModule {

    /**
     * Fragment whose ViewModelStore keeps the UnlockVibrationViewModel, tying the view model's
     * lifetime to that store.
     */
    private final BaseFragment fragment;

    public VibrationModule(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final UnlockVibrationViewModel createViewModel(ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // If the fragment already holds an UnlockVibrationViewModel it is returned, and any
        // factory passed now is not consulted.
        final UnlockVibrationViewModel viewModel = ViewModelProviders.of(fragment, factory).get(UnlockVibrationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(fr…entViewModel::class.java)");
        return viewModel;
    }

    public final ViewModelProvider.Factory createFactory(Router router, GetVibrations getUnlockedVibrationsUseCase, DeleteEntityUseCase insertUnlockedVibrationInteractor) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(getUnlockedVibrationsUseCase, "getUnlockedVibrationsUseCase");
        Intrinsics.checkNotNullParameter(insertUnlockedVibrationInteractor, "insertUnlockedVibrationInteractor");
        return new VibrationFactory(router, getUnlockedVibrationsUseCase, insertUnlockedVibrationInteractor);
    }

    public static final class VibrationFactory implements ViewModelProvider.Factory {

        /**
         * The fields are declared after this constructor, which Java allows. Each final field is
         * assigned exactly once here, after the null checks pass.
         */
        public VibrationFactory(Router router, GetVibrations getUnlockedVibrationsUseCase, DeleteEntityUseCase insertUnlockedVibrationInteractor) {
            Intrinsics.checkNotNullParameter(router, "router");
            Intrinsics.checkNotNullParameter(getUnlockedVibrationsUseCase, "getUnlockedVibrationsUseCase");
            Intrinsics.checkNotNullParameter(insertUnlockedVibrationInteractor, "insertUnlockedVibrationInteractor");
            this.router = router;
            this.getUnlockedVibrationsUseCase = getUnlockedVibrationsUseCase;
            this.insertUnlockedVibrationInteractor = insertUnlockedVibrationInteractor;
        }

        private final Router router;
        private final GetVibrations getUnlockedVibrationsUseCase;
        private final DeleteEntityUseCase insertUnlockedVibrationInteractor;

        @Override
        public <T extends ViewModel> T create(Class<T> aClass) {
            Intrinsics.checkNotNullParameter(aClass, "modelClass");
            // The three stored dependencies go to the view model in the constructor's order. A
            // request for any class other than exactly UnlockVibrationViewModel throws
            // IllegalArgumentException.
            if (Intrinsics.areEqual(aClass, UnlockVibrationViewModel.class)) {
                return (T) new UnlockVibrationViewModel(router, getUnlockedVibrationsUseCase, insertUnlockedVibrationInteractor);
            }
            throw new IllegalArgumentException("Unknown class title");
        }
    }

}
