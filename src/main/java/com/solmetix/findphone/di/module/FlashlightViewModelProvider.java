/*
 * Asks FlashlightModule for the fragment-scoped FlashlightViewModel made with the given factory,
 * and throws NullPointerException rather than return null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.flashlight.viewmodel.FlashlightViewModel;
import dagger.internal.Preconditions;

public final class FlashlightViewModelProvider {

    public static FlashlightViewModel provideViewModel(FlashlightModule module, ViewModelProvider.Factory factory) {
        final FlashlightViewModel flashlightViewModel = module.createViewModel(factory);
        return Preconditions.checkNotNull(flashlightViewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
