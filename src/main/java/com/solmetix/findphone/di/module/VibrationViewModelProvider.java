/*
 * Asks VibrationModule for the fragment-scoped UnlockVibrationViewModel made with the given
 * factory, and throws NullPointerException rather than return null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.vibration.unlock.UnlockVibrationViewModel;
import dagger.internal.Preconditions;

public final class VibrationViewModelProvider {

    public static UnlockVibrationViewModel provideViewModel(VibrationModule module, ViewModelProvider.Factory factory) {
        final UnlockVibrationViewModel viewModel = module.createViewModel(factory);
        return Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
