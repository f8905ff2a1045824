/*
 * Asks SoundsModule for its SoundsViewModel built with the given factory, and throws
 * NullPointerException rather than pass on a null result.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.sounds.model.SoundsViewModel;
import dagger.internal.Preconditions;

public final class FeatureViewModelProvider {

    public static SoundsViewModel provideViewModel(SoundsModule module, ViewModelProvider.Factory factory) {
        return Preconditions.checkNotNull(module.provideSoundsViewModel(factory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
